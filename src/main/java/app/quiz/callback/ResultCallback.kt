/*
 * Request callback: onStart first, then nullable success data or an error.
 */
package app.quiz.callback

import com.zalrelin.bottle.http.data.Result

interface ResultCallback<T> {
    fun onStart()
    fun onSuccess(data: T?)
    fun onError(http: Result.ErrorMsg)
}
