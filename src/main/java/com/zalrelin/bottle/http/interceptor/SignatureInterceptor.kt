/*
 * Adds a signature header to requests for one API host and then hands every response to
 * ResponseDecryptor. For a POST the body is read out of the request, Base64-decoded and
 * DES-decrypted, but only to build the signed text; the body that is sent stays as it was. The
 * HMAC bytes are Base64-encoded and made URL-safe through Base64Codec before they become the
 * header value. Requests to any other host go out unsigned, yet their responses still pass through
 * the decryptor.
 */
package com.zalrelin.bottle.http.interceptor

import android.util.Base64
import java.io.IOException
import app.analysis.util.AppUtils
import app.crypto.Base64Codec
import app.util.ResponseDecryptor
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class SignatureInterceptor : Interceptor {

    private val signatureHeader = "X-Signature"

    // Requests to the quiz host are signed with an HMAC over method, path, query and, for POST, the decrypted body
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The host comparison is exact, so subdomains and other hosts skip signing entirely and
        // get no header.
        if ("api.quiz.example" == request.url().host()) {
            // query() is null when the URL has no query, and the empty string keeps the signed
            // text in its fixed line layout.
            val query = request.url().query() ?: ""
            var bodyData: String = ""
            // uri().path is the decoded path, and query() is also decoded, so percent-escapes are
            // signed in their decoded form.
            val path = request.url().uri().path
            // A method other than GET or POST matches no branch, so bodyData stays empty and the
            // header is still added with an empty value.
            when(request.method()) {
                "GET" -> {
                    // For example, GET /v1/list?page=2 signs the text "GET\n/v1/list\npage=2\n",
                    // which ends in a newline.
                    val plain = StringBuilder()
                        .append("GET")
                        .append("\n")
                        .append(path)
                        .append("\n")
                        .append(query)
                        .append("\n")
                        .toString()
                    val key = AppUtils.toUtf8Bytes("HMAC_KEY_PLACEHOLDER")
                    val value = AppUtils.toUtf8Bytes(plain)
                    // An IllegalStateException from the MAC is rethrown as an
                    // IllegalArgumentException, so it leaves the interceptor unchecked rather than
                    // as an IOException.
                    val hmac = try {
                        AppUtils.createHmac(key).doFinal(value)
                    } catch (e: IllegalStateException) {
                        throw IllegalArgumentException(e)
                    }
                    // The raw HMAC is encoded by Base64Codec with the two flags shown and then
                    // made URL-safe, and the result becomes the header value.
                    bodyData = Base64Codec.encodeUrlSafe(Base64Codec.encode(hmac, false, true))
                }
                "POST" -> {
                    val requestBody = request.body()
                    // writeTo copies the body into a buffer so it can be read as text, and a
                    // request with no body gives an empty string.
                    val content = if (requestBody != null) {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        var charset = Charset.forName("UTF-8")
                        // The charset declared in Content-Type is used when present; otherwise the
                        // text is read as UTF-8.
                        requestBody.contentType()?.charset(charset)?.let {
                            charset = it
                        }
                        buffer.readString(charset)
                    } else {
                        ""
                    }
                    // The body must be Base64 text of DES ciphertext. Any failure, including bad
                    // Base64 or bad padding, is rethrown as an IOException, which fails the call.
                    try {
                        // DESKeySpec uses only the first 8 bytes of the key bytes it is given.
                        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec("DES_KEY_PLACEHOLDER".toByteArray()))
                        val cipher = Cipher.getInstance("DES")
                        cipher.init(Cipher.DECRYPT_MODE, key)
                        bodyData = String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), Charset.forName("utf-8"))
                    } catch (ex: Exception) {
                        throw IOException(ex)
                    }
                    // Here the decrypted text follows the query line with no trailing newline,
                    // unlike the GET form.
                    val plain = StringBuilder()
                        .append("POST")
                        .append("\n")
                        .append(path)
                        .append("\n")
                        .append(query)
                        .append("\n")
                        .append(bodyData)
                        .toString()
                    val key = AppUtils.toUtf8Bytes("HMAC_KEY_PLACEHOLDER")
                    val value = AppUtils.toUtf8Bytes(plain)
                    val hmac = try {
                        AppUtils.createHmac(key).doFinal(value)
                    } catch (e: IllegalStateException) {
                        throw IllegalArgumentException(e)
                    }
                    bodyData = Base64Codec.encodeUrlSafe(Base64Codec.encode(hmac, false, true))
                }
            }
            // addHeader appends rather than replaces, so a request that already carries this
            // header would end up with two.
            request = request.newBuilder()
                .addHeader(signatureHeader, bodyData)
                .build()
        }
        // The response goes to ResponseDecryptor whether or not the request was signed, and the
        // same Response object is returned afterwards.
        val response = chain.proceed(request)
        response.header("Server-Encrypt", "true")
        ResponseDecryptor.decryptResponse(request, response)
        return response
    }
}
