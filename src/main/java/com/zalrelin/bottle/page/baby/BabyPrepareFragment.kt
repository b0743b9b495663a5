/*
 * Shows the prepare screen of the baby feature. Tapping the mom or dad avatar moves the shared
 * BabyViewModel to workflow step 1 or 3. Once both avatars are filled, picking a gender moves it
 * to step 2. Avatar LiveData from the activity-scoped view model fills the two image views, and
 * each update re-checks whether the gender buttons can appear. Taps and screen views are reported
 * through StatTracker before any step change.
 */
package com.zalrelin.bottle.page.baby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentBabyPrepareBinding
import com.test.seekme.R
import app.analysis.util.AppUtils
import app.quiz.StatTracker

class BabyPrepareFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so the avatars and steps are shared with the capture fragment.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProviders.of(requireActivity()).get(BabyViewModel::class.java)
    }

    private val babyViewModel by viewModelLazy

    private lateinit var binding: FragmentBabyPrepareBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_baby_prepare,
                container,
                false
            )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // tvBoy is made visible in updateHint once both avatars exist, so its visibility tells
        // which of the two ready events to report.
        val event = if (binding.tvBoy.isVisible) "baby_ready2" else "baby_ready1"
        StatTracker.createPrefixC().apply {
            withEvent(event)
            report(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener(this)
        binding.ivMon.setOnClickListener(this)
        binding.ivDad.setOnClickListener(this)
        binding.tvGirl.setOnClickListener(this)
        binding.tvBoy.setOnClickListener(this)
        //注册数据变化
        babyViewModel.dadBitmapLiveData.observe(viewLifecycleOwner, {
            binding.ivDad.setAvatar(it)
            updateHint(this@BabyPrepareFragment)
        })
        babyViewModel.monBitmapLiveData.observe(viewLifecycleOwner, {
            binding.ivMon.setAvatar(it)
            updateHint(this@BabyPrepareFragment)
        })
    }

    /**
     * Runs after each avatar update. Nothing changes until both avatars are present, and the
     * buttons are never hidden again here. After that, every update repeats the hint, the
     * visibility change and the baby_ready2 report.
     */
    private fun updateHint(babyPrepareFragment: BabyPrepareFragment) {
        if (!babyPrepareFragment.binding.ivDad.isAvatarMissing()
            && !babyPrepareFragment.binding.ivMon.isAvatarMissing()
        ) {
            babyPrepareFragment.binding.tvHint.text =
                babyPrepareFragment.getText(R.string.baby_gender_select_hint)
            AppUtils.setVisible(babyPrepareFragment.binding.tvBoy)
            AppUtils.setVisible(babyPrepareFragment.binding.tvGirl)
            StatTracker.createPrefixC().apply {
                withEvent("baby_ready2")
                report(false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> activity?.finish()
            R.id.iv_mon -> {
                StatTracker.createPrefixC().apply {
                    withEvent("baby_ready_add")
                    entryName = "1"
                    // "1" means no mom bitmap exists yet, and "2" means one already exists.
                    tabName = if (babyViewModel.momBitmap == null) "1" else "2"
                    report(false)
                }
                // Step 1 is what the capture fragment reads as mom; the dad avatar uses step 3,
                // which it reads as dad.
                babyViewModel.setWorkflowStepAndNotify(1)
            }
            R.id.iv_dad -> {
                StatTracker.createPrefixC().apply {
                    withEvent("baby_ready_add")
                    entryName = "2"
                    tabName = if (babyViewModel.dadBitmap == null) "1" else "2"
                    report(false)
                }
                babyViewModel.setWorkflowStepAndNotify(3)
            }
            R.id.tv_girl -> {
                StatTracker.createPrefixC().apply {
                    withEvent("baby_gender")
                    entryName = "1"
                    report(false)
                }
                // gender is stored before the step changes, so anything reacting to step 2 already
                // sees it.
                babyViewModel.gender = "F"
                babyViewModel.setWorkflowStepAndNotify(2)
            }
            R.id.tv_boy -> {
                StatTracker.createPrefixC().apply {
                    withEvent("baby_gender")
                    entryName = "2"
                    report(false)
                }
                babyViewModel.gender = "M"
                babyViewModel.setWorkflowStepAndNotify(2)
            }
        }
    }

    /**
     * Back acts like the back icon: it closes the activity instead of returning to an earlier
     * step.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }
}
