/*
 * A no-argument callback that shows the fragment's network error dialog through that fragment's
 * child fragment manager.
 */
package app.baby

import com.zalrelin.bottle.page.baby.BabyAnalysisFragment

class BabyAnalysisDialogAction(val fragment: BabyAnalysisFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.networkErrorDialog.showDialog(
            fragment.childFragmentManager
        )
    }
}
