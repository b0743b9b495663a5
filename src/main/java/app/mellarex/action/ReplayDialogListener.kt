/*
 * On onClick2, clears pending and restarts the current game. It then reports a finish event tagged
 * "2" at the current display index.
 */
package app.mellarex.action

import app.quiz.StatTracker
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class ReplayDialogListener constructor(val owner: DialogOwner) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.fragment.pending = false
        owner.fragment.gameViewModel.replayCurrent()
        StatTracker.createPrefixC().run {
            withEvent("test_content_finish")
            entryName = owner.fragment.getGameType()
            tabName = owner.fragment.getQuizRawData().quiz_id
            locationName = owner.fragment.gameViewModel.getDisplayIndex().toString()
            assignObjectName = "2"
            report(false)
        }
    }
}
