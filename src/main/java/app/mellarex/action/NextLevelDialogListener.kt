/*
 * On onClick2, clears pending so the passed dialog can show again and advances to the next game.
 * It then reports a finish event tagged "1", with the index read after advancing.
 */
package app.mellarex.action

import app.quiz.StatTracker
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class NextLevelDialogListener constructor(val owner: DialogOwner) : PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.fragment.pending = false
        owner.fragment.gameViewModel.next()
        StatTracker.createPrefixC().run {
            withEvent("test_content_finish")
            entryName = owner.fragment.getGameType()
            tabName = owner.fragment.getQuizRawData().quiz_id
            locationName = owner.fragment.gameViewModel.getDisplayIndex().toString()
            assignObjectName = "1"
            report(false)
        }
    }
}
