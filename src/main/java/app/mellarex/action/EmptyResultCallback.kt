/*
 * Answers the save listener with a null result whenever this action runs, ignoring the data it
 * receives.
 */
package app.mellarex.action

import com.yanzhenjie.permission.Action

class EmptyResultCallback(
    private val callback: ResultImageSaver.SaveResultListener
) : Action<List<String>> {
    override fun onAction(data: List<String>?) {
        callback.onSaveResult(null)
    }
}
