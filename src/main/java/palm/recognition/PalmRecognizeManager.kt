/*
 * Runs the model decrypted from the "isQualifiedPalm_encrypt" asset on a bitmap in
 * Dispatchers.Default and returns the first value of its output.
 */
package palm.recognition

import android.graphics.Bitmap
import app.analysis.util.getApp
import app.analysis.util.logInfo
import app.face.PalmInterpreter
import app.face.RecognizerOptions
import com.zalrelin.palmlib.PalmDesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PalmRecognizeManager {

    companion object {

        suspend fun recognizePalmPoints(bitmap: Bitmap): Float {
            // Switches to Dispatchers.Default, so callers may suspend from the main thread; the
            // model is decrypted, and its interpreter built and closed, on every call.
            return withContext(Dispatchers.Default) {
                logInfo(this, "thread", "recognize " + Thread.currentThread().name)
                val modelOptions = RecognizerOptions()

                val modelByteBuffer = PalmDesUtil.decryptModel(
                    "isQualifiedPalm_encrypt",
                    "MODEL_DECRYPT_KEY",
                    getApp().assets
                )

                val interpreter = PalmInterpreter(
                    modelByteBuffer,
                    modelOptions
                )
                // The cast requires a FloatArray output, and only its first element is returned;
                // result[0] throws if the array is empty.
                val result = interpreter.run(bitmap) as FloatArray
                interpreter.close()

                val resId = result[0]

                resId
            }
        }

    }

}
