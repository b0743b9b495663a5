package app.util

/**
 * app 相关标志
 */
object AppFlags {

    var enabled = false

}
