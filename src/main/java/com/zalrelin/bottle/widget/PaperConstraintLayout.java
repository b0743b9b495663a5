/*
 * Draws a white paper sheet behind the layout's children whose lower edge is a cubic curve that
 * sweeps downward as pageProgress goes from 0 to 1. Children are shown only above a reveal line,
 * with a fading white strip at that line. onSizeChanged builds the top cut-out path, places the
 * corner drawables and shifts the curve's end points. setPageProgress or startPageAnimation then
 * updates pageProgress and invalidates the view. dispatchDraw rebuilds the curve from the progress
 * on every frame. From 0.96 the sheet becomes a straight-edged shape, and at exactly 1 the
 * children are drawn without any clip.
 */
package com.zalrelin.bottle.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.FloatRange;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.test.seekme.R;

import app.util.DisplayUtils;

public class PaperConstraintLayout extends ConstraintLayout {

    /**
     * Fills the page shape; white, or transparent in transparent mode.
     */
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints the fade strip at the reveal line.
     */
    public Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator pageAnimator;
    public Drawable rightBottomCorner;
    public Drawable leftTopCorner;

    public Path pageClipPath = new Path();
    /**
     * Built in onSizeChanged and subtracted from the page's top edge.
     */
    public Path cornerPath = new Path();
    /**
     * Clip that limits the children to the area above the reveal line.
     */
    public Path inversePath = new Path();
    public float pageProgress;

    /**
     * Control points of the page's cubic edge; setPageCoffee recomputes them on every frame.
     */
    public float curveX1;
    public float curveY1;

    public float curveX2;
    public float curveY2;

    public float curveX3;
    public float curveY3;
    public float gradientHeight = dpToPx(11.5f);


    /**
     * Curve start points: the X values are fractions of the view width and the Y values are
     * pixels.
     */
    public float coffeeStartY1 = dpToPx(75f);
    public float coffeeStartX1 = 0.8971119f;
    public float coffeeStartY2 = dpToPx(41.5f);
    public float coffeeStartX2 = 0.18592058f;
    public float coffeeStartY3 = dpToPx(96.5f);
    public float coffeeStartX3 = 0;

    /**
     * X values above 1 place control points past the right edge. onSizeChanged shifts the Y values
     * so the last one equals the view height.
     */
    public float coffeeEndX1 = 1.0635697f;
    public float coffeeEndY1 = dpToPx(381f);
    public float coffeeEndX2 = 1.0709046f;
    public float coffeeEndY2 = dpToPx(307.5f);
    public float coffeeEndX3 = 0;
    public float coffeeEndY3 = dpToPx(305f);


    public final int dpToPx(float dp) {
        return DisplayUtils.INSTANCE.dpToPx(dp);
    }


    /**
     * Corner drawable sizes in pixels; they also shape the page outline.
     */
    public int leftCornerWidth = DisplayUtils.INSTANCE.dpToPx(48f);
    public int leftCornerHeight = DisplayUtils.INSTANCE.dpToPx(64f);

    public int rightCornerWidth = DisplayUtils.INSTANCE.dpToPx(44f);
    public int rightCornerHeight = DisplayUtils.INSTANCE.dpToPx(57f);
    public boolean needBottomCorner = true;
    public boolean transparent = false;

    public final void init() {
        fillPaint.setColor(Color.WHITE);

        gradientPaint.setColor(Color.WHITE);
        // Goes from fully transparent white at y 0 to opaque white at gradientHeight; CLAMP keeps
        // everything past that solid.
        gradientPaint.setShader(new LinearGradient(0, 0, 0, gradientHeight, 0x00FFFFFF, 0xFFFFFFFF, Shader.TileMode.CLAMP));

        leftTopCorner = ContextCompat.getDrawable(getContext(), R.drawable.left_top_corner);
        rightBottomCorner = ContextCompat.getDrawable(getContext(), R.drawable.right_bottom_corner);
    }

    public PaperConstraintLayout(Context context) {
        super(context);
        init();
    }

    public PaperConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaperConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The top-left corner is drawn before the page so the page covers it.
        if (!transparent)
            leftTopCorner.draw(canvas);
        setPageCoffee(pageProgress);
        pageClipPath.reset();
        // The outline starts on the left edge below the corner notch, steps around the notch and
        // runs to the top-right.
        pageClipPath.moveTo(0, leftCornerHeight);
        pageClipPath.lineTo(leftCornerWidth, leftCornerHeight);
        pageClipPath.lineTo(leftCornerWidth, 0);
        pageClipPath.lineTo(getWidth(), 0);
        if (pageProgress >= 0.96f) {
            // Leaves a notch for the bottom-right corner drawable, or a square corner when none is
            // wanted.
            if (needBottomCorner)
                pageClipPath.lineTo(getWidth(), getHeight() - rightCornerHeight);
            else
                pageClipPath.lineTo(getWidth(), getHeight());
            pageClipPath.lineTo(getWidth() - rightCornerWidth, getHeight());
            pageClipPath.lineTo(0, getHeight());
        } else {
            // The curve runs from the top-right to (curveX3, curveY3), and close() joins it back
            // to the start.
            pageClipPath.cubicTo(
                    curveX1, curveY1, curveX2, curveY2,
                    curveX3, curveY3
            );
        }
        pageClipPath.close();
        // Cuts the curved cornerPath shape out of the page's top edge.
        pageClipPath.op(cornerPath, Path.Op.DIFFERENCE);

