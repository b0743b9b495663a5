/*
 * Receives a bitmap from Glide, shrinks and blurs it on AsyncTask.THREAD_POOL_EXECUTOR, and shows
 * the result in an ImageView. Loading and display may happen in either order: if showImage or
 * applyBitmap runs before the blur ends, the view is kept in a weak reference and the worker shows
 * it once blurredBitmap is set. blurredBitmap and imageViewRef are shared under this object's
 * lock, and view updates from a worker are posted to the main looper.
 */
package app.image.blur;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analysis.util.AppUtils;
import app.util.AppFlags;

import common.text.KeyBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class BlurBitmapTarget extends SimpleTarget<Bitmap> {

    public String title;

    /**
     * Read only for the overall-time debug log, measured with SystemClock.uptimeMillis.
     */
    public long startTime;
    public Bitmap blurredBitmap;

    public boolean readyToShow;
    public int fadeDuration;
    public WeakReference<ImageView> imageViewRef;

    public BlurBitmapTarget(String title) {
        // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the bitmap arrives
        // at its source size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.title = title;
    }

    @Override
    public void onResourceReady(@NonNull final Bitmap o, @Nullable Transition<? super Bitmap> transition) {

        final Bitmap finalBitmap = (Bitmap) o;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = finalBitmap;
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            int expW = 128;
            int expH = 128;

            // Scale down to at most 128px on the longer side before blurring
            if (srcWidth > expW || srcHeight > expH) {
                int tempWidth, tempHeight;
                // The longer side becomes 128 and the other keeps the aspect ratio: 400x300 gives
                // 128x96, 300x600 gives 64x128, and a square takes the else branch, giving
                // 128x128.
                if (srcWidth > srcHeight) {
                    tempWidth = expW;
                    tempHeight = (int) ((float) srcHeight / srcWidth * tempWidth);
                } else {
                    tempHeight = expH;
                    tempWidth = (int) ((float) srcWidth / srcHeight * tempHeight);
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, tempWidth, tempHeight, false);
                String qas = "缩放图片 - w:" + tempWidth + ", h:" + tempHeight;
                if (AppFlags.INSTANCE.getEnabled()) Log.d("QuizPage", qas);
            }

            long l = SystemClock.uptimeMillis();
            Bitmap blurred = AppUtils.blurBitmap(bitmap, 5);
            ImageView pending;
            // Storing the bitmap and reading the waiting view under one lock means a concurrent
            // applyBitmap either sees the bitmap or leaves its view for this code to pick up.
            synchronized (BlurBitmapTarget.this) {
                blurredBitmap = blurred;
                pending = imageViewRef != null ? imageViewRef.get() : null;
            }
            if (pending != null) {
                // Called from the worker thread, so applyBitmap posts the view update to the main
                // looper.
                applyBitmap(pending, true);
            }
            String ls = KeyBuilder.create("BlurBitmap花费时间:")
                    .append(SystemClock.uptimeMillis() - l).toString();
            if (AppFlags.INSTANCE.getEnabled()) Log.d("QuizPage", ls);

            String ms = KeyBuilder.create("模糊背景整体花费时间:")
                    .append(SystemClock.uptimeMillis() - startTime).toString();
            if (AppFlags.INSTANCE.getEnabled()) Log.d("QuizPage", ms);
        });
    }

    /**
     * readyToShow and fadeDuration are set before applyBitmap so the fade runs whether the bitmap
     * is ready now or arrives later.
     */
    public void showImage(ImageView imageView, int duration, boolean animate) {
        readyToShow = true;
        fadeDuration = duration;
        applyBitmap(imageView, animate);
    }

    public void applyBitmap(final ImageView imageView, final boolean resetAlpha) {
        synchronized (this) {
            if (blurredBitmap == null) {
                // Weakly held so a waiting view can still be collected if the blur finishes after
                // the page is gone.
                imageViewRef = new WeakReference<>(imageView);
                return;
            }
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                imageView.setImageBitmap(blurredBitmap);
                if (resetAlpha) {
                    imageView.setAlpha(1.0F);
                }
                // The fade runs only after showImage.
                if (readyToShow) {
                    imageView.animate().alpha(1.0F).setDuration(fadeDuration).start();
                }
            });
        } else {
            imageView.setImageBitmap(blurredBitmap);
            if (resetAlpha) {
                imageView.setAlpha(1.0F);
            }
            // Same rule as the posted branch: the fade needs showImage.
            if (readyToShow) {
                imageView.animate().alpha(1.0F).setDuration(fadeDuration).start();
            }
        }
    }
}
