/*
 * Adds one view per item in the given list to the adapter's layout, and can be posted to run
 * later.
 */
package app.mellarex.action

class ItemViewAdder<ITEM>(
    private val adapter: DragItemAdapter<ITEM>,
    private val items: ArrayList<ITEM>
) : Runnable {
    override fun run() {
        // Iterates the list passed to the constructor, not adapter.items.
        items.forEachIndexed { index, item ->
            adapter.layout?.apply {
                // The tag holds the item's id for later lookup.
                val dragView = adapter.createView(this, item).also { it.tag = adapter.idOf(item) }
                addView(
                    dragView,
                    adapter.zIndexOf(item, index),
                    adapter.createLayoutParams(this, item)
                )
            }
        }
    }

}
