/*
 * Shows text capped at three lines with an end ellipsis while collapsed (state 0) and uncapped
 * while expanded (state 1). The state field and the line cap are changed together only through
 * applyState, which binding and clicks both use. A click flips the state only while toggling is
 * enabled, then tells the toggle listener and then the expand listener.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text that shows a few lines collapsed (state 0) and all lines expanded (state 1); a tap toggles. */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;
    private int expandState;
    private boolean toggleEnable = true;
    private OnExpandStateListener expandListener;
    private OnExpandToggleListener toggleListener;

    public ExpandableTextView(Context context) { this(context, null); }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            if (!toggleEnable) return;
            // Any state other than 1 counts as collapsed, so a tap from it always expands; for
            // example, a stored state of 5 goes to 1.
            applyState(expandState == 1 ? 0 : 1);
            if (toggleListener != null) toggleListener.onToggle(expandState == 1);
            if (expandListener != null) expandListener.onExpandChanged(this);
        });
    }

    public void bindText(String text, int width, int state) {
        // A null text is shown as empty.
        setText(text == null ? "" : text);
        applyState(state);
    }

    public void bindContent(String text, int width, int state) { bindText(text, width, state); }

    private void applyState(int state) {
        expandState = state;
        setMaxLines(state == 1 ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public int getExpandState() { return expandState; }
    public boolean getToggleEnable() { return toggleEnable; }
    public void setToggleEnable(boolean enable) { toggleEnable = enable; }
    public void setExpandListener(OnExpandStateListener listener) { expandListener = listener; }
    public void setExpandToggleListener(OnExpandToggleListener listener) { toggleListener = listener; }
    /**
     * Writes the same field as setExpandToggleListener, so whichever setter runs last wins.
     */
    public void setToggleListener(OnExpandToggleListener listener) { toggleListener = listener; }

    public interface OnExpandStateListener {
        void onExpandStateChanged(ExpandableTextView view);
        /**
         * Both defaults route to onExpandStateChanged, so an implementer writes only that one; the
         * click handler calls onExpandChanged.
         */
        default void onExpandChanged(ExpandableTextView view) { onExpandStateChanged(view); }
        default void onExpandStateUpdated(ExpandableTextView view) { onExpandStateChanged(view); }
    }

    public interface OnExpandToggleListener {
        void onToggle(boolean expanded);
    }
}
