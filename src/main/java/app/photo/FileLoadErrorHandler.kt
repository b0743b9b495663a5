package app.photo

import j0.a.a.g_2

class FileLoadErrorHandler(val request: PhotoFileRequest) : g_2 {
    /**
     * Any failure, even a null throwable, sets null. It uses value, not postValue, so it must run
     * on the main thread.
     */
    override fun a(throwable: Throwable?) {
        request.liveData.value = null
    }
}
