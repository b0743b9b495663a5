/*
 * Holds a photo's source path, the LiveData that receives the result file, and a fixed target size
 * of 200.
 */
package app.photo

import androidx.lifecycle.MutableLiveData
import java.io.File

class PhotoFileRequest(val srcPhotoPath: String, val liveData: MutableLiveData<File>) {
    val targetSize: Int = 200
}
