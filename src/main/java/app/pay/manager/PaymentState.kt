package app.pay.manager

import app.upload.engine.StatUploadClient

/**
 * The stat-upload client, set by SdkInitializer.init; StatTracker drops its records while it is null.
 */
object PaymentState {
    var client: StatUploadClient? = null
}
