package app.pay.manager

/**
 * The stat-upload client, set by SdkInitializer.init; StatTracker drops its records while it is null.
 */
object PaymentState {
    var client: g.a.b.d.c? = null
}
