/*
 * Holds the analysis state shared by the activity's fragments; every assignment to analyzingState
 * is also posted to analyzingLiveData for observers.
 */
package com.zalrelin.bottle.page.cartoon

import androidx.lifecycle.ViewModel
import com.zalrelin.bottle.mvvm.livedata.UnPeekLiveData

class CartoonAnalysisViewModel : ViewModel() {

    val analyzingLiveData: UnPeekLiveData<Int> by lazy {
        UnPeekLiveData<Int>()
    }

    // 0: finished, 1: failed, 2: analyzing
    var analyzingState: Int = 0
        set(value) {
            field = value
            analyzingLiveData.postValue(value)
        }

    fun setTitle(title: String) {
    }
}
