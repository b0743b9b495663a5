/*
 * Hosts the quiz list of one category inside TestListFragment and starts a quiz in response to
 * event-bus messages. A MessageQuizClick hides the toolbar title, applies the brain-game lock and
 * subscription checks, and then preloads the quiz's cover and overview images. A MessageImageLoad
 * result requests the quiz content, and startQuiz hands that content to QuizBridgeViewModel. Quit
 * events show the title again, and ViewAlphaMessage events fade the toolbar and reveal or hide
 * imgRecommend. A guide overlay keeps appearing until its OK button records a flag in MMKV.
 */
package com.zalrelin.bottle.page.mine.mytest

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.zalrelin.bottle.R as BottleR
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityTestListBinding
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.QuizBridgeViewModel
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.progress.ProgressFragment
import com.zalrelin.bottle.widget.AutofitTextView.AutofitTextView
import com.zalrelin.bottle.widget.RevealAnimView
import com.zalrelin.bottle.widget.ThemeTextView
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.quiz.events.TestListContentObserver
import app.quiz.events.TestListRevealRunnable
import app.quiz.events.MessageFirstItem
import app.quiz.events.PlaceholderMessage
import app.quiz.events.MessageQuizClick
import app.quiz.events.ViewAlphaMessage
import quiz.message.MessageImageLoad
import app.dialog.IntBox
import app.subscribe.SubPageLauncher
import app.quiz.input.QuizInputFactory
import app.pay.SubEntrance
import app.pay.PayManager
import animation.VisibilityAnimatorListener
import event.MessageQuizResultExit
import event.QuizQuitMessage
import app.image.ImageLoader
import app.quiz.StatTracker
import app.transition.TransitionHelper
import app.transition.TransitionOptions
import app.avatar.QuizRepository
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.util.ToastHelper
import app.util.Timing
import app.db.dao.CategoryDaoImpl
import org.greenrobot.eventbus.Subscribe

class TestListActivity : BaseActivity(), View.OnClickListener {

    internal lateinit var binding: ActivityTestListBinding
    /**
     * Found by tag or created in onCreate; a slow back press asks it to fade out.
     */
    internal var fragment: TestListFragment? = null
    private var categoryName: String? = null
    private var categoryId: String? = null
    /**
     * Bitmap that start puts in the intent as the "anim_bitmap" extra; it is null when the
     * activity is opened without that extra.
     */
    internal var animBitmap: Bitmap? = null

    private lateinit var requestViewModel: RequestViewModel
    private lateinit var quizBridgeViewModel: QuizBridgeViewModel

    /**
     * The click that began the current image preload. It is set only after the lock and
     * subscription checks pass.
     */
    internal var currentStartEvent: MessageQuizClick? = null
    /**
     * URLs of the pending preload. onQuizStartClick adds two entries per click, and onImageLoad
     * clears the list on any result, so two clicks before one result leave four entries.
     */
    private val imageUrls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy, so the @Subscribe handlers below receive events only between
        // these two calls.
        AppUtils.registerEventBus(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test_list)

        animBitmap = intent.getParcelableExtra("anim_bitmap")

        // post queues the runnable to run after onCreate returns, once the content view set above
        // is attached.
        binding.imgRecommend.post(TestListRevealRunnable(this))

        requestViewModel = AppUtils.fetchViewModel(this, RequestViewModel::class.java)
        quizBridgeViewModel = AppUtils.fetchViewModel(this, QuizBridgeViewModel::class.java)
        // The observer is bound to this activity's lifecycle, so it stops receiving content after
        // destruction.
        requestViewModel.getContentLiveData().observe(this, TestListContentObserver(this))

        categoryId = intent.getStringExtra("category_id")
        categoryName = intent.getStringExtra("category_name")

        val tvTitle = binding.toolbar.findViewById<AutofitTextView>(BottleR.id.toolbar_title)
        tvTitle.paint.isFakeBoldText = true
        tvTitle.text = tvTitle.resources.getString(R.string.piclist_title)
        binding.toolbar.findViewById<ImageView>(BottleR.id.iv_back).setOnClickListener(this)

        binding.guide.findViewById<ThemeTextView>(BottleR.id.btn_ok).setOnClickListener(this)
        // decodeBool gives false for a key that was never written, so the guide shows on each
        // launch until btn_ok stores true.
        if (!MMKV.defaultMMKV().decodeBool("has_show_wallpaper")) {
            AppUtils.setVisible(binding.guide)
            StatTracker.createPrefixF().apply {
                withEvent("person_test_guide")
                report(false)
            }
        }

