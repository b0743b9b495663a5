/*
 * Fills the two image slots of a quiz result screen and reports a stat event for each. showResult
 * sets the cartoon slot's image at once. loadPicture loads the picture slot with Glide behind the
 * loading overlay, and the listener writes the drawable into the view itself. On failure the
 * overlay becomes a reload button that calls loadPicture again with the same URL and quiz data.
 */
package app.quiz.image

import android.graphics.drawable.Drawable
import android.view.View
import app.analysis.util.appContext
import app.analysis.util.setImagePath
import app.image.ImageLoader
import app.pay.PayManager
import app.quiz.StatTracker
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.quizresult.datamodel.CartoonResult
import com.test.seekme.R

class QuizResultImageController(val rootView: View) {
    /**
     * Both managers are created on first use and share rootView.
     */
    val picture: AbsQuizImageViewManager by lazy { QuizImageViewManager(rootView) }
    val cartoon: AbsQuizImageViewManager by lazy { ExtraImageViewManager(rootView) }

    fun showResult(cartoonResult: CartoonResult, quizData: QuizSolveContract, isPremium: Boolean = true) {
        // This cast throws if quizData is any other QuizSolveContract implementation.
        val bean = (quizData as QuizContentBean)

        //正常有卡通图片
        if (isPremium) {
            // Premium with a non-empty imageUrl uses that URL. In every other case
            // cartoonDescription is passed as the image path.
            if (!cartoonResult.imageUrl.isNullOrEmpty()) {
                cartoon.quizImage.setImagePath(cartoonResult.imageUrl)
            } else {
                cartoon.quizImage.setImagePath(cartoonResult.cartoonDescription)
            }
        } else {
            cartoon.quizImage.setImagePath(cartoonResult.cartoonDescription)
        }

        val event = StatTracker.createPrefixC()
        event.withEvent("test_result_picture")
        // statObjectName is "2" here and "1" in the picture callbacks. locationName and the other
        // fields are set the same way.
        event.statObjectName = "2"
        event.assignObjectName = if (PayManager.instance.isPremium) "2" else "1"
        event.entryName = bean.quiz?.category_id
        event.locationName = "1"
        event.tabName = bean.quiz?.quiz_id
        event.report(false)
    }

    /**
     * 加载picture
     */
    fun loadPicture(pictureUrl: String, quizData: QuizSolveContract) {
        val bean = quizData as QuizContentBean

        // This shows the overlay before the request starts, so a retry also shows the progress bar
        // again.
        picture.showLoading()

        val options = RequestOptions()
            .placeholder(R.drawable.quiz_image_place_holder)
            .error(R.drawable.quiz_image_place_holder)
        // submit returns a target that is not bound to any view, so the drawable reaches the
        // ImageView only through the listener.
        Glide.with(appContext())
            .load(pictureUrl)
            .override(DisplayUtils.dpToPx(200f))
            .apply(options)
            .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
            .listener(PictureLoadListener(bean, pictureUrl, quizData))
            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

    }

    /**
     * The listener keeps the URL and quiz data so a retry can repeat the exact request.
     */
    private inner class PictureLoadListener(private val bean: QuizContentBean, private val imageUrl: String, private val contract: QuizSolveContract) : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            if (resource != null) {
                // Only a non-null drawable is cached, keyed by the request URL.
                ImageLoader.drawableCache.put(imageUrl, resource)
            }
            // The view updates are posted to rootView so they run on its UI thread.
            rootView.post {
                picture.quizImage.setImageDrawable(resource)
                //hide loading
                picture.hideLoading()
            }

            val event = StatTracker.createPrefixC()
            event.withEvent("test_result_picture")
            event.statObjectName = "1"
            event.assignObjectName = if (PayManager.instance.isPremium) "2" else "1"
            event.entryName = bean.quiz?.category_id
            event.locationName = "1"
            event.tabName = bean.quiz?.quiz_id
            event.report(false)

            // Returning true tells Glide the listener has handled the result, so the target is not
            // notified.
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            //show reload
            rootView.post { picture.setClickAction(RetryClickListener()) }

            val event = StatTracker.createPrefixC()
            event.withEvent("test_result_picture")
            event.statObjectName = "1"
            event.assignObjectName = if (PayManager.instance.isPremium) "2" else "1"
            event.entryName = bean.quiz?.category_id
            // The failure event matches the success event except that locationName is "2" instead
            // of "1".
            event.locationName = "2"
            event.tabName = bean.quiz?.quiz_id
            event.report(false)

            return true
        }

        /**
         * 重新加载
         */
        private inner class RetryClickListener : View.OnClickListener {
            /**
             * The retry event carries no assignObjectName or locationName. loadPicture then shows
             * the loading overlay again and attaches a new listener.
             */
            override fun onClick(v: View?) {
                val event = StatTracker.createPrefixC()
                event.withEvent("test_result_pictry")
                event.statObjectName = "1"
                event.entryName = bean.quiz?.category_id
                event.tabName = bean.quiz?.quiz_id
                event.report(false)

                loadPicture(imageUrl, contract)
            }
        }
    }
}
