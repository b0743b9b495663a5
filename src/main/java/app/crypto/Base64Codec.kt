package app.crypto

import java.nio.charset.Charset
import java.util.Base64

/** Base64 of the request bodies and signatures. */
object Base64Codec {

    /** [chunked] breaks the text into 76-char lines; [urlSafe] uses '-' and '_' without padding. */
    @JvmStatic
    fun encode(data: ByteArray, chunked: Boolean, urlSafe: Boolean): ByteArray = when {
        urlSafe -> Base64.getUrlEncoder().withoutPadding().encode(data)
        chunked -> Base64.getMimeEncoder().encode(data)
        else -> Base64.getEncoder().encode(data)
    }

    @JvmStatic
    fun toBase64String(encoded: ByteArray): String = String(encoded, Charset.forName("US-ASCII"))

    @JvmStatic
    fun encodeUrlSafe(encoded: ByteArray): String = toBase64String(encoded)
}
