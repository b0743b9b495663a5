// Part of the stand-in for the on-device face models: the face detection model's input and outputs.
package app.face

import android.graphics.Bitmap
import java.nio.ByteBuffer

class FaceDetectionProcessor : FaceProcessor {
    override fun getModelName() = "face_detect_encrypt"
    override fun getBytesPerChannel() = 1
    override fun getInputWidth() = 128
    override fun getInputHeight() = 128
    override fun isFloatModel() = false

    /** 0: ten boxes (top, left, bottom, right fractions); 1: ten class values. */
    override fun createOutputs(): Any = hashMapOf<Int, Any>(0 to Array(10) { FloatArray(4) }, 1 to IntArray(10))

    override fun processOutput(output: ByteArray) {}

    /** Puts each box's edges in order (top above bottom, left before right), as a detector gives them. */
    internal fun orderBoxes(outputs: Any) {
        @Suppress("UNCHECKED_CAST")
        for (box in (outputs as Map<Int, Any>)[0] as Array<FloatArray>) {
            if (box[0] > box[2]) box[0] = box[2].also { box[2] = box[0] }
            if (box[1] > box[3]) box[1] = box[3].also { box[3] = box[1] }
        }
    }
    override fun fillInput(inputBitmap: Bitmap, inputData: ByteBuffer) = false
    override fun addPixelValue(inputData: ByteBuffer?, pixel: Int) {
        inputData?.put(((pixel shr 16) and 0xFF).toByte())
        inputData?.put(((pixel shr 8) and 0xFF).toByte())
        inputData?.put((pixel and 0xFF).toByte())
    }
}
