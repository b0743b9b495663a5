/*
 * Process-wide flags that SdkInitializer sets once; StartupTracker reads newUser.
 */
package app.pay.manager

object StatFlags {
    var newUser = false
    var initialized = false
}
