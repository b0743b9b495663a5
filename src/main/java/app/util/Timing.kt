/*
 * Shared click timestamp that starts at 0; @JvmField makes it a plain static field for Java
 * callers.
 */
package app.util

object Timing {
    @JvmField
    var lastClickTime: Long = 0
}
