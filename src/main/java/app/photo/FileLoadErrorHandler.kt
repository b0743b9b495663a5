/*
 * Compression error listener that posts null to the request's LiveData; it uses setValue, so it
 * must run on the main thread.
 */
package app.photo

import top.zibin.luban.OnCompressListener

class FileLoadErrorHandler(val request: PhotoFileRequest) : OnCompressListener {
    override fun onError(throwable: Throwable?) {
        request.liveData.value = null
    }
}
