/*
 * Shows a vertical list of analysis steps in a RecyclerView and ticks them off as the host calls
 * advanceAndScroll. newInstance packs the step string resources and a layout type into arguments.
 * onViewCreated turns them into beans that all start loading, with title rows at index 0 and, for
 * type 1, also at index 6, and hands them to the adapter. Each later advanceAndScroll scrolls
 * ahead and then lets the adapter mark the next step done.
 */
package com.zalrelin.bottle.page.palm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentPalmAnalysisProgressBinding
import com.zalrelin.bottle.mvvm.bean.PalmAnalysisProgressBean
import com.test.seekme.R

class PalmAnalysisProgressFragment: BaseFragment() {
    companion object {
        fun newInstance(data: IntArray, type: Int):PalmAnalysisProgressFragment {
            val fragment = PalmAnalysisProgressFragment().apply {
                arguments = Bundle().apply {
                    putIntArray("key_data", data)
                    putInt("key_type", type)
                }
            }
            return fragment
        }
    }
    private lateinit var dataBinding: FragmentPalmAnalysisProgressBinding
    /**
     * Held as a field, so the adapter outlives the view, and onViewCreated swaps in a fresh list
     * each time the view is created.
     */
    private val adapter = PalmAnalysisProgressAdapter()

    /**
     * Scrolls before advancing and aims four rows past the current step, so upcoming steps stay in
     * view. For example, at the start (-1) with ten rows it scrolls to row 3, then the adapter
     * moves to position 0.
     */
    fun advanceAndScroll(index: Int) {
        if (adapter.currentPosition + 1 < adapter.itemCount) {
            dataBinding.rvProgress.smoothScrollToPosition(adapter.currentPosition + 4)
        }
        adapter.advance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_palm_analysis_progress, container, false)
        dataBinding.rvProgress.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dataBinding.rvProgress.adapter = adapter
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty list and type 0, which takes the single-title branch.
        val data = arguments?.getIntArray("key_data") ?: intArrayOf()
        val beanList = arrayListOf<PalmAnalysisProgressBean>()
        val type = arguments?.getInt("key_type") ?: 0
        // Type 1 has a second title at index 6; 1001 is a title item, 1002 a progress item
        if(type == 1) {
            for(index in data.indices) {
                if(index == 0 || index == 6) {
                    beanList.add(PalmAnalysisProgressBean(data[index], 1001, true))
                } else {
                    beanList.add(PalmAnalysisProgressBean(data[index], 1002, true))
                }
            }
        } else {
            for(index in data.indices) {
                if(index == 0) {
                    beanList.add(PalmAnalysisProgressBean(data[index], 1001, true))
                } else {
                    beanList.add(PalmAnalysisProgressBean(data[index], 1002, true))
                }
            }
        }

        adapter.setProgressData(beanList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
