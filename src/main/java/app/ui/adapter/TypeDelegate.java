/*
 * Maps an item to a view type, and a type to its holder.
 */
package app.ui.adapter;

public interface TypeDelegate {
    int getItemViewType(Object item);

    BaseItemHolder getDelegate(int viewType);
}
