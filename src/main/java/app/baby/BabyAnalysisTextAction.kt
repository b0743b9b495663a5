/*
 * Takes a result string, publishes it as the result URL and clears the analyzing flag.
 */
package app.baby

import com.zalrelin.bottle.page.baby.BabyAnalysisFragment

class BabyAnalysisTextAction(val fragment: BabyAnalysisFragment) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        fragment.babyViewModel.publishResultUrl(text)
        fragment.analysisViewModel.setAnalyzing(false)
    }
}
