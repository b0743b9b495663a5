package com.zalrelin.bottle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

/** The home screen's tab pager. */
public class MainViewPager extends ViewPager {
    public MainViewPager(Context context) { super(context); }
    public MainViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Top of the home banner on screen as the home list scrolls; swipes above it don't turn tabs. */
    private float bannerRegion;

    public void setBannerRegion(float scrollY) { bannerRegion = scrollY; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0 && ev.getY() < bannerRegion) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
