package com.zalrelin.bottle.mvvm.bean

import androidx.annotation.StringRes
import androidx.collection.ArrayMap

/**
 * desc: 游戏的相关参数配置
 */
data class GameConfigBean(
    val id: String,
    @StringRes val title: Int,
    @StringRes val tips: Int,
    val views: ArrayList<GameView>,
    val answer: ArrayMap<Int, GameViewTarget>
)
