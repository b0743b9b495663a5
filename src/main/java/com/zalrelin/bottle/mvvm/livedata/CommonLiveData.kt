package com.zalrelin.bottle.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData the request view models hand to the API client for its results.
 */
open class CommonLiveData<T> : MutableLiveData<T>()
