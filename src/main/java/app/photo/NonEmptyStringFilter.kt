package app.photo

import android.text.TextUtils
import j0.a.a.b

object NonEmptyStringFilter : b {
    /**
     * Rejects null and "" alike; whitespace-only strings pass.
     */
    override fun a(source: String?): Boolean {
        return !TextUtils.isEmpty(source)
    }
}
