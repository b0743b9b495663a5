/*
 * Input filter that caps the edited text at 20 byte units, as counted by InputLimiter. It
 * truncates the inserted source by a character count derived from the current byte length of dest.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

object LengthFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The limit is in byte units. The truncation branches assume each kept source char costs
        // two: a dest of 4 bytes keeps 10 - 2 = 8 source chars, while an odd 5 keeps 10 - 3 = 7.
        val maxLength = 20
        return if (InputLimiter.getByteLength(dest.toString()) + InputLimiter.getByteLength(
                source.toString()
            ) > maxLength
        ) {
            //maxLength的单位为字节，1个汉字占2个子节
            if (InputLimiter.getByteLength(dest.toString()) >= maxLength) {
                //已经达到最大长度，不能再输入
                ""
            } else if (InputLimiter.getByteLength(dest.toString()) == 0) {
                //当前无任何内容，可输入maxLength/2个汉字
                source.toString().subSequence(0, maxLength / 2)
            } else if (InputLimiter.getByteLength(dest.toString()) % 2 == 0) {
                //当前输入为偶数，截取字符串一部分，让其满足最大长度
                source.toString().subSequence(
                    0,
                    maxLength / 2 - InputLimiter.getByteLength(dest.toString()) / 2
                )
            } else {
                //当前输入为奇数，截取字符串一部分，让其满足最大长度
                source.toString().substring(
                    0,
                    maxLength / 2 - (InputLimiter.getByteLength(dest.toString()) / 2 + 1)
                )
            }
        } else {
            // Returning null tells Android to accept the source as typed.
            null
        }
    }
}
