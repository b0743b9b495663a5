/*
 * Updates the progress text, back button visibility and reveal image from each GameProgress
 * emission.
 */
package app.mellarex.action

import androidx.lifecycle.Observer
import app.analysis.util.setVisibleOrHidden
import com.zalrelin.bottle.page.mellarex.GameSolveFragment
import com.zalrelin.bottle.page.mellarex.GameViewModel

class ProgressObserver(val fragment: GameSolveFragment) : Observer<GameViewModel.GameProgress> {
    override fun onChanged(t: GameViewModel.GameProgress) {
        fragment.binding.tvProgressHint.text = "${t.curIndex}/${t.size}"
        fragment.binding.ivBack.setVisibleOrHidden(fragment.gameViewModel.hasPrevious())
        // Position 3 of 10 gives 0.2. A size of 0 yields NaN or Infinity rather than an exception.
        fragment.updateRevealImageProgress((t.curIndex - 1).toFloat() / t.size)
    }

}
