/*
 * Runs a simulated palm analysis on two PalmAnalysisProgressFragment pages inside a ViewPager2
 * that the user cannot swipe. startLoadingState steps through values 1 to 12, one every 500 ms.
 * updateProgress sends steps 1 to 6 to the first page, turns to the second page at step 7, and
 * sends steps 8 to 12 to the second page. After the last step the caller's listener runs. The
 * source value from the arguments decides which stats event is reported: 1031 reports when the
 * view is created, and 1030 reports when the fragment is hidden.
 */
package com.zalrelin.bottle.page.palm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analysis.util.AppUtils
import app.quiz.StatTracker
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentPalmAnalysisBinding
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.palm.viewmodel.PalmAnalysisViewModel
import com.test.seekme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PalmAnalysisFragment : BaseFragment() {
    private lateinit var dataBinding : FragmentPalmAnalysisBinding
    /**
     * Filled once in onViewCreated, and the adapter hands out these same instances; updateProgress
     * indexes 0 and 1 directly, so it must not run before onViewCreated.
     */
    private val progressFragments = ArrayList<PalmAnalysisProgressFragment>()
    // initialize the progress related data
    private val fingerTitleIds = intArrayOf(R.string.finger_analysis, R.string.thumb_analysis,
        R.string.index_finger_analysis1, R.string.middle_finger_analysis, R.string.ring_finger_analysis,
        R.string.little_finger_analysis, R.string.hand_palm_analysis, R.string.palm_analysis
    )
    private val palmTitleIds = intArrayOf(R.string.palm_print_analysis, R.string.cause_line_analysis,
        R.string.index_finger_analysis, R.string.palm_style_analysis,
        R.string.career_line_analysis, R.string.marriage_line_analysis
    )
    /**
     * This is the default when no arguments were set; onViewCreated overwrites it from the bundle.
     */
    private var source = 1030
    private var loadingJob: Job? = null
    /**
     * Set in onResume and read when the fragment is hidden to report how long it was shown.
     */
    private var lastResumeTime = 0L
    /**
     * Cleared only after the simulated loading has finished all twelve steps.
     */
    var interactive = true

    companion object {
        fun newInstance(source : Int): PalmAnalysisFragment {
            val fragment = PalmAnalysisFragment()
            fragment.arguments = Bundle()

            val arguments = fragment.arguments
            if (arguments != null) {
                // bundle.from(value) writes the source into the bundle, and bundle.from() later
                // reads it back.
                arguments.from(source)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_palm_analysis,container,false)
        val viewModel = getViewModel2(PalmAnalysisViewModel::class.java)
        // With swiping off, only updateProgress changes the page.
        dataBinding.vpProgress.isUserInputEnabled = false
        return dataBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppUtils.logInfo(this,"PalmAnalysis","onHiddenChanged = $hidden")
        if (hidden) {
            loadingJob?.cancel()
            if (1030 == source) {
                StatTracker.createPrefixC().apply {
                    withEvent("palm_infoing")
                    // Example: resumed at 10,000 ms and hidden at 13,700 ms gives 3,700 / 1000 = 3
                    // with integer division, reported as "3".
                    tabName = ((System.currentTimeMillis() - lastResumeTime) / 1000).toString()
                    report(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            source = it.from()
        }

        if (1031 == source) {
            StatTracker.createPrefixC().apply {
                withEvent("guide_palm_infoing")
                report(true)
            }
        }
        // This check keeps the list from growing when the view is recreated while the same
        // fragment instance lives on.
        if (progressFragments.isEmpty()) {
            progressFragments.add(PalmAnalysisProgressFragment.newInstance(fingerTitleIds,1))
            progressFragments.add(PalmAnalysisProgressFragment.newInstance(palmTitleIds,2))
        }

        dataBinding.vpProgress.adapter = ProgressAdapter(this)
    }

    inner class ProgressAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


        override fun createFragment(position: Int): Fragment {
            return progressFragments[position]
        }

        override fun getItemCount(): Int {
            return progressFragments.size
        }

    }

    // update the progress to the two related fragments
    fun updateProgress(progress : Int) {
        // Step 5 advances the first page, and step 7 only scrolls. Step 8 passes the raw value 8
        // to the second page, not a position counted from that page's start.
        if (1 <= progress && 6 >= progress) {
            progressFragments[0].advanceAndScroll(progress)
        }
        if (7 == progress) {
            dataBinding.vpProgress.setCurrentItem(1,true)
        }
        if (8 <= progress && 12 >= progress) {
            progressFragments[1].advanceAndScroll(progress)
        }
    }

    // start the loading state with progress
    fun startLoadingState(listener: () -> Unit) {
        // just mock the simulated progress change, delayed 500 millis per change
        lifecycleScope.launch(Dispatchers.Main) {
            // Twelve steps at 500 ms each take about six seconds. The coroutine belongs to
            // lifecycleScope, so it is cancelled if the fragment is destroyed.
            for (i in 1..12) {
                delay(500)
                updateProgress(i)
            }
            // The flag change and the listener call happen only after every step has run, on the
            // main thread.
            interactive = false
            listener.invoke()
        }
    }


}
