/*
 * Bridges a quiz host screen and its quiz fragments. It picks and adds the fragment for a quiz
 * type, preloads a layout for that type, loads a category image into a blur target, and drives a
 * reveal animation between a source image and a result holder's views. setRevealSource has to run
 * first so the animator gets a source image and its recorded location, which startReveal,
 * revealWithResult and restoreRevealState then rely on. loadQuizItem and launchQuizPage each set a
 * flag that is never reset, so the image loads once per view model and preloading repeats only
 * when extras are requested.
 */
package com.zalrelin.bottle.page.doquiz

import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.image.blur.BlurBitmapTarget
import app.image.blur.LayoutLoaderManager
import app.quiz.reveal.QuizRevealTransition
import app.quiz.result.reveal.QuizResultBaseHolder
import com.zalrelin.bottle.page.mellarex.GameSolveFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizContractFragment
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.choice.QuizFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.test.seekme.R
import com.bumptech.glide.Glide

open class QuizBridgeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by loadQuizItem and never reset, so every later call returns at once and the category
     * image is requested at most once per view model.
     */
    private var initialized = false
    /**
     * Set by launchQuizPage and never reset; after the first call, preloading repeats only when
     * needInputExtras is true.
     */
    private var started = false

    /**
     * Set only by setRevealSource and dropped when that view leaves its window or in onCleared, so
     * startReveal and revealWithResult may pass null to the animator.
     */
    private var srcImage: ImageView? = null
    /**
     * Target that the category bitmap is loaded into. It stays null until loadQuizItem runs, and
     * fadeInImage reads it to fill empty views.
     */
    var imageRequest: BlurBitmapTarget? = null
        private set

    val stateData: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    /**
     * Shared by the reveal calls: setRevealSource records the source location into it, and
     * restoreRevealState reads dstImageLocation, backgroundLocation and backgroundInitWidth back
     * from it.
     */
    val revealAnimator = QuizRevealTransition()

    override fun onCleared() {
        super.onCleared()
        this.srcImage = null
    }


    /**
     * Builds the fragment for input.type, stores input in its arguments and adds it to
     * frame_content, tagged with its class name. Any type other than 1 or 2 throws
     * IllegalArgumentException before anything is added.
     */
    fun showQuizFragment(input: QuizInput, activity: AppCompatActivity) {
        // Type 1 is a choice quiz, type 2 a brain game
        val fragment: QuizContractFragment = when (input.type) {
            1 -> QuizFragment()
            2 -> GameSolveFragment()
            else -> {
                throw IllegalArgumentException()
            }
        }

        // Sets the arguments before the transaction, so they are in place when the fragment's
        // onCreate reads them in initQuizData.
        fragment.attachQuizInput(input)

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; in that case the added fragment is not part of the saved state.
        activity.supportFragmentManager
                .beginTransaction()
                .add(R.id.frame_content, fragment, fragment.javaClass.name)
                .commitAllowingStateLoss()
    }


    /**
     * Collapses the holder's views back toward the source image. A null background fails the !!,
     * while a null srcImage is passed to the animator as it is.
     */
    open fun startReveal(viewHolder: QuizResultBaseHolder) {
        val srcImage = this.srcImage
        val background = viewHolder.background!!
        val dstView = viewHolder.dstImage
        this.revealAnimator.startCollapse(srcImage, dstView, background)
    }

    /**
     * Each call creates a new LiveData and hands it to startExpand, so observers of an earlier
     * call's result see nothing from this call.
     */
    open fun revealWithResult(viewHolder: QuizResultBaseHolder): LiveData<Int> {
        val result = MutableLiveData<Int>()
        val srcImage = this.srcImage
        val dstView = viewHolder.dstImage
        val background = viewHolder.background!!
        this.revealAnimator.startExpand(srcImage, dstView, background, result)
        return result
    }

    fun launchQuizPage(activity: AppCompatActivity, type: Int, entrance: QuizPageEntrance?, needInputExtras: Boolean) {
        // A repeat call returns early only when needInputExtras is false; with true it preloads
        // again every time.
        if (needInputExtras.not() && started) return
        started = true

        val input = QuizInput()
        input.entrance = entrance
        input.type = type

        // Picks the layout to preload. Type 1 from FROM_CATEGORY gives fragment_quiz_list, and
        // type 1 from any other entrance, null included, gives fragment_quiz_page_from_home. Type
        // 2 from FROM_CATEGORY gives fragment_base_quiz; every other case, e.g. type 2 from home
        // or type 0, gives fragment_base_quiz_no_anim.
        val loadingLayout = if (input.type == 1) {
            if (input.entrance == QuizPageEntrance.FROM_CATEGORY) {
                R.layout.fragment_quiz_list
            } else {
                R.layout.fragment_quiz_page_from_home
            }
        } else if (input.type == 2 && input.entrance == QuizPageEntrance.FROM_CATEGORY) {
            R.layout.fragment_base_quiz
        } else {
            R.layout.fragment_base_quiz_no_anim
        }

        LayoutLoaderManager.preloadLayout(activity, loadingLayout, false)
    }

    /**
     * Resolves an image source for title, checking in this order: a category drawable id above
     * zero, then fixed drawables for the titles "brain" and "38", and finally the image from the
     * category info. The result is loaded as a bitmap into imageRequest.
     */
    fun loadQuizItem(title: String?) {
        if (initialized) return
        initialized = true

        imageRequest = BlurBitmapTarget(title)
        val resId = QuizRepository.getCategoryDrawableId(imageRequest!!.title)
        val uri: Any? = when {
            resId > 0 -> {
                resId
            }
            TextUtils.equals("brain", imageRequest!!.title) -> {
                R.drawable.ic_brain_game_big
            }
            TextUtils.equals("38", imageRequest!!.title) -> {
                R.drawable.cartoon_category
            }
            else -> {
                // Fallback for titles without a drawable. uri then holds whatever category.image
                // is, and Glide loads it as given.
                val category = QuizRepository.getCategoryInfo(imageRequest!!.title)
                category.image
            }
        }

        // Stamped just before the load starts, using the uptime clock, which does not count time
        // in deep sleep.
        imageRequest!!.startTime = SystemClock.uptimeMillis()
        // Load the image into the request target
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(uri)
                .into(imageRequest!!)
    }

    /**
     * Records the source image for later reveals and lets the animator capture its location,
     * background and color. The attach listener keeps srcImage pointing at this view while it is
     * in a window: detaching clears the field only if it still holds this view, and reattaching
     * restores it only if the field is empty.
     */
    fun setRevealSource(srcImage: ImageView, srcBg: View, color: Int) {
        this.srcImage = srcImage
        srcImage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (this@QuizBridgeViewModel.srcImage == null) this@QuizBridgeViewModel.srcImage = srcImage
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Identity check, so an older view detaching does not clear a newer source set by
                // a later call.
                if (this@QuizBridgeViewModel.srcImage === srcImage) this@QuizBridgeViewModel.srcImage = null
            }
        })
        revealAnimator.recordSourceLocation(srcImage, srcBg, color)
    }

    /**
     * Reapplies the destination positions and the background's starting width, as recorded in
     * revealAnimator, to the holder's views. A null background fails the !!.
     */
    open fun restoreRevealState(viewHolder: QuizResultBaseHolder) {
        val dstImage = viewHolder.dstImage
        val dstBg = viewHolder.background!!

        AppUtils.applyLocation(dstImage, revealAnimator.dstImageLocation)
        AppUtils.applyLocation(dstBg, revealAnimator.backgroundLocation)
        dstBg.initWidth = revealAnimator.backgroundInitWidth
    }

    /**
     * Fills an empty view from imageRequest, starting the load first if there is no request yet,
     * then fades the view in over 300 ms. A view that already has a drawable is only faded in.
     */
    fun fadeInImage(view: ImageView, title: String?) {
        if (view.drawable == null) {
            // loadQuizItem returns at once if it already ran, so this only matters when no load
            // has started yet.
            if (imageRequest == null) loadQuizItem(title)
            imageRequest?.applyBitmap(view, false)
        }
        view.animate().alpha(1F).setDuration(300).start()
    }

    /**
     * Fades the view out over 300 ms but keeps its drawable, so a later fadeInImage on the same
     * view skips the load.
     */
    fun fadeOutImage(view: ImageView) {
        view.animate().alpha(0F).setDuration(300).start()
    }
}
