/*
 * Shows the quizzes of one category as a paged carousel that loads ten quizzes at a time. onCreate
 * reads the category id and registers on the event bus. onCreateView inflates the binding, gets
 * the view model, requests the first page and builds the page-change callback. onViewCreated
 * creates the adapter, whose backing list is the same instance as `quizzes`, sets up the peeking
 * layout and transformer, and observes two LiveData sources. Event-bus handlers refresh items as
 * quizzes finish, subscriptions succeed or the dataset changes, and onDestroy unregisters the
 * callback and the bus.
 */
package com.zalrelin.bottle.page.quizz

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalrelin.bottle.R
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentQuizzListBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import animation.PagerHideRunnable
import animation.PagerShowRunnable
import app.pay.model.SubSuccessEvent
import event.QuizFinishEvent
import app.quiz.StatTracker
import app.dialog.IntBox
import quiz.message.MessageOnQuizLoaded
import quizz.page.QuizzPageFactory
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import org.greenrobot.eventbus.Subscribe
import kotlin.math.absoluteValue
import unnamed.QuizListObserver

class QuizListFragment() :
    BaseFragment() {
    lateinit var mBinding: FragmentQuizzListBinding
    var categoryId: String? = null
    /**
     * Null until onViewCreated, then the very list the adapter holds, so it always reflects the
     * items the pager shows.
     */
    @JvmField var quizzes: ArrayList<QuizzesListBean.QuizzesListContent>? = null
    lateinit var model: RequestViewModel
    @JvmField var adapter: SimpleRecyclerAdapter? = null
    /**
     * Updated on each page selection; the event handlers use it to decide which item to refresh.
     */
    var currentPosition: Int = 0
    lateinit var mPageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Moves each page down and changes a child's alpha in proportion to its distance from the
     * centre. At position 0 the page is not shifted and the child has alpha 0. At ±1 it sits 100
     * px lower with alpha 0.7. The page root must be a ViewGroup whose first child is a ViewGroup
     * with at least five children, or the casts or getChildAt fail.
     */
    object QuizPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val distance = 100f * position.absoluteValue

            page.translationY = distance

            val pageCardView = (page as ViewGroup).getChildAt(0) as ViewGroup
            val m = pageCardView.getChildAt(4)
            m.setAlpha(0.7f*position.absoluteValue)

        }
    }
    val pageTransformer =
        QuizPageTransformer

    /**
     * Posting queues the runnable on the pager's UI thread, so it runs after work already queued
     * there, such as pending layout.
     */
    fun postAnimatorListener(listener: Animator.AnimatorListener) {
        mBinding.viewpager.post(PagerHideRunnable(mBinding.viewpager, listener))
    }

    /**
     * Starts the pager hidden and a full screen height below its place, then posts a
     * PagerShowRunnable that receives the pager.
     */
    fun prepareEntranceAnimation() {
        mBinding.viewpager.apply {
            this.visibility = View.INVISIBLE
            this.translationX = 0F
            this.translationY = AppUtils.getAppContext().resources.displayMetrics.heightPixels.toFloat()
            this.post(PagerShowRunnable(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.categoryId = arguments?.getString("category_id")
        AppUtils.logDebugWithFlag(
            this,
            "QuizListFragment",
            "${categoryId}"
        )
        // Paired with the unregister call in onDestroy, so the subscribers stay active for the
        // whole fragment lifetime, including while the view is destroyed.
        AppUtils.registerEventBus(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            com.test.seekme.R.layout.fragment_quizz_list,
            container,
            false
        )
        model = ViewModelProviders.of(this).get(RequestViewModel::class.java)
        // Without a category_id argument no quizzes are requested.
        categoryId?.let {
            model.loadCategoryQuizzes(appActivity, it,
                pageSize = QuizListFragment.pageSize
            )
        }
        // Created here but only registered in onViewCreated. onDestroy unregisters it through
        // mBinding, which requires onCreateView to have run.
        mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                AppUtils.logDebugWithFlag(
                    this,
                    "QuizListFragment",
                    "onPageSelected position = $position"
                )
                // The analytics event is sent only for a non-empty list, and it assumes the
                // position is within the list.
                if (quizzes != null) {
                    if (quizzes!!.count() > 0) {
                        StatTracker.createPrefixC().apply {
                            withEvent("test_list_change")
                            entryName = quizzes?.get(position)?.category_id
                            tabName = quizzes?.get(position)?.quiz_id
                            report(false)
                        }
                    }
                }
                super.onPageSelected(position)
                currentPosition = position
                // Paging example: with 10 items and position 9 selected, 10 % 10 == 0, so page 10
                // / 10 + 1 = 2 is requested. If the last load returned a partial page (e.g. 15
                // items), no further page is requested.
                if (position == quizzes!!.count() - 1 && quizzes!!.count() % QuizListFragment.pageSize == 0) { // the last loaded page is selected: load the next one
                    model.loadCategoryQuizzesPage(appActivity, categoryId!!,
                        quizzes!!.count() / QuizListFragment.pageSize + 1,
                        QuizListFragment.pageSize
                    )
                }
            }
        }

        return mBinding.root
    }

    @Subscribe
    fun onDatasetChange(datasetChangeEvent: IntBox) {
        adapter?.apply {
            // 1 triggers a full rebind, 2 rebinds only the current item, and any other value is
            // ignored.
            if (datasetChangeEvent.value == 1) {
                adapter?.notifyDataSetChanged()
            } else if (datasetChangeEvent.value == 2) {
                adapter?.notifyItemChanged(currentPosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewpager.unregisterOnPageChangeCallback(mPageChangeCallback)
        AppUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun onQuizStartClick(event: MessageOnQuizLoaded) {
        if (event.enter) {
            mBinding.viewpager.visibility = View.GONE
        } else {
            mBinding.viewpager.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onQuziFinish(quizFinishEvent: QuizFinishEvent) {
        adapter?.notifyItemChanged(currentPosition)
        // For brain-game quizzes the following item is refreshed too, if it exists. With
        // currentPosition 3 and itemCount 5, 5 > 4, so index 4 is rebound.
        if (BrainGameRepository.isBrainGameQuiz(quizFinishEvent.quizId)) {
            val itemCount: Int = adapter?.getItemCount()?:0
            val loadedMore = itemCount > (currentPosition+1)
            if (loadedMore) {
                adapter?.notifyItemChanged(currentPosition+1)
            }
        }
    }

    @Subscribe
    fun onSubSuccessEvent(event: SubSuccessEvent) {
        // Rebinds every item flagged as purchase so it picks up the new subscription state.
        for ((index,quiz) in quizzes!!.withIndex()) {
            if (quiz.purchase) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts hidden; prepareEntranceAnimation's runnable or onQuizStartClick changes its
        // visibility later.
        mBinding.viewpager.visibility = View.INVISIBLE


        adapter = SimpleRecyclerAdapter(QuizzPageFactory()).apply {
            this.setItems(ArrayList<QuizzesListBean.QuizzesListContent>().apply {
                quizzes = this
            })
        }
        val pager = requireView().findViewById<ViewPager2>(R.id.viewpager)


        // Keeps the neighbouring pages bound so the pages peeking in from the sides are already
        // rendered.
        pager.offscreenPageLimit = 1

        // Relies on ViewPager2's first child being its internal RecyclerView.
        val recyclerView = pager.getChildAt(0) as RecyclerView

        // The padding is set on the RecyclerView (the ViewPager2's child) so that the active item is
        // front-and-center while the previous and next items peek in from the left and the right.
        val pageMargin: Int = recyclerView.resources.getDimensionPixelOffset(com.test.seekme.R.dimen.halfPageMargin)
        val pageOffset: Int = recyclerView.resources.getDimensionPixelOffset(com.test.seekme.R.dimen.peekOffset)

        // The same offset pads both sides. With clipToPadding off, the neighbours draw inside that
        // padding.
        val offsetPx: Int = pageMargin + pageOffset


        recyclerView.apply {


            this.setPadding(offsetPx, 0, offsetPx, 0)
            this.clipToPadding = false
        }

        pager.adapter = adapter

        pager.registerOnPageChangeCallback(mPageChangeCallback)
        pager.setPageTransformer(pageTransformer)

        // Bound to viewLifecycleOwner, so both observers are dropped when the view is destroyed
        // and re-added when it is recreated.
        model.getCategoryQuizzesLiveData().observe(viewLifecycleOwner, QuizListObserver(0,this))
        model.getQuizzesLiveData().observe(viewLifecycleOwner, QuizListObserver(1,this))
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Used both for the initial load size and for the next-page arithmetic in onPageSelected,
         * so the two must agree.
         */
        val pageSize = 10
    }
}
