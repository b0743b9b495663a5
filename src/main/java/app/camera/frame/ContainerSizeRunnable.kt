/*
 * Each run copies the container view's current laid-out width and height into the fragment's
 * dstWidth and dstHeight.
 */
package app.camera.frame

class ContainerSizeRunnable(
    val holder: com.zalrelin.bottle.page.common.CommonCameraFragment
) : Runnable {
    override fun run() {
        holder.dstWidth = holder.binding.flContainer.width
        holder.dstHeight = holder.binding.flContainer.height
    }
}
