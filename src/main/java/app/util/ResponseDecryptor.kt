/*
 * Peeks at an OkHttp response body, Base64-decodes it and DES-decrypts it into text. Every path
 * through the method ends by passing the request to RequestGuard.validateRequest.
 */
package app.util

import android.util.Base64
import com.zalrelin.bottle.mvvm.workflow.RequestGuard
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import okhttp3.Request
import okhttp3.Response

/**
 * 响应解密
 */
class ResponseDecryptor {

    companion object {

        fun decryptResponse(request: Request, response: Response): Unit {
            var text: String? = null
            val guard = RequestGuard.getInstance();
            if (response.body() != null) {
                try {
                    // peekBody copies at most 1 MiB without consuming the original body, so
                    // downstream readers still receive the full response.
                    val peekBody = response.peekBody(1024L * 1024)
                    text = peekBody.string()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the body cannot be read, the guard is still called before the early
                    // return.
                    guard.validateRequest(request)
                    return
                }
                try {
                    val secret = "YOUR_DES_KEY"
                    val deKeyByteArray = secret.toByteArray()
                    val desKeySpec: DESKeySpec
                    desKeySpec = DESKeySpec(deKeyByteArray)
                    val secretKeyFactory = SecretKeyFactory.getInstance("DES")
                    val key = secretKeyFactory.generateSecret(desKeySpec)
                    val encryptCipher = Cipher.getInstance("DES")
                    // Mode 2 is Cipher.DECRYPT_MODE. The plain "DES" transformation uses the
                    // provider's default mode and padding.
                    encryptCipher.init(2, key)
                    // Flag 8 is Base64.URL_SAFE, so the body is expected in the URL-safe alphabet.
                    val responseBody = encryptCipher.doFinal(
                        Base64.decode(
                            text,
                            8
                        )
                    )
                    text = String(responseBody, Charset.forName("utf-8"))
                } catch (e2: Exception) {

                }
            }
            guard.validateRequest(request)

        }
    }
}
