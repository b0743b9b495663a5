/*
 * Holds a TypeDelegate plus an untyped item list and LinearLayout container, both left unset by
 * the constructor.
 */
package app.ui.group;

import android.widget.LinearLayout;

import app.ui.adapter.TypeDelegate;

import java.util.List;

public class GroupHolder {
    public LinearLayout container;
    public TypeDelegate typeDelegate;
    public List items;

    public GroupHolder(TypeDelegate delegate){
        this.typeDelegate = delegate;
    }
}
