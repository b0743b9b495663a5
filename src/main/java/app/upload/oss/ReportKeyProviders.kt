package app.upload.oss

import java.io.File
import java.util.UUID

/** Keys of the report photos: one folder per report kind, a new name per upload. */
object ReportKeyProviders {

    class FolderKeyProvider(private val folder: String) : KeyProvider {
        override fun createKey(file: File): String =
            "$folder/${UUID.randomUUID()}.${file.extension.ifEmpty { "jpg" }}"
    }

    val cartoonProvider: KeyProvider = FolderKeyProvider("report/cartoon")

    @JvmStatic
    fun getFatherProvider(): KeyProvider = FolderKeyProvider("report/baby/father")

    @JvmStatic
    fun getMotherProvider(): KeyProvider = FolderKeyProvider("report/baby/mother")
}
