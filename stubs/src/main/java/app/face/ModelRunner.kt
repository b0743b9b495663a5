// Stands in for the on-device model runtime (TensorFlow Lite does not run on the JVM): the input is
// prepared as a model would take it, and each output is filled with values computed from that input
// (the same input always gives the same output). No model file is read or decoded.
package app.face

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Random

internal object ModelMath {
    /** A seed from the input's content, so equal inputs give equal outputs. */
    fun seed(input: ByteBuffer): Long {
        var h = 1125899906842597L
        input.rewind()
        while (input.hasRemaining()) h = 31 * h + input.get()
        return h
    }

    /** Fills every float with a value in [0, 1) and every int with 0 or 1, nested arrays and maps included. */
    fun fill(output: Any?, random: Random) {
        when (output) {
            is FloatArray -> for (i in output.indices) output[i] = random.nextFloat()
            is IntArray -> for (i in output.indices) output[i] = random.nextInt(2)
            is Array<*> -> output.forEach { fill(it, random) }
            is Map<*, *> -> output.values.forEach { fill(it, random) }
        }
    }

    fun pixels(bitmap: Bitmap, width: Int, height: Int): IntArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        return IntArray(width * height).also { scaled.getPixels(it, 0, width, 0, 0, width, height) }
    }
}

class FaceModelRunner(private val processor: FaceProcessor) {
    fun run(bitmap: Bitmap): Any {
        val w = processor.getInputWidth()
        val h = processor.getInputHeight()
        val input = ByteBuffer.allocate(w * h * 3 * processor.getBytesPerChannel()).order(ByteOrder.nativeOrder())
        val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
        if (!processor.fillInput(scaled, input)) {
            for (pixel in ModelMath.pixels(scaled, w, h)) processor.addPixelValue(input, pixel)
        }
        val outputs = processor.createOutputs()
        ModelMath.fill(outputs, Random(ModelMath.seed(input)))
        (processor as? FaceDetectionProcessor)?.orderBoxes(outputs)
        return outputs
    }

    fun close() {}
}

/** Input size and output shape of one palm model. */
abstract class PalmModelOptions(private val width: Int, private val height: Int) {
    fun prepareWidth() = width
    fun prepareHeight() = height
    internal abstract fun createOutput(): Any
    /** Turns the filled [0, 1) values into the model's value range. */
    internal open fun scale(output: Any) {}
}

/** The palm key-point model: 23 (x, y) pairs, in input pixels. */
class ModelOptions : PalmModelOptions(256, 256) {
    override fun createOutput(): Any = FloatArray(46)
    override fun scale(output: Any) {
        val points = output as FloatArray
        for (i in points.indices) points[i] = points[i] * (if (i % 2 == 0) prepareWidth() else prepareHeight())
    }
}

/** The palm check model: one score. */
class RecognizerOptions : PalmModelOptions(224, 224) {
    override fun createOutput(): Any = FloatArray(1)
}

/** The palm line model: 192 x 192 cells, each with a background and five palm-line probabilities. */
class DefaultOptions : PalmModelOptions(192, 192) {
    override fun createOutput(): Any = Array(prepareHeight()) { Array(prepareWidth()) { FloatArray(6) } }
}

class PalmInterpreter(@Suppress("UNUSED_PARAMETER") model: ByteBuffer?, private val options: PalmModelOptions) {
    fun run(bitmap: Bitmap): Any {
        val w = options.prepareWidth()
        val h = options.prepareHeight()
        val input = ByteBuffer.allocate(w * h * 3)
        for (pixel in ModelMath.pixels(bitmap, w, h)) {
            input.put((pixel shr 16).toByte()).put((pixel shr 8).toByte()).put(pixel.toByte())
        }
        val output = options.createOutput()
        ModelMath.fill(output, Random(ModelMath.seed(input)))
        options.scale(output)
        return output
    }

    fun close() {}
}
