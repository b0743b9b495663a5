/*
 * Shows a progress list under a processing-picture heading, steps through it on a one-second
 * timer, then announces completion over EventBus. The timed sequence runs in the fragment's
 * lifecycleScope on the main thread, so it stops if the fragment is destroyed before the event is
 * posted. The analytics report is sent right away without waiting for the sequence.
 */
package com.zalrelin.bottle.page.cartoon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import event.LoadingFinishEvent
import app.quiz.StatTracker
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentBabyProgressingBinding
import com.zalrelin.bottle.page.baby.BabyAnalysisProgressAdapter
import com.test.seekme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CartoonProgressingFragment : BaseFragment() {
    private lateinit var binding: FragmentBabyProgressingBinding
    private val adapter = BabyAnalysisProgressAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_baby_progressing, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.themeTextView6.text = resources.getString(R.string.processing_picture)
        adapter.progressData = arrayListOf()
        lifecycleScope.launch(Dispatchers.Main) {
            //reset
            adapter.clearLoadingStates()
            delay(1000)
            //设置loading状态
            val lastIndex = adapter.progressData.size - 1
            //从前向后加载
            for (index in 0 until lastIndex) {
                adapter.setLoadingState(index, false)
                delay(1000)
            }
            EventBus.getDefault().post(LoadingFinishEvent(true))
        }

        val report = StatTracker.createPrefixC()
        report.withEvent("baby_infoing")
        //发送事件
        report.report(false)
    }
}
