/*
 * Hosts the home list: it requests categories and the default category's quizzes through a
 * RequestViewModel scoped to the fragment. The LiveData results and the pull-to-refresh and
 * load-more gestures go to separate observer and listener classes that are handed the fragment.
 * The companion functions let those classes store rows, reach the model and finish a load.
 * onDataLoaded shows whatever dataList holds, so a new list must be stored with setDataList first,
 * and onQuizzesLoaded keeps page in step with the next-page query. EventBus messages route
 * recommended-card taps to the palm, baby or quiz screens and redraw the list after a quiz ends or
 * a subscription succeeds.
 */
package com.zalrelin.bottle.page.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrelin.bottle.R
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentHomeBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.page.baby.BabyActivity
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import event.HomeRecommendQuizClickMsg
import event.QuizFinishEvent
import app.pay.model.SubSuccessEvent
import app.quiz.StatTracker
import app.quiz.QuizManager
import app.avatar.QuizRepository
import app.analysis.util.gone
import app.analysis.util.registerEventBus
import app.analysis.util.unregisterEventBus
import app.home.item.HomeItemTypeFactory
import home.QuizContentObserver
import home.QuizCategoryObserver
import home.HomeRefreshListener
import home.HomeLoadMoreListener
import home.HomeScrollListener
import unnamed.HomeDataObserver
import org.greenrobot.eventbus.Subscribe

class HomeFragment: BaseFragment() {

    /**
     * Assigned in each onCreateView before EventBus registration, so the event handlers below find
     * it set.
     */
    internal lateinit var binding: FragmentHomeBinding
    /**
     * Null until onViewCreated, so notifyDataSetChanged calls made before then do nothing.
     */
    private var adapter: SimpleRecyclerAdapter? = null
    lateinit var model: RequestViewModel

    /**
     * Rows shown by the list; replaced whole through setDataList and pushed to the adapter only by
     * onDataLoaded, so changing it alone redraws nothing.
     */
    lateinit var dataList: List<Any>

    /**
     * Empty means no next page was given; parseNextPageParam then leaves page unchanged.
     */
    var nextPageQueryParam = ""

    var page = 1

    var isFirstLoad = true

