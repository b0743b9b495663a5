/*
 * Message carrying a confirm flag. Equality follows the flag, and the hash is 1 for true and 0 for
 * false.
 */
package event

class SetWallpaperMessage(val confirm: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SetWallpaperMessage) return false

        if (confirm != other.confirm) return false

        return true
    }

    override fun hashCode(): Int {
        return if (confirm) 1 else 0
    }

    override fun toString(): String {
        return "SetWallpaperMessage(confirm=$confirm)"
    }

}
