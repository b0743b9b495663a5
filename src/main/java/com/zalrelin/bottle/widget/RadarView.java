/*
 * Draws a radar chart sized to the view. For n titles it lays n spokes clockwise from straight up
 * and writes each title with its value past the spoke tip. It then fills a translucent polygon
 * whose corners sit at data / 100 along each spoke. The setters only store arrays; refresh or the
 * fade calls trigger the redraw. The fade covers everything already drawn with a mostly opaque
 * white wash.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A radar chart: one axis per title, data in 0..100 along each axis, value text at the tips. */
public class RadarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String[] titles = new String[0];
    private String[] values = new String[0];
    private double[] data = new double[0];
    private boolean fade;

    public RadarView(Context context) { super(context); }
    public RadarView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setTitles(String[] titles) { this.titles = titles; }
    public void setValues(String[] values) { this.values = values; }
    public void setData(double[] data) { this.data = data; }
    public void refresh() { invalidate(); }
    public void showFade() { fade = true; invalidate(); }
    public void hideFade() { fade = false; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles.length;
        // A polygon needs three corners, so fewer than three titles draws nothing.
        if (n < 3) return;
        // Spokes reach 70% of the smaller half size, leaving room for labels at 1.2 times the
        // spoke length. For example, a 400 by 300 view gives r = 105, with labels 126 px out.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.7f;
        paint.setTextSize(r / 6f);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        for (int i = 0; i < n; i++) {
            // The shift of a quarter turn points index 0 up; with 4 titles the spokes go up,
            // right, down and left.
            double a = Math.PI * 2 * i / n - Math.PI / 2;
            float ex = cx + (float) (r * Math.cos(a)), ey = cy + (float) (r * Math.sin(a));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawLine(cx, cy, ex, ey, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            String label = titles[i] + (i < values.length ? " " + values[i] : "");
            canvas.drawText(label, cx + (ex - cx) * 1.2f, cy + (ey - cy) * 1.2f, paint);
            // Missing data counts as 0 and puts that corner at the centre. A value of 50 lands
            // halfway out, and values over 100 reach past the tip.
            float d = (float) (i < data.length ? data[i] / 100.0 : 0.0);
            float px = cx + (ex - cx) * d, py = cy + (ey - cy) * d;
            if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
        }
        path.close();
        // The paint style is still FILL from the loop, so the polygon is filled.
        paint.setColor(0x804A8EFF);
        canvas.drawPath(path, paint);
        if (fade) canvas.drawColor(0xB0FFFFFF);
    }
}
