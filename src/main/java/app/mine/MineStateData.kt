/*
 * Immutable pair of an integer target and a boolean value.
 */
package app.mine

data class MineStateData(
    val target: Int,
    val value: Boolean
)
