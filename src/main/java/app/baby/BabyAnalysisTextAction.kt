package app.baby

import com.zalrelin.bottle.page.baby.BabyAnalysisFragment

class BabyAnalysisTextAction(val fragment: BabyAnalysisFragment) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        BabyAnalysisFragment.babyViewModelOf(fragment).publishResultUrl(text)
        fragment.loadData2().setAnalyzing(false)
    }
}
