package app.util

object Timing {
    var timestamp: Long = 0
}
