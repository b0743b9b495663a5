/*
 * Lets compression proceed only for a source path that is neither null nor empty.
 */
package app.photo

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

object NonEmptyStringFilter : CompressionPredicate {
    override fun apply(source: String?): Boolean {
        return !TextUtils.isEmpty(source)
    }
}
