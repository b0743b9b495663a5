/*
 * Holds the ordered level configs for one quiz and a cursor into them. next, previous and
 * replayCurrent post the chosen config. publishProgress posts the 1-based position and the total.
 * The cursor starts before the first level, so the first next() selects index 0.
 */
package com.zalrelin.bottle.page.mellarex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analysis.util.BrainGameRepository
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

class GameViewModel:ViewModel() {

    private val configLiveData = MutableLiveData<GameConfigBean>()
    private val progressLiveData = MutableLiveData<GameProgress>()

    /**
     * -1 means no level is selected yet.
     */
    private var currentIndex = -1
    private val progress = GameProgress(0,0)
    private var configs: ArrayList<GameConfigBean> = arrayListOf()

    fun loadQuiz(quizId: String) {
        // Replaces the list but keeps the cursor.
        configs = BrainGameRepository.buildGameConfigs(quizId)
        publishProgress()
    }

    fun getConfigLiveData(): MutableLiveData<GameConfigBean> {
        return configLiveData
    }

    fun getProgressLiveData(): MutableLiveData<GameProgress> {
        return progressLiveData
    }

    fun hasNext() = currentIndex + 1 < configs.size

    /**
     * With 3 levels: index 0 gives false, index 2 gives true.
     */
    fun hasPrevious() = currentIndex - 1 >=0 && currentIndex<configs.size

    fun next() {
        if (hasNext()) {
            configLiveData.postValue(configs[++currentIndex])
            publishProgress()
        }
    }

    fun previous() {
        if (hasPrevious()) {
            configLiveData.postValue(configs[--currentIndex])
            publishProgress()
        }
    }

    fun replayCurrent(){
        // Reposts the same config without changing progress.
        configLiveData.postValue(configs[currentIndex])
    }

    fun publishProgress() {
        // The same GameProgress instance is mutated and reposted each time; for example, index 0
        // of 5 posts curIndex 1, size 5.
        progress.curIndex = currentIndex+1
        progress.size = configs.size
        progressLiveData.postValue(progress)
    }

    fun getDisplayIndex():Int{
        return currentIndex+1
    }

    data class GameProgress(var curIndex: Int,var size: Int)


}
