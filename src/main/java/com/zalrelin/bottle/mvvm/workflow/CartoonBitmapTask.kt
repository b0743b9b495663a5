/*
 * Prepares the images the cartoon workflow needs. It saves and compresses the user's photo,
 * records the compressed path, writes blurred copies of the photo and of the cached quiz color
 * image, and then sends message 3 on the main handler. If compression fails it stops with
 * sendProcess(16) before any later step.
 */
package com.zalrelin.bottle.mvvm.workflow

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.analysis.util.AppUtils
import app.image.ImageLoader
import app.util.AppFlags
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration

class CartoonBitmapTask(private val integration: CartoonWorkflowIntegration) : Runnable {

    override fun run() {
        // userBitmap must be set before run, or the !! throws, and the saved source file is what
        // compressImage reads next.
        AppUtils.saveBitmap(integration.userBitmap!!, CartoonWorkflowIntegration.getSourcePath(), Bitmap.CompressFormat.JPEG)
        val file = integration.compressImage(CartoonWorkflowIntegration.getSourcePath())
        if (file == null) {
            integration.sendProcess(16)
            return
        }
        // This block only logs size details and never changes the result.
        if (AppFlags.enabled) {
            val imagePath = file.absolutePath
            val option = BitmapFactory.Options()
            // inJustDecodeBounds reads the width and height without allocating pixels. A failed
            // decode leaves -1 in both, while a thrown error records (0, 0).
            option.inJustDecodeBounds = true
            var imageSize: Pair<Int, Int>
            try {
                BitmapFactory.decodeFile(imagePath, option)
                imageSize = Pair(option.outWidth, option.outHeight)
            } catch (t: Throwable) {
                imageSize = Pair(0, 0)
            }
            AppUtils.logRecord(integration, "CartoonWorkflow",
                StringBuilder()
                    .append("压缩图片完成:")
                    .append(file)
                    .append(", ")
                    .append("图片宽高:")
                    .append(imageSize)
                    .append(", ")
                    .append("文件大小:")
                    .append(file.length())
                    .toString())
        }
        integration.imagePath = file.absolutePath
        // The same two arguments are used for both blurred images, so they come out alike.
        val userBitmap = AppUtils.scaleAndBlur(integration.userBitmap, 128, 20)
        AppUtils.saveBitmap(userBitmap, CartoonWorkflowIntegration.getBlurPath())
        // Only an already cached color image is blurred. If it is missing, the quiz blur file is
        // not written and the flow still goes on.
        val bitmap = ImageLoader.getCachedBitmap(integration.solveContract?.colorImageUrl)
        if (bitmap != null) {
            val colorBitmap = AppUtils.scaleAndBlur(bitmap, 128, 20)
            AppUtils.saveBitmap(colorBitmap, CartoonWorkflowIntegration.getQuizBlurPath())
        }

        // Message 3 is sent only after every file above is written, so its handler can read them.
        integration.mainHandler.sendEmptyMessage(3)
    }
}
