/*
 * Draws an optional foreground drawable on top of the image, stretched over the whole view. It can
 * be replaced instantly or faded in from alpha 0 to 255. foregroundDrawable and animator are
 * shared by both setters and the drawing code. Each setter cancels the running fade before
 * replacing the drawable.
 */
package com.zalrelin.bottle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zalrelin.bottle.R;

public class ForegroundImageView extends AppCompatImageView {

    /**
     * Drawn after the image content; null means nothing is drawn on top.
     */
    @Nullable
    public Drawable foregroundDrawable;
    /**
     * The last fade started, kept so the next setter can cancel it.
     */
    public ValueAnimator animator;

    public ForegroundImageView(Context context) {
        super(context);
        loadAttributes(null, 0);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr);
    }

    /**
     * Reads index 0 of the ForegroundImageView styleable, its first attribute. The TypedArray must
     * be recycled after use. Bounds are not set here; onSizeChanged sets them once the view is
     * laid out.
     */
    public final void loadAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ForegroundImageView, defStyleAttr, 0);
        foregroundDrawable = attributes.getDrawable(0);
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the foreground covers it.
        super.onDraw(canvas);
        if (foregroundDrawable != null) {
            foregroundDrawable.draw(canvas);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (foregroundDrawable != null) {
            // Stretches the foreground to the full new size.
            foregroundDrawable.setBounds(0, 0, w, h);
        }
    }

    public void setForegroundDrawable(@DrawableRes int resId) {
        // The fade listener writes to the field, so an old fade left running would keep changing
        // the new drawable's alpha.
        if (animator != null) animator.cancel();
        foregroundDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (foregroundDrawable != null) {
            // Before layout, width and height are still 0; onSizeChanged corrects the bounds
            // later.
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            invalidate();
        }
    }

    public void animateForeground(int resId, int duration) {
        if (animator != null) animator.cancel();
        foregroundDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (foregroundDrawable == null) return;
        // Mutating gives this drawable its own state, so setting its alpha does not change other
        // drawables loaded from the same resource.
        foregroundDrawable = foregroundDrawable.mutate();
        foregroundDrawable.setAlpha(0);
        foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        // Alpha rises linearly; for example, a duration of 300 ms adds about 0.85 alpha per
        // millisecond.
        animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(animation -> {
            int alpha = (int) animation.getAnimatedValue();
            foregroundDrawable.setAlpha(alpha);
            invalidate();
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
