/*
 * Loads images into ImageViews with Glide and keeps decoded bitmaps in an in-memory map keyed by
 * URL. Each display method builds one Glide request, adding placeholders, rounded corners or a
 * blurred copy drawn into a second view. preloadList fills the cache one URL at a time: loadNext
 * starts a request, and its CoverImageTarget records success or failure in loadedFlags, advances
 * currentIndex and calls loadNext again. After the last URL a MessageImageLoad event is posted.
 * urlList, loadedFlags and currentIndex are object-level state shared by this one chain.
 */
package app.image

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean.QuizzesListContent
import com.test.seekme.R
import jp.wasabeef.blurry.Blurry
import quiz.message.MessageImageLoad

object ImageLoader {
    /**
     * Filled by both preload targets under the URL string and read by getCachedBitmap, which skips
     * recycled entries.
     */
    val bitmapCache = mutableMapOf<String, Bitmap>()
    val drawableCache= mutableMapOf<String,Drawable>()
    /**
     * Default for show and displayRounded, which shows the same drawable while loading and on
     * error.
     */
    private val defaultOptions = RequestOptions()
        .placeholder(R.drawable.ic_round_placeholder)
        .error(R.drawable.ic_round_placeholder)

    fun show(view: ImageView, any: Any?, options: RequestOptions = defaultOptions) {
        displayImage(view, any, options)
    }

    /**
     * Gets the Glide context from AppUtils.getApp rather than from the view, unlike
     * displayRounded, which passes the view to Glide.with.
     */
    fun displayImage(image: ImageView, any: Any?, h: RequestOptions) {
        Glide.with(AppUtils.getApp(this)).load(any).apply(h).into(image)
    }


    /**
     * Uses a corner radius of 6dp converted to pixels.
     */
    fun displayRounded(view: ImageView, any: Any?) {
        Glide.with(view).load(any).apply(defaultOptions)
            .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
            .into(view)
    }

    /**
     * The listener blurs the loaded drawable into maskView, and view still gets the image because
     * the listener returns false.
     */
    fun displayMasked(
        view: ImageView,
        maskView: ImageView,
        any: Any?,
        options: RequestOptions
    ) {
        Glide.with(AppUtils.getApp(this))
            .load(any)
            .listener(MaskedImageListener(maskView))
            .apply(options)
            .into(view)
    }


    /**
     * Caches one URL's bitmap without showing it, returning early on a null argument or a usable
     * cached bitmap. CheckResult is suppressed because the target returned by into is not kept.
     */
    @SuppressLint("CheckResult")
    fun preloadImage(url: String?, content: QuizzesListContent?) {

        if (url == null || content == null)
            return

        val bitmap = bitmapCache[url]

        if (bitmap != null && !bitmap.isRecycled)
            return

        // Asks for a 215dp square size with 6dp rounded corners, and ImageCacheTarget stores the
        // result.
        Glide.with(AppUtils.getApp(this))
            .asBitmap()
            .load(url)
            .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
            .override(DisplayUtils.dpToPixels(215f))
            .into(ImageCacheTarget(url, content))
    }


    /**
     * A recycled bitmap counts as absent, so the caller gets null and has to reload.
     */
    fun getCachedBitmap(url: String?): Bitmap? {
        if (url == null)
            return null
        val bitmap = bitmapCache[url]

        if (bitmap != null && !bitmap.isRecycled)
            return bitmap
        return null
    }

    /**
     * State of the sequential preload chain: preloadList sets it up and loadNext resets it when
     * the chain ends.
     */
    private var urlList = ArrayList<String>()
    private var loadedFlags = ArrayList<Boolean>()
    private var currentIndex = 0


    /**
     * Example: three URLs with only the first cached give flags [true, false, false], so the flags
     * are cleared and all three load again in order. An empty list adds no false flag and posts
     * success at once.
     */
    fun preloadList(list: ArrayList<String>?, content: QuizzesListContent?) {

        if (list == null || content == null)
            return

        // Keeps a reference to the caller's list, so the clear at the end of the chain empties
        // that list as well.
        urlList = list

        var bitmap: Bitmap?
        for (url in urlList) {

            bitmap = bitmapCache[url]

            if (bitmap != null && !bitmap.isRecycled)
                loadedFlags.add(true)
            else
                loadedFlags.add(false)
        }

        // Every URL is already cached, so it reports success without loading anything.
        if (!loadedFlags.contains(false)) {
            AppUtils.postEvent(MessageImageLoad(true, content))
            return
        } else
            loadedFlags.clear()


        // 开始逐个预加载
        loadNext(content)
    }