        overridePendingTransition(0, 0)
        // Looking the fragment up by tag first prevents a second copy from being added when the
        // activity is recreated.
        fragment = supportFragmentManager.findFragmentByTag("TestListFragment_TAG") as TestListFragment?
        if (fragment == null) {
            fragment = TestListFragment()

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.frame_content, fragment!!, "TestListFragment_TAG")
            transaction.commit()
        }
        // Passes on the category id and name from the launching intent; either may be null if the
        // extra is missing.
        fragment?.apply {
            arguments = Bundle().apply {
                putString("category_id", categoryId)
                putString("category_name", categoryName)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
        imageUrls.clear()
    }

    @Subscribe
    fun onQuizQuit(event: PlaceholderMessage) {
        // Shows the toolbar title again after onQuizStartClick hid it.
        AppUtils.setVisible(binding.toolbar.findViewById<AutofitTextView>(BottleR.id.toolbar_title))
    }

    @Subscribe
    fun onQuizQuit(event: QuizQuitMessage) {
        if (event.quit) {
            AppUtils.setVisible(binding.toolbar.findViewById<AutofitTextView>(BottleR.id.toolbar_title))
        }
    }

    @Subscribe
    fun onQuizQuit(event: MessageQuizResultExit) {
        AppUtils.setVisible(binding.toolbar.findViewById<AutofitTextView>(BottleR.id.toolbar_title))
    }

    @Subscribe
    fun onViewAlphaAnim(viewAlphaNotify: ViewAlphaMessage) {
        // At start, only show == false does anything; a start message with show == true is
        // ignored.
        if (viewAlphaNotify.status == ViewAlphaMessage.ViewAlphaStatus.start) {
            if (!viewAlphaNotify.show) {
                AppUtils.setVisible(binding.imgRecommend)

                // 渐变动画
                binding.toolbar.let { toolbar ->
                    ObjectAnimator.ofFloat(toolbar, "alpha", 1f, 0f).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addListener(VisibilityAnimatorListener(300, false, toolbar))
                    }.start()
                }

                // The 400 ms reveal runs on imgRecommend, which was made visible just above.
                TransitionHelper.animateReveal(this, binding.imgRecommend, 400, AccelerateInterpolator())
            }
        } else if (viewAlphaNotify.status == ViewAlphaMessage.ViewAlphaStatus.end) {
            // An end status hides the image whatever the show flag says.
            AppUtils.setInvisible(binding.imgRecommend)
        }
    }

    @Subscribe
    fun onFirstItem(event: MessageFirstItem) {
        val data = event.data
        // No saved record for this quiz means it has not been solved yet
        val showUnSolved = data?.quiz_id?.let {
            // A null quiz_id also yields null, so a quiz without an id counts as unsolved.
            MMKV.defaultMMKV().decodeString("key_quiz_record_id$it")
        } == null
        val drawableId = QuizRepository.getQuizDrawableId(data?.quiz_id, showUnSolved)
        // A positive drawable id takes priority. Otherwise an unsolved quiz shows its cached cover
        // image and a solved one its cached overview image. For example, id 0 with no saved record
        // gives cover_img.
        val bitmap =
            if (drawableId > 0) BitmapFactory.decodeResource(resources, drawableId)
            else if (showUnSolved) ImageLoader.getCachedBitmap(data?.cover_img)
            else ImageLoader.getCachedBitmap(data?.overview_img)

        // 更新背景图片
        binding.guide.findViewById<AppCompatImageView>(BottleR.id.iv_content).setImageBitmap(bitmap)
    }

    @Subscribe
    fun onQuizStartClick(event: MessageQuizClick) {
        val data = event.data
        // A click without a quiz id is dropped before the title is hidden, so the title stays
        // visible.
        if (data?.quiz_id == null) return
        binding.toolbar.findViewById<AutofitTextView>(BottleR.id.toolbar_title).also {
            AppUtils.setInvisible(it)
        }

        // A brain-game quiz passes two gates. A locked level shows a toast and stops. A paid quiz
        // for a non-premium user opens the subscription page while "show_brain_once" is false. If
        // the flag is true, it is reset to false and IntBox(2) is posted, so the next such click
        // opens the page.
        if (data.quiz_id != null && BrainGameRepository.isBrainGameQuiz(data.quiz_id!!)) {
            if (BrainGameRepository.isLevelLocked(data.quiz_id!!)) {
                ToastHelper.show(R.string.unlock_toast)
                return
            }
            if (data.purchase && !PayManager.instance.isPremium) {
                if (!MMKV.defaultMMKV().decodeBool("show_brain_once")) {
                    SubPageLauncher.launch(this, SubEntrance.BRAIN)
                    return
                } else {
                    MMKV.defaultMMKV().encode("show_brain_once", false)
                    AppUtils.postEvent(IntBox(2))
                }
            }
        }

        // A click stopped by a gate above leaves the previous event here, and it leaves the title
        // hidden.
        currentStartEvent = event

        // 预加载图片，加载完毕后进行跳转
        ProgressFragment.instance.showSafely()
        data.let {
            // A null image field becomes an empty string, so each click adds exactly two entries.
            // A quiz with only an overview image adds ["", overview_img].
            imageUrls.add(it.cover_img ?: "")
            imageUrls.add(it.overview_img ?: "")
        }

        ImageLoader.preloadList(imageUrls, data)
    }

    @Subscribe
    fun onImageLoad(event: MessageImageLoad) {
        // The list is cleared on both success and failure, so a failed preload leaves no URLs
        // behind for the next click.
        imageUrls.clear()
        if (event.isSuccess) {
            // A null quiz_id is sent as an empty string.
            requestViewModel.loadQuizContent(this, event.data.quiz_id ?: "")
        } else {
            ToastHelper.show(R.string.network_not_good)
            // On failure no content request is made, so the progress shown by onQuizStartClick is
            // dismissed here.
            ProgressFragment.instance.dismissSafely()
        }
    }

    fun startQuiz(bean: QuizContentBean) {
        // Dismisses the progress that has been showing since onQuizStartClick before the quiz page
        // opens.
        ProgressFragment.instance.dismissSafely()

        // For the category "brain", bean must implement QuizSolveContract, or the cast throws
        // ClassCastException. Every other category, including a null one, goes through
        // createFromBean.
        when (bean.quiz?.category_id) {
            "brain" -> {
                quizBridgeViewModel.showQuizFragment(QuizInputFactory.createFromContract(QuizPageEntrance.FROM_GALLERY, bean as QuizSolveContract), this)
            }
            else -> {
                quizBridgeViewModel.showQuizFragment(QuizInputFactory.createFromBean(QuizPageEntrance.FROM_GALLERY, bean), this)
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            (v?.id == R.id.iv_back) -> {
                onBackPressed()
            }
            (v?.id == R.id.btn_ok) -> {
                // Storing true keeps the guide hidden on later launches, since onCreate checks
                // this key.
                MMKV.defaultMMKV().also {
                    it.encode("has_show_wallpaper", true)
                }
                AppUtils.setGone(binding.guide)
                StatTracker.createPrefixC().apply {
                    withEvent("person_test_guide")
                    report(false)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Skip the fade-out when back is pressed again within 500 ms
        val now = System.currentTimeMillis()
        val elapsed = now - Timing.lastClickTime
        // Fast presses leave Timing.lastClickTime unchanged, so the 500 ms window counts from the last
        // press that faded. With timestamp 1000, a press at 1300 gives elapsed 300 and skips the
        // fade. A press at 1600 gives elapsed 600, fades, and stores 1600. An elapsed of zero or
        // less counts as slow.
        val isFastClick = if (elapsed > 0 && elapsed < 500) {
            true
        } else {
            Timing.lastClickTime = now
            false
        }
        if (!isFastClick) fragment?.fadeOut()
    }

    // 静态实例方法
    companion object {
        /**
         * 进入启动方法
         */
        fun start(activity: Activity, id: String?, name: String?, views: Array<View>, bitmap: Bitmap) {
            // Transition options are built from the shared views the caller passes in.
            val options = TransitionOptions.create(activity, *views)
            val intent = Intent(activity, TestListActivity::class.java).apply {
                putExtra("category_id", id)
                // If no name is given, it is looked up in the category table by id. When that
                // lookup finds nothing, the extra is null.
                putExtra("category_name", name ?: (SeekMeDatabase.instance.categoryDao() as CategoryDaoImpl).findById(id)?.category_name)
                // The bitmap travels in the intent as a Parcelable and is read back in onCreate
                // into animBitmap.
                putExtra("anim_bitmap", bitmap)
            }
            TransitionHelper.startWithOptions(intent, options)
        }
    }
}
