/*
 * Runs when a game ends. On a passed game with more games left, it reports a finish event and
 * shows the passed dialog. After the last game, it saves the unlocked level and opens the result
 * page.
 */
package app.mellarex.action

import app.analysis.util.BrainGameRepository
import app.quiz.StatTracker
import com.zalrelin.bottle.page.mellarex.GameSolveFragment
import com.test.seekme.R
import com.tencent.mmkv.MMKV

class GameFinishCallback constructor(val fragment: GameSolveFragment) : (String, Boolean) -> Unit {
    override fun invoke(id: String, repealReveal: Boolean) {
        // A false flag means nothing happens for this call.
        if (repealReveal) {
            if (fragment.gameViewModel.hasNext()) {
                fragment.passedDialog.message = (
                    fragment.getString(
                        R.string.game_number, fragment.gameViewModel.getDisplayIndex()
                    )
                )
                StatTracker.createPrefixC().run {
                    withEvent("test_content_finish")
                    entryName = fragment.getGameType()
                    tabName = fragment.getQuizRawData().quiz_id
                    locationName = fragment.gameViewModel.getDisplayIndex().toString()
                    report(false)
                }
                // pending keeps the dialog from showing twice; NextLevelDialogListener and
                // ReplayDialogListener clear it again.
                if (!fragment.pending) {
                    fragment.pending = true
                    fragment.passedDialog.showDialog(fragment.childFragmentManager)
                }
            } else {
                fragment.getQuizRawData().quiz_id?.let {
                    val index = BrainGameRepository.parseLevel(it)
                    // The saved level only grows and stays below 9. Parsed level 3 stores 4 if the
                    // saved level is under 4, while parsed level 8 stores nothing.
                    if (index + 1 < 9 && index + 1 > BrainGameRepository.getGameLevel()) {
                        MMKV.defaultMMKV().encode("key_game_level", index + 1)
                    }
                }
                fragment.gotoQuizViewResultPage()
            }
        }
    }

}
