/*
 * Draws a five-pointed star fitted to the smaller dimension of the view, first in grey. It then
 * draws the same star in amber, clipped to the left fill fraction of the width, so 0.5 colours the
 * left half.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** One star, filled from the left by a fraction 0..1. */
public class StarsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float fill;

    public StarsView(Context context) { super(context); }
    public StarsView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setStarWidget(float fraction) { fill = fraction; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        star.reset();
        // Ten vertices, 36 degrees apart, alternate between the outer radius and 0.4 of it,
        // starting at the top point.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float d = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (d * Math.cos(a)), y = cy + (float) (d * Math.sin(a));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        paint.setColor(Color.LTGRAY);
        canvas.drawPath(star, paint);
        // Save and restore keep the fill clip limited to the amber pass.
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * fill, getHeight());
        paint.setColor(0xFFFFC107);
        canvas.drawPath(star, paint);
        canvas.restore();
    }
}
