package app.camera

import app.analysis.util.AppUtils

/**
 * Sends every message to the debug log under the "CameraFragment" tag.
 */
class CameraLogger : c0.a.r.b {
    override fun a(message: String) {
        AppUtils.logDebugWithFlag(this@CameraLogger, "CameraFragment", message)
    }
}
