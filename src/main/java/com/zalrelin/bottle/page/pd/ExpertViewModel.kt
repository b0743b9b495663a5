/*
 * Holds two Int LiveData channels, each created on first access, that the expert activity and its
 * fragment post to or observe.
 */
package com.zalrelin.bottle.page.pd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ExpertViewModel(application: Application) : AndroidViewModel(application) {

    val waitingShowLiveData by lazy {
        MutableLiveData<Int>()
    }

    val requestQuitLiveData by lazy {
        MutableLiveData<Int>()
    }

}
