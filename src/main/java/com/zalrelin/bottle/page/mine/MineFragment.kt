/*
 * Builds the profile screen: a header with name, birth text and round avatar, a two-page pager
 * with a tab indicator, and a delete button for the page in view. State is shared through a
 * MineStateViewModel taken from the host activity. A delete click calls toggleDelete, and the
 * posted value reaches StateObserver, which locks swiping and swaps the icon. Empty-state values
 * for the page in view hide the button and end delete mode, while EventBus events reload the
 * avatar or reset the icon.
 */
package com.zalrelin.bottle.page.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.widget.ViewPager2
import app.pay.PayManager
import app.pay.SubEntrance
import event.PalmCancelDeleteEvent
import event.QuizEventMarker
import app.avatar.AvatarPaths
import app.analysis.util.AppUtils
import app.image.ImageLoader
import app.mine.IndicatorContext
import app.mine.MineStateData
import app.subscribe.SubPageLauncher
import app.quiz.StatTracker
import app.util.ImageDecoder
import app.util.ToastHelper
import com.bumptech.glide.request.RequestOptions
import com.zalrelin.bottle.R
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentMineBinding
import com.zalrelin.bottle.page.about.AboutActivity
import com.zalrelin.bottle.page.mine.mytest.MyTestFragment
import com.zalrelin.bottle.widget.AutofitTextView.AutofitTextView
import com.zalrelin.bottle.widget.ThemeTextView
import com.tencent.mmkv.MMKV
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentMineBinding
    private var stateViewModel: MineStateViewModel? = null
    /**
     * Page order fixes pager positions: 0 is the palm page and 1 the test page, and these
     * positions are the targets compared in StateObserver.
     */
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * Reports each page selection with a one-based entry name, so selecting position 0 sends "1"
     * and position 1 sends "2".
     */
    private val pagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("person_tab")
            tracker.entryName = (position + 1).toString()
            tracker.report(false)
        }
    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, com.test.seekme.R.layout.fragment_mine, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, so it follows the fragment instance
        // rather than its view.
        AppUtils.registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each new view registers the callback on
        // its own pager.
        mBinding.viewpager.unregisterOnPageChangeCallback(pagerChangeCallback)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume so values stored while another screen was in front show on return;
        // a missing key yields null and an empty text.
        val name = MMKV.defaultMMKV().decodeString("key_profile_name")
        mBinding.userProfile.findViewById<AutofitTextView>(R.id.tv_name).text = name
        val birth = MMKV.defaultMMKV().decodeString("key_profile_birth")
        mBinding.userProfile.findViewById<ThemeTextView>(R.id.tv_birth).text = birth
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Taken from the activity scope, so it lives as long as the activity; it stays null
            // when the fragment has no activity.
            stateViewModel = ViewModelProviders.of(it)[MineStateViewModel::class.java]
        }
        fragments = ArrayList()
        val palmFragment: Fragment = MyPalmFragment()
        val testFragment: Fragment = MyTestFragment()

        fragments.add(palmFragment)
        fragments.add(testFragment)

        // The adapter uses the activity's fragment manager and lifecycle for its pages; without an
        // activity the adapter stays null.
        mBinding.viewpager.adapter = activity?.let { MineFragmentPagerAdapter(it, fragments) }
        val tab = mBinding.tab
        tab.setViewPager2(mBinding.viewpager)
        val context: Context = requireContext()
        mBinding.tab.adapter = IndicatorContext(context)
        mBinding.viewpager.registerOnPageChangeCallback(pagerChangeCallback)

        mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_edit).setOnClickListener(this)
        mBinding.userProfile.findViewById<ConstraintLayout>(R.id.sub_entrance)
            .setOnClickListener(this)
        mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_about).setOnClickListener(this)
        mBinding.ivDelete.setOnClickListener(this)

        stateViewModel?.isDataEmptyLiveData
            ?.observe(this, StateObserver(StateObserver.TYPE_DATA_EMPTY, this))
        stateViewModel?.deleteActionLiveData
            ?.observe(this, StateObserver(StateObserver.TYPE_DELETE_ACTION, this))

        refreshAvatar()
    }

    override fun onClick(v: View?) {
        // Each branch identifies the clicked view by comparing it with views found again in the
        // header, so a view not listed here does nothing.
        if (v == mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_edit)) {
            val activity = activity ?: return
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("person_edit_info")
            tracker.report(false)
            MyProfileActivity.start(activity)
        } else if (v == mBinding.userProfile.findViewById<ConstraintLayout>(R.id.sub_entrance)) {
            (activity as? AppCompatActivity)?.let { activity ->
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("person_suc")
                tracker.report(false)
                // Premium users get a confirmation toast; everyone else is sent to the
                // subscription page with the KING entrance.
                if (PayManager.instance.isPremium) {
                    ToastHelper
                        .show(resources.getString(com.test.seekme.R.string.sub_successfully))
                } else {
                    SubPageLauncher.launch(activity, SubEntrance.KING)
                }
            }
        } else if (v == mBinding.ivDelete) {
            // The current page index travels as the target, but the flag toggled is a single one
            // for all pages.
            stateViewModel?.toggleDelete(mBinding.viewpager.currentItem)
        } else if (v == mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_about)) {
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("home_set")
            tracker.report(true)
            AboutActivity.start(AppUtils.getAppContext(this))
        }
    }

    private fun refreshAvatar() {
        // post waits until the view has been laid out, so the width and height used as the decode
        // size are no longer 0.
        mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_profile).post {
            val file = AvatarPaths.getAvatarFile(AppUtils.getAppContext(this))
            val bitmap = ImageDecoder.decodeFile(
                file,
                mBinding.userProfile.findViewById<ImageView>(R.id.iv_profile).width,
                mBinding.userProfile.findViewById<ImageView>(R.id.iv_profile).height
            )
            // When decoding gives null, the view keeps whatever it already shows.
            if (bitmap != null) {
                ImageLoader.displayImage(
                    mBinding.userProfile.findViewById<AppCompatImageView>(R.id.iv_profile),
                    bitmap,
                    RequestOptions.bitmapTransform(CircleCrop()).placeholder(com.test.seekme.R.drawable.ic_avatar)
                        .error(com.test.seekme.R.drawable.ic_avatar)
                )
            }
        }
    }

    @Subscribe
    fun onHeadChange(event: QuizEventMarker) {
        refreshAvatar()
    }

    @Subscribe
    fun onCancelDelete(event: PalmCancelDeleteEvent) {
        // Only the icon is reset here; deleteFlag in the view model and the pager's swipe lock are
        // left as they are.
        mBinding.ivDelete.setImageResource(com.test.seekme.R.drawable.ic_delete_white)
    }

    /**
     * One class serves both streams; kind is fixed at construction, and the fragment reference
     * gives access to its binding and view model.
     */
    private class StateObserver(
        private val kind: Int,
        private val fragment: MineFragment
    ) : Observer<MineStateData> {

        companion object {
            const val TYPE_DATA_EMPTY = 0
            const val TYPE_DELETE_ACTION = 1
        }

        override fun onChanged(stateData: MineStateData) {
            when (kind) {
                TYPE_DATA_EMPTY -> {
                    // Values for a page not in view are dropped: an empty state posted for target
                    // 1 while position 0 shows changes nothing.
                    if (stateData.target == fragment.mBinding.viewpager.currentItem) {
                        AppUtils.setVisibleOrHidden(fragment.mBinding.ivDelete, !stateData.value)
                        // When the page in view becomes empty during delete mode, toggling ends
                        // delete mode, which posts false and so restores swiping and the delete
                        // icon.
                        if (stateData.value && fragment.stateViewModel?.isDeleteSelected() == true) {
                            fragment.stateViewModel?.toggleDelete(fragment.mBinding.viewpager.currentItem)
                        }
                    }
                }
                TYPE_DELETE_ACTION -> {
                    // Swiping is blocked while delete mode is on and the icon turns to
                    // ic_right_white; false brings back swiping and ic_delete_white.
                    fragment.mBinding.viewpager.isUserInputEnabled = !stateData.value
                    fragment.mBinding.ivDelete.setImageResource(
                        if (stateData.value) com.test.seekme.R.drawable.ic_right_white else com.test.seekme.R.drawable.ic_delete_white
                    )
                }
            }
        }
    }
}
