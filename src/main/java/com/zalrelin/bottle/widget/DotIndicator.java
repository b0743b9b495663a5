/*
 * A view that draws one circle per ViewPager page: filled dark gray for the current page and
 * outlined gray for the others. setViewPager copies the page count and current item, then listens
 * for page selection, which updates current through select and redraws. The adapter is only stored
 * and returned.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

/** One dot per page of a ViewPager; the current page's dot is filled. */
public class DotIndicator extends View {

    /** Extension point for what a tab shows; the default adapter adds nothing. */
    public static abstract class IndicatorAdapter {
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorAdapter adapter;
    protected int count;
    protected int current;

    public DotIndicator(Context context) { super(context); }
    public DotIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(ViewPager pager) {
        // The count is read once, at this call. Pages added later are not drawn until setViewPager
        // runs again.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        invalidate();
    }

    public void setAdapter(IndicatorAdapter adapter) { this.adapter = adapter; }
    public IndicatorAdapter getAdapter() { return adapter; }

    protected void select(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        // The width is split into equal cells, with each dot centred in its cell. For width 300
        // and 3 pages, the centres are at 50, 150 and 250.
        float step = getWidth() / (float) count;
        // A quarter of the smaller of cell width and view height, so dots fit both ways. A 100 px
        // cell in a 40 px tall view gives radius 10.
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
