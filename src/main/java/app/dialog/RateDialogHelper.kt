/*
 * Shows the rating dialog and reports that it was shown. Automatic requests pass only when A/B
 * item 887 has switchValue "1" and neither the like flag nor the flag keyed by the entry name is
 * set in MMKV. The entry flag is then written, so each entry name shows automatically at most
 * once. Manual requests always show, and the return value tells whether the dialog appeared.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.abtest.AbTestCache
import app.analysis.util.AppUtils
import app.quiz.StatTracker
import config.RateDialogAbConfig
import com.zalrelin.bottle.page.about.MarkDialogFragment
import com.tencent.mmkv.MMKV

object RateDialogHelper {
    fun showRateDialog(activity: FragmentActivity, isAuto: Boolean, from: String): Boolean {
        AppUtils.logDebugWithFlag(this, "isAuto", "isAuto == $isAuto")

        // decodeBool returns false for a missing key, so an entry never shown before passes the
        // flag check.
        if (isAuto) {
            // 评分弹框开关
            val item = AbTestCache.instance.getAbItem(887) as RateDialogAbConfig?
            val switch = "1" == item?.switchValue
            // 还要求 like 标记与该入口的标记都未设置
            if (switch && !MMKV.defaultMMKV().decodeBool("like") && !MMKV.defaultMMKV().decodeBool(from)) {
                MarkDialogFragment.newInstance(from).show(activity.supportFragmentManager, "mark")
                // Written after showing, so the same from key fails the check next time; other
                // keys keep their own flags.
                MMKV.defaultMMKV().encode(from, true)
                val tracker = StatTracker.createPrefixC()
                tracker.withEvent("option_rate_show")
                // "1" marks the automatic path; the manual branch sends "2".
                tracker.entryName = "1"
                // from_main maps to "2" and from_result to "1"; any other entry sends an empty tab
                // name.
                tracker.tabName = when (from) {
                    "from_main" -> "2"
                    "from_result" -> "1"
                    else -> ""
                }
                tracker.report(false)
                return true
            }
            return false
        } else {
            // This path checks no switch and writes no MMKV flag, so it can show again and again
            // and does not block a later automatic show.
            MarkDialogFragment.newInstance(from).show(activity.supportFragmentManager, "mark")
            val tracker = StatTracker.createPrefixC()
            tracker.withEvent("option_rate_show")
            tracker.entryName = "2"
            tracker.report(false)
            return true
        }
    }
}
