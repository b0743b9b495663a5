/*
 * Adapts the camera library's logger so its messages go to the app's flagged debug log.
 */
package app.camera

import app.analysis.util.AppUtils

class CameraLogger : io.fotoapparat.log.Logger {
    override fun log(message: String) {
        AppUtils.logDebugWithFlag(this@CameraLogger, "CameraFragment", message)
    }
}
