/*
 * When run, opens expert scheme selection for the fragment's report type, but only while the
 * fragment's expertOpened flag is false.
 */
package app.palm.listener

import com.zalrelin.bottle.page.palm.PalmResultFragment
import com.zalrelin.bottle.page.pd.ExpertSchemeActivity

/**
 * 打开专家方案
 */
class ExpertSchemeRunnable(val fragment: PalmResultFragment) : Runnable {
    override fun run() {
        if (!fragment.expertOpened) {
            ExpertSchemeActivity.startSelect(fragment.appActivity, fragment.reportType)
        }
    }
}