    /**
     * Each target callback increments currentIndex and calls back here, so the requests run one
     * after another.
     */
    private fun loadNext(content: QuizzesListContent) {
        // Past the last index it posts false if any load failed and true otherwise, then resets
        // the shared state so the next chain starts at index 0.
        if (currentIndex > urlList.size - 1) {

            if (loadedFlags.size > 0) {
                if (loadedFlags.contains(false))
                    AppUtils.postEvent(MessageImageLoad(false, content))
                else
                    AppUtils.postEvent(MessageImageLoad(true, content))
            }


            currentIndex = 0
            urlList.clear()
            loadedFlags.clear()
            return
        }

        val url = urlList[currentIndex]
        // The flag says whether this URL is the quiz cover. A positive id loads that drawable
        // instead of the URL, but the bitmap is still cached under the URL.
        val resId = QuizRepository.getQuizDrawableId(content.quiz_id, url == content.cover_img)
        val res = if (resId > 0) resId else url

        Glide.with(AppUtils.getApp(this))
            .asBitmap()
            .load(res)
            .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
            .override(DisplayUtils.dpToPixels(215f))
            .into(CoverImageTarget(url, content))
    }


    /**
     * Used by preloadImage. A failure caches nothing, so a later call tries again.
     */
    private class ImageCacheTarget(
        val url: String,
        private val content: QuizzesListContent
    ) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            bitmapCache[url] = resource
            AppUtils.logDebugWithFlag(this,"saveImage", "onResourceReady:${content.quiz_id}")
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            AppUtils.logDebugWithFlag(this,"saveImage", "onLoadFailed:${content.quiz_id}")
        }
    }


    /**
     * Drives the preloadList chain: both outcomes add a flag and advance, so one failed URL does
     * not stop the rest.
     */
    private class CoverImageTarget(
        val url: String,
        private val content: QuizzesListContent
    ) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            bitmapCache[url] = resource
            loadedFlags.add(true)
            currentIndex++
            loadNext(content)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadedFlags.add(false)
            currentIndex++
            loadNext(content)
        }
    }


    /**
     * Returns false from both callbacks, so Glide still sets the image or the error drawable on
     * its target.
     */
    private class MaskedImageListener(
        val maskedView: ImageView,
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {

            // Skips the blur until the mask view has a measured size, since a zero-sized bitmap
            // cannot be created.
            if (maskedView.width > 0 && maskedView.height > 0) {
                val bitmap = Bitmap.createBitmap(
                    maskedView.width, maskedView.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                // Draws at its own size rather than scaled to the mask view: a larger image is cut
                // to the top-left area, and a smaller one leaves the rest transparent.
                resource!!.setBounds(
                    0, 0, resource.intrinsicWidth, resource.intrinsicHeight
                )

                resource.draw(canvas)

                // Blurs the bitmap with radius 100 and sets the result on maskedView.
                Blurry.with(AppUtils.getApp(this))
                    .apply {
                        radius(100)
                    }
                    .from(bitmap)
                    .into(maskedView)

            }

            return false
        }
    }



    /**
     * Loads as a center-cropped bitmap, with the background drawable as both placeholder and error
     * image.
     */
    fun loadImage(url: String?, imageView: ImageView) {
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.icon_image_background) // 设置默认背景图
            .error(R.drawable.icon_image_background) // 设置错误背景图
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 启用磁盘缓存策略

        Glide.with(AppUtils.getApp(this))
            .asBitmap()
            .apply(options)
            .load(url)
            .into(imageView)
    }


    /**
     * pixels goes through dpToPixels, so it is a dp value. The transform applies CenterCrop and
     * then RoundedCorners, so the corners are cut on the cropped image.
     */
    fun loadRoundedImage(url: String, imageView: ImageView, pixels: Float) {
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.icon_image_background) // 设置默认背景图
            .error(R.drawable.icon_image_background) // 设置错误背景图
            .transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPixels(pixels))) // 设置圆角
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // 启用磁盘缓存策略

        Glide.with(AppUtils.getApp(this))
            .asBitmap()
            .apply(options)
            .load(url)
            .into(imageView)
    }
}
