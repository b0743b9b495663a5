/*
 * Single-method contract reporting how many items an implementor holds.
 */
package app.ui.adapter;

public interface ItemCounter {
    int getCount();
}
