/*
 * Image view whose one addition, setImageSrc, passes a drawable resource id straight to
 * setImageResource.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** An example picture in the palm guide. */
public class PalmGuideImageView extends AppCompatImageView {
    public PalmGuideImageView(Context context) { super(context); }
    public PalmGuideImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setImageSrc(int resId) { setImageResource(resId); }
}
