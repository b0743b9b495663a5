/*
 * Function object that produces a new, empty MutableLiveData on each call.
 */
package app.util

import androidx.lifecycle.MutableLiveData

object LiveDataFactory : () -> MutableLiveData<Any> {

    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
