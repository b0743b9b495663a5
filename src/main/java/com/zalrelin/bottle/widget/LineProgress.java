/*
 * Draws the whole view in light grey, then a dark grey part from the left edge whose width is
 * progress / max of the view width. Each setter triggers a redraw.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A flat bar filled to progress / max. */
public class LineProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public LineProgress(Context context) { super(context); }
    public LineProgress(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; invalidate(); }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.DKGRAY);
        // Clamped at 1, so progress above max fills the bar, and a max of 0 or less gives an empty
        // bar without dividing. For example, progress 30 with max 120 fills a quarter.
        float fraction = max <= 0 ? 0f : Math.min(1f, progress / (float) max);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
