/*
 * Manages one image slot and its loading overlay. The overlay is inflated from a stub on the first
 * showLoading call and reused after that. showLoading shows the progress bar, hideLoading fades
 * the overlay out, and setClickAction swaps the progress bar for a tappable reload view. The last
 * two act only after showLoading has run once.
 */
package app.quiz.image

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import app.analysis.util.gone
import app.analysis.util.visiable
import com.test.seekme.R

abstract class AbsQuizImageViewManager(val rootView: View) {
    abstract val quizImageId: Int
    abstract val loadingId: Int

    private var progressBar: ProgressBar? = null
    private var reloadView: View? = null
    private var inflatedView: View? = null

    /**
     * Both views are looked up on first access by the ids that subclasses supply, so the ids must
     * be set before quizImage or loadingStub is first read.
     */
    val quizImage: ImageView by lazy { rootView.findViewById<ImageView>(quizImageId) }
    val container: View get() = quizImage.parent as View
    private val loadingStub: ViewStub by lazy { rootView.findViewById<ViewStub>(loadingId) }

    /**
     * Before showLoading has inflated the overlay, all three fields are null and this call does
     * nothing.
     */
    fun setClickAction(clickAction: View.OnClickListener) {
        progressBar?.gone()
        reloadView?.visiable()
        inflatedView?.setOnClickListener(clickAction)
    }

    fun showLoading() {
        // A ViewStub can be inflated only once, so the inflated view and its children are cached
        // and reused on later calls.
        if (inflatedView == null) {
            inflatedView = loadingStub.inflate()
            progressBar = inflatedView?.findViewById(R.id.progress)
            reloadView = inflatedView?.findViewById(R.id.reload)
        }
        // This cancels any fade still running from hideLoading, whose end action would otherwise
        // hide the overlay again. The alpha is reset because a finished fade leaves it at 0.
        inflatedView?.animate()?.cancel()
        inflatedView?.alpha = 1f
        inflatedView?.visiable()
        progressBar?.visiable()
        reloadView?.gone()
    }

    fun hideLoading() {
        // The overlay fades over 300 ms and is then set to gone, so it stops taking space and
        // touches.
        inflatedView?.animate()?.setDuration(300)?.alpha(0f)?.withEndAction {
            inflatedView?.gone()
        }?.start()
    }
}
