package com.zalrelin.bottle.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/** The home screen's tab pager. */
public class MainViewPager extends ViewPager {
    public MainViewPager(Context context) { super(context); }
    public MainViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
