package app.camera.frame

class ContainerSizeRunnable(
    val holder: ContainerLayoutCallback
) : Runnable {
    override fun run() {
        holder.fragment.dstWidth = holder.fragment.binding.flContainer.width
        holder.fragment.dstHeight = holder.fragment.binding.flContainer.height
    }
}
