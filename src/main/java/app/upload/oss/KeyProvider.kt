package app.upload.oss

import java.io.File

/** Names the object-storage key of an uploaded file. */
interface KeyProvider {
    fun createKey(file: File): String
}
