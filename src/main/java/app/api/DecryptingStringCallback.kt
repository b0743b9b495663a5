/*
 * Handles the raw string reply of an encrypted POST. A failure becomes a typed ErrorMsg plus a
 * toast. Success text is Base64-decoded, DES-decrypted and parsed through ApiClient before it
 * reaches the listener. Both failure paths dismiss the progress dialog and call listener.onError.
 */
package app.api

import android.util.Base64
import app.quiz.callback.ResultCallback
import com.zalrelin.bottle.http.data.Result
import com.zalrelin.bottle.page.progress.ProgressFragment
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.model.Response
import com.test.seekme.R
import app.util.ToastHelper
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

class DecryptingStringCallback<T>(private val apiClient: ApiClient, private val responseClass: Class<T>, private val listener: ResultCallback<T>) : StringCallback() {

    /**
     * Calls super first, chooses the error type from the exception class, shows the matching
     * toast, and only then notifies the listener. rawResponse is null when no HTTP response
     * arrived, so the message falls back to an empty string.
     */
    override fun onError(response: Response<String>) {
        super.onError(response)
        // error codes: 4 http error, 3 timeout, 1 unknown
        var errorType = 1
        val throwable = response.exception
        if (throwable is HttpException) {
            errorType = 4
            ToastHelper.show(R.string.network_not_good)
        } else if (throwable is TimeoutException || throwable is SocketTimeoutException) {
            errorType = 3
            ToastHelper.show(R.string.timeout)
        } else {
            ToastHelper.show(R.string.unKnown)
        }
        val errorMsg = Result.ErrorMsg(errorType, response.rawResponse?.message() ?: "")
        listener.onError(errorMsg)
        ProgressFragment.instance.dismissSafely()
    }


    /**
     * Treats a null response or body as empty text. Decryption must use the same key string as
     * postEncrypted, and the body is read with the URL-safe Base64 alphabet.
     */
    override fun onSuccess(response: Response<String>?): Unit {

        val body = response?.body()?.toString() ?: ""

        var res = ""
        val apiClient = apiClient
        try {
            val key = "CHANGEME"
            val rawKeyData = key.toByteArray()
            val dks = DESKeySpec(rawKeyData)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val key1 = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.DECRYPT_MODE, key1)
            val decoded = Base64.decode(body, Base64.URL_SAFE)

            val clearText = cipher.doFinal(decoded)
            res = String(clearText, charset("utf-8"))
        } catch (e: Exception) {
            // on failure the error is reported instead of parsing the body
            listener.onError(Result.ErrorMsg(1, e.message ?: ""))
            ProgressFragment.instance.dismissSafely()
            return
        }

        // Parsing runs outside the try, so an exception thrown by Gson here does not become
        // onError.
        val result = ApiClient.decodeResponse(apiClient, res, responseClass)
        listener.onSuccess(result.data)
    }

}
