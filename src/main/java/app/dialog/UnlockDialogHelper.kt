/*
 * Decides whether to show the unlock dialog for an entry and shows it when allowed. The gate needs
 * the MMKV like flag unset and dialog_count below 2; then the entry's own field in A/B item 887
 * must equal "1". The test, palm, brain and baby entries also report option_unlock_show with tab
 * names "1" to "4"; the heart entry shows without reporting. This helper only reads dialog_count
 * and never writes it, and it returns true only when the dialog was shown.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.abtest.AbTestCache
import app.quiz.StatTracker
import config.RateDialogAbConfig
import com.zalrelin.bottle.page.about.UnlockDialogFragment
import com.tencent.mmkv.MMKV

object UnlockDialogHelper {
    fun showUnlockDialog(activity: FragmentActivity, from: String): Boolean {
        // 未设置 like 标记且 dialog_count 小于 2 时才检查各入口的解锁开关
        if (!MMKV.defaultMMKV().decodeBool("like") && MMKV.defaultMMKV().decodeInt("dialog_count") < 2) {
            // An entry name matching no branch falls through to return false.
            when (from) {
                "ENTRANCE_TEST" -> {
                    // A null item makes item?.testUnlock null, which is not "1", so the switch
                    // stays off and nothing shows.
                    val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
                    val switch = "1" == item?.testUnlock
                    if (switch) {
                        // This entry reports before showing; the palm, brain and baby entries show
                        // first and report afterwards.
                        val tracker = StatTracker.createPrefixC()
                        tracker.withEvent("option_unlock_show")
                        tracker.tabName = "1"
                        tracker.report(false)
                        UnlockDialogFragment.show2(activity.supportFragmentManager, from)
                        return true
                    }
                }
                "ENTRANCE_PALM" -> {
                    val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
                    val switch = "1" == item?.palmUnlock
                    if (switch) {
                        UnlockDialogFragment.show2(activity.supportFragmentManager, from)
                        val tracker = StatTracker.createPrefixC()
                        tracker.withEvent("option_unlock_show")
                        tracker.tabName = "2"
                        tracker.report(false)
                        return true
                    }
                }
                "ENTRANCE_BRAIN" -> {
                    val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
                    val switch = "1" == item?.brainUnlock
                    if (switch) {
                        UnlockDialogFragment.show2(activity.supportFragmentManager, from)
                        val tracker = StatTracker.createPrefixC()
                        tracker.withEvent("option_unlock_show")
                        tracker.tabName = "3"
                        tracker.report(false)
                        return true
                    }
                }
                "ENTRANCE_BABY" -> {
                    val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
                    val switch = "1" == item?.babyUnlock
                    if (switch) {
                        UnlockDialogFragment.show2(activity.supportFragmentManager, from)
                        val tracker = StatTracker.createPrefixC()
                        tracker.withEvent("option_unlock_show")
                        tracker.tabName = "4"
                        tracker.report(false)
                        return true
                    }
                }
                "ENTRANCE_HEART" -> {
                    // The heart entry shows the dialog but sends no tracking event.
                    val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
                    val switch = "1" == item?.heartRateUnlock
                    if (switch) {
                        UnlockDialogFragment.show2(activity.supportFragmentManager, from)
                        return true
                    }
                }
            }
        }
        // Reached when the gate fails, the entry is unknown or its switch is not "1".
        return false
    }
}
