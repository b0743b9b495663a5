/*
 * Measures text with each char above 255 counting two and every other char one, and exposes
 * LengthFilter for reuse.
 */
package app.util

import android.text.InputFilter

object InputLimiter {
    val lengthFilter: InputFilter = LengthFilter

    fun getByteLength(s: String): Int {
        var length = 0
        for (i in 0 until s.length) {
            length += if (s[i] > 255.toChar()) {
                2
            } else {
                1
            }
        }
        return length
    }
}
