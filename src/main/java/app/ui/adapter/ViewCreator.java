/*
 * Contract for building an item's View inside a given parent.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator {
    View createView(ViewGroup parent);
}
