/*
 * Spins the image around its centre: startAnimations builds a fresh looping rotation and
 * stopAnimations cancels it and sets the view upright again.
 */
package com.zalrelin.bottle.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import androidx.appcompat.widget.AppCompatImageView;

/** An arc image that turns while the analysis runs. */
public class DrawableArc extends AppCompatImageView {

    private ObjectAnimator rotation;

    public DrawableArc(Context context) { super(context); }
    public DrawableArc(Context context, AttributeSet attrs) { super(context, attrs); }

    public void startAnimations() {
        // Ends any running rotation first, so a second start leaves one animator, not two.
        stopAnimations();
        rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        // One full turn per 2000 ms, repeated with linear timing so the speed stays even across
        // each wrap from 360 to 0.
        rotation.setDuration(2000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    public void stopAnimations() {
        if (rotation != null) rotation.cancel();
        rotation = null;
        // Cancelling leaves the angle wherever it stopped; this resets it to 0.
        setRotation(0f);
    }
}
