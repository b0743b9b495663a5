/*
 * Runnable that finishes the waiting fragment's host activity when it runs.
 */
package app.expert.select

import com.zalrelin.bottle.page.pd.ExpertWaitingFragment

class ExpertWaitingFinishTask(val fragment: ExpertWaitingFragment) : Runnable {
    override fun run() {
        fragment.hostActivity.finish()
    }
}
