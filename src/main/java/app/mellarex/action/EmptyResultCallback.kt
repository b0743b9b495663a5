package app.mellarex.action

/**
 * Always reports null to the listener, whatever data arrives.
 */
class EmptyResultCallback(
    private val callback: ResultImageSaver.SaveResultListener
) : g.o.a.a<List<String>> {
    override fun a(data: List<String>?) {
        callback.onSaveResult(null)
    }
}