    /**
     * The recommended palm and baby quiz ids open their own screens; any other id loads quiz
     * content through the model, whose result reaches QuizContentObserver. A null quiz id that
     * matches neither recommended id falls to the last branch, which loads nothing but still
     * reports home_test with a null entry name.
     */
    @Subscribe
    fun onClickRecommendCard(msg: HomeRecommendQuizClickMsg) {

        val recommendQuizId = msg.data?.quiz_id
        if (recommendQuizId == QuizRepository.getPalmRecommendQuizId()) {
            StatTracker.createPrefixC().apply {
                withEvent("home_palm")
                report(true)
            }
            PalmCaptureActivity.launch(requireContext())
        }
        else if (recommendQuizId == QuizRepository.getBabyRecommendQuizId()) {
            StatTracker.createPrefixC().apply {
                withEvent("home_baby")
                report(true)
            }
            BabyActivity.start(requireContext())
        }
        else {
            msg.data?.quiz_id?.let { model.loadQuizContent(appActivity, it) }
            StatTracker.createPrefixC().apply {
                withEvent("home_test")
                entryName = msg.data?.quiz_id
                report(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, com.test.seekme.R.layout.fragment_home, container, false)

        // Scoped to the fragment rather than its view, so the same model survives view recreation
        // while the load calls below repeat for each new view.
        model = ViewModelProviders.of(this).get(RequestViewModel::class.java)
        model.loadCategories(appActivity)

        isFirstLoad = true
        model.loadCategoryQuizzes(appActivity, QuizRepository.getDefaultCategoryId())

        // Every observer uses the view's lifecycle owner, so it is removed when the view is
        // destroyed and attached again only by the next onCreateView.
        model.getContentLiveData().observe(viewLifecycleOwner, QuizContentObserver(this))

        // One observer class serves two sources, told apart by the first argument: 0 for the
        // category quizzes and 1 for the general quiz list.
        model.getCategoryQuizzesLiveData().observe(viewLifecycleOwner, HomeDataObserver(0, this))
        model.getQuizzesLiveData().observe(viewLifecycleOwner, HomeDataObserver(1, this))
        // A shared single instance rather than an observer tied to this fragment.
        model.getCategoryLiveData().observe(viewLifecycleOwner, QuizCategoryObserver.instance)

        // Unregistered only in onDestroy, not in onDestroyView.
        registerEventBus(this)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)

        // Runs only when the fragment itself goes away, not when just its view is torn down.
        QuizManager.resetActive()
    }

    @Subscribe
    fun onQuziFinish(msg: QuizFinishEvent) {
        // Rebinds every row; ignored while adapter is still null.
        adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun onSubscribeMessage(msg: SubSuccessEvent) {
        adapter?.notifyDataSetChanged()
        // Restarts the banner after the rows are redrawn.
        binding.bannerView.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeViewBridgeFactory = HomeItemTypeFactory()

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = SimpleRecyclerAdapter(homeViewBridgeFactory)

        // Starts empty; rows arrive later through setDataList and onDataLoaded.
        dataList = ArrayList()
        adapter?.setItems(dataList)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // The view is attached here, so the lookup is stored in the cache for later onDataLoaded
        // calls.
        val refreshLayout = findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!
        // The header moves half as far as the finger drags.
        refreshLayout.setDragRate(0.5f)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener(HomeRefreshListener(refreshLayout, this))
        refreshLayout.setOnLoadMoreListener(HomeLoadMoreListener(refreshLayout, this))
        binding.scrollView.setOnScrollChangeListener(HomeScrollListener)
    }

    private lateinit var homeViewBridgeFactory: HomeItemTypeFactory

    /**
     * Static entry points for the observer and listener classes, which receive the fragment
     * instance.
     */
    companion object {
        @JvmStatic
        fun setDataList(fragment: HomeFragment, data: List<Any>) {
            fragment.dataList = data
        }

        @JvmStatic
        fun getModel(fragment: HomeFragment): RequestViewModel {
            return fragment.model
        }

        @JvmStatic
        fun onQuizzesLoaded(fragment: HomeFragment, data: QuizzesListBean?) {
            fragment.parseNextPageParam(data)
        }

        @JvmStatic
        fun onDataLoaded(fragment: HomeFragment, isLoadMore: Boolean) {
            fragment.binding?.let {
                it.loadingText.hide()
                it.progressLayout.gone()
            }

            fragment.adapter?.setItems(fragment.dataList)

            // Throws if the fragment has no view, because findViewCached returns null then and the
            // result is forced non-null.
            val refreshLayout = fragment.findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!
            if (isLoadMore) {
                refreshLayout.finishLoadMore(true)
                refreshLayout.closeHeaderOrFooter()
            } else {
                refreshLayout.finishRefresh()
                refreshLayout.resetNoMoreData()
            }
        }
    }

    /**
     * For a value like "a=b&page=3", splitting on '=' gives "a", "b&page" and "3", so page becomes
     * 3. The third piece must be digits only or toInt throws, and a value with fewer than two '='
     * signs fails on the index.
     */
    fun parseNextPageParam(data: QuizzesListBean?) {
        nextPageQueryParam = data?.next_page_query_param?: ""
        if (nextPageQueryParam.isNotEmpty()) {
            // the page number follows the second '='
            page = nextPageQueryParam.split("=")[2].toInt()
        }
    }

    /**
     * Created on the first lookup and emptied in onDestroyView, so views of a destroyed hierarchy
     * are not handed out afterwards.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // looks a view up by id once and keeps it for later calls
    fun <T: View> findViewCached(id: Int): T? {
        var cache = viewCache ?: {
            val c = HashMap<Int, View?>()
            viewCache = c
            c
        }.invoke()

        var v = cache[id]
        // An id that finds no view is stored as null and looked up again on the next call; with no
        // view at all, nothing is cached and null is returned.
        if (v == null) {
            val v2 = view ?: return null
            v = v2.findViewById(id)

            cache[id] = v
        }

        // Unchecked cast: the caller's T must match the real view class, or a ClassCastException
        // appears where the result is used.
        return v as T?
    }

    override fun clearCachedViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
