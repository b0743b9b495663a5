/*
 * Builds tab-indented text from a set of items or from one item, using the platform line
 * separator.
 */
package app.camera.util

object TextFormat {
    val lineSeparator: String = System.getProperty("line.separator")

    fun formatSet(set: Set<Any>): String {
        return buildString {
            val items = set.map { "$lineSeparator\t\t$it" }
            // Appending the list writes its toString, so the entries appear inside square brackets
            // and are separated by commas.
            append(items)
            append(lineSeparator)
        }
    }

    fun formatItem(item: Any?): String {
        return buildString {
            append("\t\t")
            append(item)
            append(lineSeparator)
        }
    }
}
