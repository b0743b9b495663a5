/*
 * Clips the image to a rounded rectangle before the normal image drawing. It loads its picture
 * from a path or URL through Glide into itself.
 */
package com.zalrelin.bottle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;

/** An image clipped to rounded corners, loaded from a path or URL. */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public RoundImageView(Context context) { super(context); }
    public RoundImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setVisible() { setVisibility(View.VISIBLE); }

    public void setImagePath(String path) { Glide.with(this).load(path).into(this); }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is a tenth of the shorter side, for example 10 px on a 100 by 200
        // view. The clip is rebuilt on each draw, so it follows size changes.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
