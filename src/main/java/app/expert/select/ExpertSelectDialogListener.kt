/*
 * Confirms the expert chosen in ExpertSelectFragment. It saves the time and bean to MMKV, posts
 * ExpertSelectEvent, opens ExpertWaitingFragment from the item's screen position and reports a
 * stat.
 */
package app.expert.select

import app.analysis.util.AppUtils
import app.quiz.StatTracker
import com.zalrelin.bottle.page.palm.PalmAlertDialog
import com.zalrelin.bottle.page.pd.ExpertSchemeActivity
import com.zalrelin.bottle.page.pd.ExpertSelectFragment
import com.zalrelin.bottle.page.pd.ExpertWaitingFragment
import com.tencent.mmkv.MMKV
import com.test.seekme.R

class ExpertSelectDialogListener(val fragment: ExpertSelectFragment) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        fragment.selectedExpert?.let { expert ->
            val now = System.currentTimeMillis()
            // This timestamp is the one ExpertSelectConfig.isCooldownExpired measures from.
            MMKV.defaultMMKV().encode("key_expert_select_timestamp", now)
            MMKV.defaultMMKV().encode("key_expert_select_data_bean", expert)
            AppUtils.postEvent(ExpertSelectEvent(expert))
            fragment.expertItemBridge?.let { viewHolder ->
                fragment.exiting = true
                val location = IntArray(2)
                // location[1] is the item's top on screen. topText and bottomText are empty if the
                // split in ExpertItemViewHolder has not run.
                viewHolder.itemView.getLocationOnScreen(location)
                AppUtils.getOrAddFragment(
                    fragment.appActivity,
                    ExpertWaitingFragment::class.java,
                    R.id.fragment_container,
                    ExpertWaitingFragment.createTopBottomArgs(
                        viewHolder.topText ?: "",
                        viewHolder.bottomText ?: "",
                        location[1],
                        fragment.selectedExpert!!
                    )
                )
            }
            val calledFrom = (fragment.appActivity as ExpertSchemeActivity).calledFromEntrance
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("palm_result_choose_expert")
            // Entrance 1031 reports "2" and any other entrance reports "1". This runs even when no
            // holder was stored.
            tracker.statObjectName = if (calledFrom == 1031) "2" else "1"
            tracker.report(false)
        }
    }
}
