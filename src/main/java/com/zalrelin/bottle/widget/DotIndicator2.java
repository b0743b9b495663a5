/*
 * Ties the inherited dot indicator to a ViewPager2: setViewPager2 seeds the dot count and current
 * dot from the pager once, then forwards each later page selection to the inherited select. The
 * pager needs its adapter set before this call.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager2.widget.ViewPager2;

/** DotIndicator for a ViewPager2. */
public class DotIndicator2 extends DotIndicator {

    public static abstract class IndicatorAdapter extends DotIndicator.IndicatorAdapter {
    }

    public DotIndicator2(Context context) { super(context); }
    public DotIndicator2(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager2(ViewPager2 pager) {
        // A pager with no adapter yet gives zero dots.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        // Redraws at once for the seeded count and position.
        invalidate();
    }
}
