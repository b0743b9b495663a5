/*
 * Applies each emitted GameConfigBean to a GameSolveFragment: it sets the title, hands the config
 * to the game manager, and shows or hides the interceptor view based on the quiz's remaining
 * hours. It then reports a content-show stat tagged with the page entrance.
 */
package app.mellarex.action

import androidx.lifecycle.Observer
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.page.mellarex.GameSolveFragment
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import app.analysis.util.AppUtils
import app.analysis.util.BrainGameRepository
import app.quiz.StatTracker

class GameConfigObserver(private val fragment: GameSolveFragment) :
    Observer<GameConfigBean> {
    override fun onChanged(value: GameConfigBean) {
        // Only a positive title is applied as a string resource; otherwise the current title
        // stays.
        if (value.title > 0) fragment.binding.titleView.setText(value.title)
        fragment.gameManager?.bindGameConfig(value)
        val quizId = fragment.getQuizRawData().quiz_id
        if (quizId != null) {
            val hours = BrainGameRepository.getRemainingHours(quizId)
            // Zero or negative hours hide the interceptor; for example, 3 remaining hours keep it
            // visible.
            if (hours <= 0) {
                AppUtils.setGone(fragment.binding.interceptorView)
            } else {
                AppUtils.setVisible(fragment.binding.interceptorView)
            }
        }
        val tracker = StatTracker.createPrefixF()
        tracker.withEvent("test_content_show")
        fragment.getGameType()
        tracker.entryName = "brain"
        tracker.tabName = fragment.getQuizRawData().quiz_id
        // The when has no else branch, so a new entrance value needs its own mapping here before
        // this compiles.
        tracker.locationName = when (fragment.getGamePageEntrance()) {
            QuizPageEntrance.FROM_CATEGORY -> "1"

            QuizPageEntrance.FROM_RANDOM -> "2"

            QuizPageEntrance.FROM_HOME_HOT -> "3"

            QuizPageEntrance.FROM_RESULT -> "4"

            QuizPageEntrance.FROM_GALLERY -> "5"

            QuizPageEntrance.FROM_CARTOON -> "6"
        }
        tracker.report(false)
    }
}
