/*
 * Shows the quiz list of one category and turns a tapped quiz into an opened quiz. A
 * MessageQuizStartClick event is checked for a lock, reported, and starts a progress view and an
 * image preload. MessageImageLoad then requests the quiz content, which reaches
 * QuizContentObserver. openQuiz starts a cartoon or shows the quiz fragment. The event bus is
 * registered in onCreate and unregistered in onDestroy, and a back press fades the screen out
 * through the list fragment's animator.
 */
package com.zalrelin.bottle.page.quizz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import animation.VisibilityAnimatorListener
import app.pay.PayManager
import app.analysis.util.AppUtils
import app.image.ImageLoader
import app.quiz.StatTracker
import app.transition.TransitionHelper
import app.transition.TransitionOptions
import app.quiz.input.QuizInputFactory
import app.quiz.cartoon.CartoonLauncher
import quiz.message.MessageImageLoad
import quiz.message.MessageQuizStartClick
import quiz.message.QuizContentObserver
import quiz.message.QuizListEnterRunnable
import quiz.message.QuizTitleObserver
import app.util.Timing
import app.util.ToastHelper
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityQuizzListBinding
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.page.doquiz.QuizBridgeViewModel
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.progress.ProgressFragment
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.widget.AutofitTextView.AutofitTextView
import com.test.seekme.R
import org.greenrobot.eventbus.Subscribe

class QuizListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate, so every view access, including the back animation and openQuiz, needs
     * onCreate to have run.
     */
    lateinit var binding: ActivityQuizzListBinding
    var categoryName: String? = null
    var categoryId: String? = null
    /**
     * Replaced in onCreate from the "entrance" extra; it picks how quiz inputs are built and
     * whether the toolbar title hides on a click.
     */
    private var entrance = QuizPageEntrance.FROM_CATEGORY

    var imageUrl: String? = null
    var imageRes: Int? = null

    var quizListFragment: QuizListFragment? = null
    private lateinit var requestViewModel: RequestViewModel
    lateinit var quizBridgeViewModel: QuizBridgeViewModel

    /**
     * Assigned only after a click passes the lock check, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastEvent: MessageQuizStartClick
    /**
     * Holds the cover and overview urls of the pending preload; it is cleared when the load result
     * arrives and in onDestroy.
     */
    private val selectedImageUrls = ArrayList<String>()
    private val gameDecoder = GameDecoder()

    private fun initViewModels() {
        requestViewModel = AppUtils.fetchViewModel(this, RequestViewModel::class.java)
        quizBridgeViewModel = AppUtils.fetchViewModel(this, QuizBridgeViewModel::class.java)
        requestViewModel.getContentLiveData().observe(this, QuizContentObserver(this))
        quizBridgeViewModel.stateData.observe(this, QuizTitleObserver(this))
    }

    /**
     * Dismisses the progress view that onQuizStartClick showed. Content whose category is "brain"
     * must implement QuizSolveContract, or the cast throws ClassCastException.
     */
    fun openQuiz(quizContent: QuizContentBean, ivImg: ImageView, top: View) {
        ProgressFragment.instance.dismissSafely()
        val input = when (quizContent.quiz?.category_id) {
            "brain" -> QuizInputFactory.createFromContract(entrance, quizContent as QuizSolveContract)
            else -> QuizInputFactory.createFromBean(entrance, quizContent)
        }
        // When CartoonLauncher reports that it did not start, the quiz fragment is shown,
        // revealing from the tapped image, the top view and clParent's top offset.
        if (!CartoonLauncher.tryStartCartoon(this, input, quizContent)) {
            quizBridgeViewModel.setRevealSource(ivImg, top, binding.clParent.top)
            quizBridgeViewModel.showQuizFragment(input, this)
        }
    }

    override fun onBackPressed() {
        // Fragments get the press first; if one consumes it, nothing else runs.
        if (onBackPressedByFragments()) {
            return
        }
        // A second press within 500 ms is ignored
        val currentTimeMillis = System.currentTimeMillis()
        val interval = currentTimeMillis - Timing.lastClickTime
        // Example: with lastClickTime 1000 and now 1300, the interval is 300, so the press is
        // dropped and lastClickTime stays 1000. At 1600 the interval is 600, so the press goes
        // through and 1600 is stored. An interval of 0 or below also counts as a normal press.
        val isFastClick = if (interval > 0L && interval < 500) {
            true
        } else {
            Timing.lastClickTime = currentTimeMillis
            false
        }
        if (isFastClick){
            return
        } else{
            // With no quizListFragment the press only updates lastClickTime. Otherwise the fades
            // start when the fragment's animation starts.
            quizListFragment?.postAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // bgView, toolbar and alphaLayout each fade from alpha 1 to 0 over 300 ms.
                    // Their VisibilityAnimatorListener gets the same 300 and false, and
                    // imgRecommend then runs a 400 ms accelerating reveal.
                    var bgAni = ObjectAnimator.ofFloat(binding.bgView, "alpha", 1f, 0f)
                    bgAni.duration = 300
                    bgAni.interpolator = DecelerateInterpolator()
                    bgAni.addListener(VisibilityAnimatorListener(300, false, binding.bgView))
                    bgAni.start()

                    var toolbarAni = ObjectAnimator.ofFloat(binding.toolbar, "alpha", 1f, 0f)
                    toolbarAni.duration = 300
                    toolbarAni.interpolator = DecelerateInterpolator()
                    toolbarAni.addListener(VisibilityAnimatorListener(300, false, binding.toolbar))
                    toolbarAni.start()

                    var ibAni = ObjectAnimator.ofFloat(binding.alphaLayout, "alpha", 1f, 0f)
                    ibAni.duration = 300
                    ibAni.interpolator = DecelerateInterpolator()
                    ibAni.addListener(VisibilityAnimatorListener(300, false, binding.alphaLayout))
                    ibAni.start()


                    TransitionHelper.animateReveal(this@QuizListActivity,
                        binding.imgRecommend, 400L, AccelerateInterpolator())
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // Only iv_back, whose listener is set in onCreate, routes to onBackPressed.
        if (v != null &&  v.id == R.id.iv_back){
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quizz_list)
        // Posting to imgRecommend delays QuizListEnterRunnable until the view's message queue runs
        // it, after setContentView has attached the layout.
        binding.imgRecommend.post(QuizListEnterRunnable(this))
        categoryId = intent.getStringExtra("category_id")
        categoryName = intent.getStringExtra("category_name")
        imageUrl = intent.getStringExtra("image_url")
        // A null imageRes from launch arrives here as the default 0.
        imageRes = intent.getIntExtra("image_res", 0);
        val stringExtra = intent.getStringExtra("entrance")
        // valueOf needs the exact enum name that launch writes. A missing extra or an unknown name
        // throws, so the activity must be started through launch.
        entrance = QuizPageEntrance.valueOf(stringExtra)

        /*init toolbar*/
        val titleView = binding.toolbar.findViewById<AutofitTextView>(com.zalrelin.bottle.R.id.toolbar_title)
        titleView.paint.isFakeBoldText = true
        titleView.text = categoryName
        binding.toolbar.visibility = View.INVISIBLE
        binding.alphaLayout.visibility = View.INVISIBLE
        val ivBack = binding.toolbar.findViewById<ImageView>(com.zalrelin.bottle.R.id.iv_back)
        ivBack.setOnClickListener(this)

        // The observer is added only on a fresh start with a brain category id.
        if (categoryId != null && savedInstanceState == null) {
            gameDecoder.registerIfUnlocked(lifecycle, categoryId!!)
        }

        // After recreation the fragment manager restores the fragment under this tag. A new one is
        // added only when none is found, so the list never holds two copies.
        quizListFragment = supportFragmentManager.findFragmentByTag("QuizListFragment_TAG") as QuizListFragment?
        if (quizListFragment == null) {
            quizListFragment = QuizListFragment()
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.frame_content, quizListFragment!!, "QuizListFragment_TAG")
            beginTransaction.commit()
        }
        // Arguments are set on a new or a restored fragment alike, always carrying the current
        // category id.
        quizListFragment?.let {
            val bundle = Bundle()
            bundle.putString("category_id", categoryId)
            it.arguments = bundle
        }


        // View models are observed with this activity as owner, so their observers stop when it is
        // destroyed.
        initViewModels()
        AppUtils.registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
        selectedImageUrls.clear()

    }

    @Subscribe
    fun onImageLoad(event: MessageImageLoad) {
        // Clearing first keeps the previous click's urls out of the list.
        selectedImageUrls.clear()
        if (event.isSuccess) {
            // The content result goes to the QuizContentObserver attached in initViewModels.
            requestViewModel.loadQuizContent(this, event.data.quiz_id ?: "")
        } else {
            // On failure the progress view from onQuizStartClick is dismissed, so it does not stay
            // up.
            ToastHelper.show(R.string.network_not_good)
            ProgressFragment.instance.dismissSafely()
        }
    }

    @Subscribe
    fun onQuizStartClick(event: MessageQuizStartClick) {
        // Clicks without a quiz id are ignored entirely.
        event.data?.quiz_id ?: return

        if (entrance== QuizPageEntrance.FROM_RANDOM){
            binding.toolbar.findViewById<AutofitTextView>(com.zalrelin.bottle.R.id.toolbar_title).visibility = View.INVISIBLE
        }

        // A locked brain quiz stops here after its toast, with no stats, no progress view and no
        // preload.
        if (gameDecoder.handleLockedQuiz(event)) return


        StatTracker.createPrefixC().apply {
            withEvent("test_list_start")
            entryName = categoryId
            tabName = event.data?.quiz_id
            // "2" marks a premium user and "1" any other.
            assignObjectName = if (PayManager.instance.isPremium) "2" else "1"
        }.report(false)

        lastEvent = event

        // The progress view stays up until openQuiz or a failed image load dismisses it.
        ProgressFragment.instance.showSafely()

        // Null image fields become empty strings, so the preload always gets two entries in
        // cover-then-overview order.
        selectedImageUrls.add(event.data?.cover_img ?: "")
        selectedImageUrls.add(event.data?.overview_img ?: "")
        ImageLoader.preloadList(selectedImageUrls, event.data)

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and always passes FROM_CATEGORY whatever the
        // stored entrance is.
        quizBridgeViewModel.launchQuizPage(this, 1, QuizPageEntrance.FROM_CATEGORY, false)
        quizBridgeViewModel.loadQuizItem(categoryId)
    }

    companion object{

        /**
         * Writes the extras that onCreate reads, storing entrance by its name for valueOf. When
         * categoryName is null, the name is looked up by categoryId in gpPriceDao and may still be
         * null. The activity starts with transition options built from the given views.
         */
        fun launch(activity: Activity,
                   categoryId: String?,
                   imageUrl: String?,
                   imageRes: Int?,
                   categoryName: String?,
                   views: Array<View>,
                   entrance: QuizPageEntrance
        ){
            val options: TransitionOptions = TransitionOptions.create(activity, *views)
            val intent = Intent(activity, QuizListActivity::class.java)
            intent.putExtra("entrance", entrance.name)
            intent.putExtra("category_id", categoryId)
            intent.putExtra("image_url", imageUrl)
            intent.putExtra("image_res", imageRes)
            var name = categoryName
            if (name == null){
                name = SeekMeDatabase.getInstance().gpPriceDao.findById(categoryId)?.category_name
            }
            intent.putExtra("category_name",name)
            TransitionHelper.startWithOptions(
                intent = intent,
                options = options
            )
        }
    }
}