        canvas.drawPath(pageClipPath, fillPaint);

        // Fully open: the children are drawn unclipped and no strip is drawn.
        if (Float.compare(pageProgress, 1) == 0) {
            if (!transparent)
                rightBottomCorner.draw(canvas);
            super.dispatchDraw(canvas);
            return;
        }
        // The reveal line, for example height 1000 at progress 0.3 gives 300.
        int ty = (int) interpolate(0, getHeight(), pageProgress);

        inversePath.reset();
        // INVERSE_WINDING makes the clip everything outside the rectangle, so children below ty
        // are hidden.
        inversePath.setFillType(Path.FillType.INVERSE_WINDING);
        inversePath.addRect(0, ty, getWidth(), getHeight(), Path.Direction.CW);

        canvas.save();
        canvas.clipPath(inversePath);
        super.dispatchDraw(canvas);
        canvas.restore();

        canvas.save();
        canvas.clipPath(pageClipPath);
        // The strip ends exactly at ty and is clipped to the page, so the children fade into it.
        canvas.translate(0, ty - gradientHeight);
        canvas.drawRect(0, 0, getWidth(), gradientHeight, gradientPaint);
        canvas.restore();

        if (pageProgress >= 0.96f) {
            if (!transparent)
                rightBottomCorner.draw(canvas);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from calling setPageProgress after the view is detached.
        if (pageAnimator != null) {
            pageAnimator.cancel();
            pageAnimator = null;
        }
    }

    // Linear interpolation from start (f = 0) to end (f = 1).
    public final float interpolate(float start, float end, float f) {
        return (end - start) * f + start;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        curveX1 = coffeeStartX1 * getWidth();
        curveX2 = coffeeStartX2 * getWidth();
        curveX3 = coffeeStartX3 * getWidth();

        curveY1 = coffeeStartY1;
        curveY2 = coffeeStartY2;
        curveY3 = coffeeStartY3;

        // Shift the end points so the curve ends on the view's bottom edge.
        float diff = getHeight() - coffeeEndY3;
        // All three end Y values move by the same amount, which keeps the curve's shape. For
        // example, at density 3 with height 1200, diff is 1200 - 915 = 285 and coffeeEndY1 goes
        // from 1143 to 1428.
        coffeeEndY3 = getHeight();
        coffeeEndY2 += diff;
        coffeeEndY1 += diff;
        cornerPath.reset();
        // Runs along the top to the right edge, then bows down about 9 dp and back to the origin;
        // close() ends the shape.
        cornerPath.moveTo(leftCornerWidth, 0);
        cornerPath.lineTo(getWidth(), 0);
        cornerPath.quadTo(getWidth() * 0.8398533f, dpToPx(9f), 0, 0);
        cornerPath.close();

        DisplayUtils utils = DisplayUtils.INSTANCE;
        // The top-left corner sits 2 dp minus one pixel below the top.
        int top = utils.dpToPx(2f) - 1;
        leftTopCorner.setBounds(
                0,
                top,
                leftCornerWidth,
                leftCornerHeight + top
        );

        // The bottom-right corner gets bounds only when it is wanted.
        if (needBottomCorner)
            rightBottomCorner.setBounds(w - rightCornerWidth, h - rightCornerHeight, w, h);
    }


    public void setIsNeedBottomConner(boolean need) {
        this.needBottomCorner = need;
    }

    public void setPageCoffee(float f) {
        // Each point is a straight blend, for example f = 0.5 puts curveX1 at about 0.98 of the
        // width.
        curveX1 = interpolate(coffeeStartX1, coffeeEndX1, f) * getWidth();
        curveY1 = interpolate(coffeeStartY1, coffeeEndY1, f);
        curveX2 = interpolate(coffeeStartX2, coffeeEndX2, f) * getWidth();
        curveY2 = interpolate(coffeeStartY2, coffeeEndY2, f);
        curveX3 = interpolate(coffeeStartX3, coffeeEndX3, f);
        curveY3 = interpolate(coffeeStartY3, coffeeEndY3, f);
    }

    public void setPageProgress(@FloatRange(from = 0, to = 1) float progress) {
        this.pageProgress = progress;
        // Each invalidate leads to a dispatchDraw that recomputes the curve.
        invalidate();
    }

    public void setTransparentBackground(boolean transparent) {
        this.transparent = transparent;
        // A transparent page and strip hide the sheet, and dispatchDraw also skips both corners.
        if (transparent) {
            fillPaint.setColor(Color.TRANSPARENT);
            gradientPaint.setColor(Color.TRANSPARENT);
        } else {
            fillPaint.setColor(Color.WHITE);
            gradientPaint.setColor(Color.WHITE);
        }
    }

    public void startPageAnimation(int delay) {
        // Each frame sets progress linearly from 0 to 1 over 700 ms, after a delay given in
        // milliseconds.
        pageAnimator = ValueAnimator.ofFloat(0, 1);
        pageAnimator.addUpdateListener(animation -> setPageProgress((float) animation.getAnimatedValue()));
        pageAnimator.setInterpolator(new LinearInterpolator());
        pageAnimator.setDuration(700L);
        pageAnimator.setStartDelay(delay);
        pageAnimator.start();
    }
}
