/*
 * Draws the palm's key points. Each point gets a dot, and where an anchor with the same index
 * exists, it also gets a line to that anchor and the name at that index written at the anchor.
 * Data comes in through setKeyData and styling through the setters. Nothing shows until
 * setOnDrawState or startKeyAnimation sets state 1004, which also triggers the redraw.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Marks the palm's key points and joins each to a label anchor with its name. Nothing is drawn
 * until the draw state is 1004 (data set); other states (e.g. 1000) clear the marks.
 */
public class PalmKeyAnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PointF> points = new ArrayList<>();
    private List<PointF> anchors = new ArrayList<>();
    private String[] names = new String[0];
    private boolean mainStyle;
    private int bgColor;
    private float circlePointRadius = 3f;
    private int onDrawState;

    public PalmKeyAnimView(Context context) { super(context); }
    public PalmKeyAnimView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPaintColor(int color) { paint.setColor(color); }
    public void setBgColor(int color) { bgColor = color; }
    /**
     * Turns sp into pixels with the scaled density, so labels follow the user's font scale.
     */
    public void setTextSize(float sp) { paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity); }
    /**
     * Turns dp into pixels; until this is called, the default 3 is used as raw pixels.
     */
    public void setCirclePointRadius(float dp) { circlePointRadius = dp * getResources().getDisplayMetrics().density; }

    /**
     * Keeps references to the given lists and does not redraw; the next state change shows them.
     */
    public void setKeyData(List<PointF> points, List<PointF> anchors, boolean mainStyle, String[] names) {
        this.points = points;
        this.anchors = anchors;
        this.mainStyle = mainStyle;
        this.names = names;
    }

    public int getOnDrawState() { return onDrawState; }
    public void setOnDrawState(int state) { onDrawState = state; invalidate(); }
    public void startKeyAnimation() { setOnDrawState(1004); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (onDrawState != 1004) return;
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            canvas.drawCircle(p.x, p.y, circlePointRadius, paint);
            // Indexes are matched independently. For example, 5 points, 4 anchors and 3 names give
            // 5 dots, 4 lines and 3 labels.
            if (i < anchors.size()) {
                PointF a = anchors.get(i);
                canvas.drawLine(p.x, p.y, a.x, a.y, paint);
                if (i < names.length) canvas.drawText(names[i], a.x, a.y, paint);
            }
        }
    }
}
