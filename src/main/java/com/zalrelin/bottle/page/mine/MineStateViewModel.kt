/*
 * Keeps the profile screen's shared state: two LiveData streams of MineStateData, filled by
 * postDataEmptyState and toggleDelete, and a private delete-mode flag.
 */
package com.zalrelin.bottle.page.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mine.MineStateData
import app.quiz.StatTracker
import app.avatar.QuizRepository

class MineStateViewModel : ViewModel() {
    companion object {
        private val defaultIndex = 0
        const val STATE_DELETE = 1

        val limit:Int get() = 1

        fun getDefaultIndex(): Int {
            return defaultIndex
        }

        fun getPageLimit(): Int {
            return limit
        }

        /** True while no test has been finished, so the test page has nothing to delete. */
        fun isLoadCache(): Boolean {
            return QuizRepository.countCompletedQuizzes()[0] == 0
        }
    }

    val isDataEmptyLiveData: MutableLiveData<MineStateData> by lazy { MutableLiveData() }

    val deleteActionLiveData: MutableLiveData<MineStateData> by lazy { MutableLiveData() }

    /**
     * One flag serves every page; the target index passed to toggleDelete is only carried along in
     * the posted data.
     */
    private var deleteFlag: Boolean = false

    fun postDataEmptyState(type: Int, state: Boolean) {
        isDataEmptyLiveData.postValue(MineStateData(type, state))
    }

    fun isDeleteSelected(): Boolean {
        return deleteFlag
    }

    /**
     * postValue delivers on the main thread later, while isDeleteSelected reflects the new flag at
     * once; the tracker sends "1" on entering delete mode and "2" on leaving it.
     */
    fun toggleDelete(target: Int) {
        deleteFlag = !deleteFlag
        deleteActionLiveData.postValue(MineStateData(target, deleteFlag))
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("person_delete")
        tracker.entryName = if (deleteFlag) "1" else "2"
        tracker.report(false)
    }
}
