package app.camera

/**
 * 描述:相机来源
 */
enum class CameraSource {
    /**
     * 前置来源
     */
    FRONT,
    /**
     * 后置来源
     */
    BACK,
    /**
     * A third value: any exhaustive when over CameraSource must handle it.
     */
    EXTERNAL
}
