/*
 * Describes the face property model to the runner: a 192×192 float input with four bytes per
 * channel, and an output map whose keys 0, 1 and 2 hold the age (1×1), gender (1×2) and expression
 * (1×5) arrays, the same layout FaceAnalyzer reads.
 */
package app.face

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * 图像预处理
 */
class FacePropertyProcessor : FaceProcessor {
    override fun getModelName(): String {
        return "face_property_encrypt"
    }
    override fun getBytesPerChannel(): Int {
        return 4
    }
    override fun getInputWidth(): Int {
        return 192
    }
    override fun getInputHeight(): Int {
        return 192
    }
    override fun isFloatModel(): Boolean {
        return true
    }
    override fun createOutputs(): Any {
        val labels = HashMap<Int, Any>()
        labels[0] = Array(1) { FloatArray(1) } //年龄
        labels[1] = Array(1) { FloatArray(2) } //性别
        labels[2] = Array(1) { FloatArray(5) } //表情
        return labels
    }
    override fun processOutput(
        output: ByteArray
    ) {
    }
    override fun fillInput(inputBitmap: Bitmap, inputData: ByteBuffer): Boolean {
        return false
    }
    /**
     * Writes red, green and blue from an ARGB pixel as three floats (12 bytes), scaled from 0..255
     * to -1..1: 0 gives -1, 255 gives 1 and 51 gives -0.6. Alpha is dropped, and a null buffer
     * receives nothing.
     */
    override fun addPixelValue(inputData: ByteBuffer?, pixel: Int) {
        inputData?.putFloat((((pixel shr 16) and 0xFF) / 127.5f - 1))
        inputData?.putFloat((((pixel shr 8) and 0xFF) / 127.5f - 1))
        inputData?.putFloat(((pixel and 0xFF) / 127.5f - 1))
    }
}
