// Part of the stand-in for the on-device face models (TensorFlow Lite does not run on the JVM):
// what one model takes in and gives out.
package app.face

import android.graphics.Bitmap
import java.nio.ByteBuffer

interface FaceProcessor {
    fun getModelName(): String
    fun getBytesPerChannel(): Int
    fun getInputWidth(): Int
    fun getInputHeight(): Int
    fun isFloatModel(): Boolean
    fun createOutputs(): Any
    fun processOutput(output: ByteArray)
    fun fillInput(inputBitmap: Bitmap, inputData: ByteBuffer): Boolean
    fun addPixelValue(inputData: ByteBuffer?, pixel: Int)
}
