/*
 * A dialog listener whose second-button action restarts the analysis in the owning
 * BabyAnalysisFragment.
 */
package app.baby

import com.zalrelin.bottle.page.baby.BabyAnalysisFragment
import com.zalrelin.bottle.page.palm.PalmAlertDialog

class BabyAnalysisCancelCallback(val owner: BabyAnalysisFragment) :
    PalmAlertDialog.OnDialogActionListener {
    override fun onClick2(dialog: PalmAlertDialog) {
        owner.restartAnalysis()
    }
}
