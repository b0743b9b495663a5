/*
 * Builds the level definitions for subjects 26 to 30. Each function returns a new GameConfigBean
 * made from an id string, a title and a tip string resource, a list of GameView entries and an
 * answer map. The functions share no state and can be called in any order, because each call
 * builds its own lists and maps. A view is identified by its first constructor argument, not by
 * its place in the list. The answer map is keyed by such a view id, and the first argument of its
 * GameViewTarget is always one of the keys in that view's dependencyViews.
 */
package app.analysis.util

import androidx.collection.ArrayMap
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameView
import com.zalrelin.bottle.mvvm.bean.GameViewTarget
import com.test.seekme.R

// 题目26-30的配置

fun getSubject26(): GameConfigBean {
    // View 0 alone has rootId 0 and drag = 4, while the other three views share rootId 1 and drag
    // = 1. View 0's dependency keys are 12 and 1, and 12 is the number the answer map names for
    // it.
    return GameConfigBean(
        "26", R.string.subject_26, R.string.tip_26, arrayListOf(
            GameView(
                0,
                0.1f,
                0.25f,
                0.2f,
                0.3f,
                drag = 4,
                rootId = 0,
                drawableResId = R.drawable.q26_left,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(12, null)
                    put(1, null)//依赖于需要的数
                }),
            GameView(
                1,
                0.26f,
                0.25f,
                0.2f,
                0.3f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q26_right,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),
            GameView(
                2,
                0.5f,
                0.25f,
                0.2f,
                0.3f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q26_equals,//等于
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                    // ArrayMap keeps one value per key, so this repeated put(1, null) overwrites
                    // the existing entry and the map still holds only key 1.
                    put(1, null)
                }),
            GameView(
                3,
                0.7f,
                0.25f,
                0.2f,
                0.3f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q26_ans, //答案
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // The single answer entry is keyed on view 0 and names 12. Views 1 to 3 have no answer
            // entry.
            put(
                0,
                GameViewTarget(
                    12
                )
            )
        })
}

fun getSubject27(): GameConfigBean {
    // The rect values lay the views on a two-by-two grid: rectX is 60 or 210, rectY is 50 or 200,
    // and each rect is 100 by 100. Neighbouring rects therefore start 150 apart and leave a 50 gap
    // between them. View 4 is listed second and reuses view 0's rect at (60, 50), which shows that
    // list order is not id order.
    return GameConfigBean(
        "27", R.string.subject_27, R.string.tip_27, arrayListOf(
            GameView(
                0,
                0.2f,
                0.2f,
                0.25f,
                0.25f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q27_g,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                },
                rectX = 60, rectY = 50, rectWidth = 100, rectHeight = 100, rectRotation = 1
            ),
            GameView(
                4,
                0.58f,
                0.185f,
                0.2f,
                0.2f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q27_h,
                rectX = 60, rectY = 50, rectWidth = 100, rectHeight = 100, rectRotation = 1,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    // View 4 is the only view here with rootId 1, and the only one that depends on
                    // key 5 as well as key 1.
                    put(1, null)//依赖于需要的数
                    put(5, null)//依赖于需要的数
                }),
            GameView(
                1,
                0.6f,
                0.2f,
                0.2f,
                0.2f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q27_g1,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                },
                rectX = 210, rectY = 50, rectWidth = 100, rectHeight = 100, rectRotation = 1
            ),
            GameView(
                2,
                0.2f,
                0.5f,
                0.2f,
                0.2f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q27_g2,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                },
                rectX = 60, rectY = 200, rectWidth = 100, rectHeight = 100, rectRotation = 1
            ),
            GameView(
                3,
                0.6f,
                0.5f,
                0.2f,
                0.2f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q27_g3,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                },
                rectX = 210, rectY = 200, rectWidth = 100, rectHeight = 100, rectRotation = 1
            )
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // The answer is keyed on view 0 and names 1, the sole dependency key of that view.
            put(
                0,
                GameViewTarget(
                    1
                )
            )
        })
}

fun getSubject28(): GameConfigBean {
    // View 0 has an empty dependency map, so no key links it to the answer. View 1 has no
    // drawable, uses drag = 0 and sets collisionSize = 4. Its positional floats are 0f, 0.58f, 1f
    // and 0.5f.
    return GameConfigBean(
        "28", R.string.subject_28, R.string.tip_28, arrayListOf(
            GameView(
                0,
                0.3f,
                0.1f,
                0.5f,
                0.5f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q28,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0f,
                0.58f,
                1f,
                0.5f,
                drag = 0,
                rootId = 1,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(
                        6,
                        null
                    )//依赖于需要的数
                }, collisionSize = 4)
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // Key 1 is view 1's id, and 6 is its only dependency key. The expected input is the
            // one-character string "9".
            put(
                1,
                GameViewTarget(
                    6,
                    input = "9"
                )
            )
        })
}

fun getSubject29(): GameConfigBean {
    return GameConfigBean(
        "29", R.string.subject_29, R.string.tip_29, arrayListOf(
            GameView(
                0,
                0.1f,
                0.1f,
                0.8f,
                0.8f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q29_failed,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }
            ),
            GameView(
                1,
                0.7f,
                0.4f,
                0.2f,
                0.1f,
                drag = 1,
                rootId = -1,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    // Here key 1 maps to an empty list instead of null, unlike every other entry
                    // in this file. This view is also the only one with rootId = -1.
                    put(
                        1,
                        arrayListOf()
                    )//依赖于需要的数
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // The entry is keyed on view 0 and names dependency key 1. It adds curImgResId q29_ans
            // and sets targetViewId 0, which is the same view the entry is keyed on.
            put(
                0,
                GameViewTarget(
                    1,
                    curImgResId = R.drawable.q29_ans,
                    targetViewId = 0,
                )
            )
        })
}

fun getSubject30(): GameConfigBean {
    // View 2 repeats the positional floats of subject 28's input view (0f, 0.58f, 1f, 0.5f) with
    // drag = 0, but sets collisionSize = 10. View 1 depends on key 5, yet it gets no answer entry.
    return GameConfigBean(
        "30", R.string.subject_30, R.string.tip_30, arrayListOf(
            GameView(
                0,
                0.1f,
                0.15f,
                0.8f,
                0.4f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q30_ground,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0.56f,
                0.18f,
                0.17f,
                0.3f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q30_car,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(
                        5,
                        null
                    )//依赖于需要的数
                }),
            GameView(
                2,
                0f,
                0.58f,
                1f,
                0.5f,
                drag = 0,
                rootId = 1,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(
                        6,
                        null
                    )//依赖于需要的数
                }, collisionSize = 10)
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // The answer is keyed on view 2 through its only dependency key 6, and expects the
            // two-character input "19".
            put(
                2,
                GameViewTarget(
                    6,
                    input = "19"
                )
            )
        })
}
