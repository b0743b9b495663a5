/*
 * Shows quiz categories in a two-column grid, filled from a RequestViewModel that is scoped to
 * this fragment and shared with an activity-scoped MineStateViewModel. onViewCreated builds the
 * list, adapter and view model, starts the loads and attaches observers that receive the fragment
 * itself. A Handler created in onCreate runs two message codes: 1 reloads the int array, and 2
 * drops pendingRemovals from dataList. The fragment joins the event bus in onCreate and leaves it
 * in onDestroy, which also clears any queued messages.
 */
package com.zalrelin.bottle.page.mine.mytest

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentMyTestBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.page.mine.MineStateViewModel
import com.zalrelin.bottle.page.mine.viewbridge.TestItemDecoration
import com.test.seekme.R
import app.quiz.events.MessageTestItemChange
import app.quiz.events.MyTestCategoryObserver
import app.quiz.events.TestProgressObserver
import app.quiz.events.MyTestRefreshListener
import app.quiz.page.CategoryPageFactory
import app.analysis.util.AppUtils
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

class MyTestFragment : BaseFragment() {
    lateinit var binding: FragmentMyTestBinding
    var adapter: SimpleRecyclerAdapter? = null
    private lateinit var mViewBridgeFactory: CategoryPageFactory
    lateinit var model: RequestViewModel
    lateinit var dataList: ArrayList<QuizCategoryBean.CategoryInfo>
    var mineState: MineStateViewModel? = null

    private var pendingRemovals: HashSet<QuizCategoryBean.CategoryInfo> =
        HashSet<QuizCategoryBean.CategoryInfo>()
    var loading: AtomicBoolean = AtomicBoolean()
    private lateinit var mHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.registerEventBus(this)
        // The Handler is created in onCreate on the main thread, so its callbacks run there.
        // Returning false lets the Handler's own handleMessage run after this callback.
        mHandler = Handler(object : Handler.Callback {
            override fun handleMessage(msg: Message?): Boolean {
                when (msg?.what) {
                    // reload the first page
                    1 -> {
                        model?.loadIntArray();
                    }
                    // drop the pending items from the list
                    2 -> {
                        // dataList is lateinit and is set in onViewCreated, so a code 2 message
                        // handled before that would throw.
                        for (pendingRemoval in pendingRemovals) {
                            dataList.remove(pendingRemoval)
                        }
                        // A full data-set change is reported because removals can hit any
                        // positions.
                        adapter?.notifyDataSetChanged()
                    }
                }
                return false
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_test, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops every queued message, including the delayed reload from onResume, so none
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null)
        AppUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun onItemRemoved(event: MessageTestItemChange) {
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated always runs before onResume, so model is set by now.
        model?.loadIntArray()
        adapter?.notifyDataSetChanged()
        mineState?.postDataEmptyState(1, MineStateViewModel.isLoadCache())
        // Each resume queues one more reload 3000 ms later, so the first showing loads three
        // times: here, after the delay, and in onViewCreated. Queued messages are cleared only in
        // onDestroy.
        mHandler.sendEmptyMessageDelayed(1, 3000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBridgeFactory = CategoryPageFactory()
        val context: Context? = this.context
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // The adapter gets the factory and the list before any data arrives.
        adapter = SimpleRecyclerAdapter(mViewBridgeFactory)
        dataList = ArrayList<QuizCategoryBean.CategoryInfo>()
        adapter?.setItems(dataList)
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = this@MyTestFragment.adapter
            addItemDecoration(TestItemDecoration())
        }
        binding.refreshLayout.apply {
            setDragRate(0.5f)
            setEnableLoadMore(true)
            setOnRefreshListener(MyTestRefreshListener(this@MyTestFragment))
        }
        model = ViewModelProviders.of(this).get(RequestViewModel::class.java)
        activity?.let {
            // The activity scope lets other fragments of the same activity share this state; it
            // stays null while detached.
            mineState = ViewModelProviders.of(it).get(MineStateViewModel::class.java)
        }
        // appActivity comes from BaseFragment.
        model?.loadCategories(appActivity)
        // Both observers are bound to this fragment's view lifecycle and stop receiving once the
        // view is destroyed.
        model?.getCategoryLiveData()?.observe(viewLifecycleOwner, MyTestCategoryObserver(this))
        model?.loadIntArray()
        model?.getIntArrayLiveData()?.observe(viewLifecycleOwner, TestProgressObserver(this))
    }

    val timeoutMillis = 5000

    var lastUpdateTime: Long = 0

}
