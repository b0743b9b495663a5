/*
 * Holds the activity-wide analyzing flag and the edited title. setAnalyzing updates the readable
 * flag at once and posts the change to observers.
 */
package com.zalrelin.bottle.page.baby

import androidx.lifecycle.ViewModel
import com.zalrelin.bottle.mvvm.livedata.UnPeekLiveData

class BabyAnalysisViewModel : ViewModel() {
    /**
     * Starts true, so isAnalyzing reads true before any call.
     */
    private var analyzing = true
    val analyzingLiveData by lazy { UnPeekLiveData<Boolean>() }
    val isAnalyzing: Boolean
        get() = analyzing

    fun setAnalyzing(isAnalyzing: Boolean) {
        this.analyzing = isAnalyzing
        analyzingLiveData.postValue(analyzing)
    }

    var title: String = ""
}
