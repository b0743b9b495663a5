/*
 * Builds the level definitions for subjects 36 to 40. Each function returns a new GameConfigBean
 * holding id, title, tips, views and answer, the parameter names that subject 36 spells out. The
 * functions read no shared state except the constant UNIT_SIZE, which only subject 39 uses, so
 * they can be called in any order. Every answer map is keyed by a view id. Its GameViewTarget
 * starts with a number that is also a key in that view's dependencyViews. Some entries add
 * targetViewId, curImgResId, degreesRange or an input string on top of that.
 */
package app.analysis.util

import androidx.collection.ArrayMap
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameView
import com.zalrelin.bottle.mvvm.bean.GameViewTarget
import com.test.seekme.R

@JvmField
val UNIT_SIZE = 0.07f

fun getSubject36(): GameConfigBean {

    // None of the five views sets rootId, so each takes GameView's default. Every view has count =
    // 0 and depends on the same keys, 5 and 1, all with null values. Only the answer map singles
    // out one of them.
    return GameConfigBean(
        id = "36",
        title = R.string.subject_36,
        tips = R.string.tip_36,
        views = arrayListOf(
            GameView(
                0,
                0.1f,
                0.12f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q36_store,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                    put(1, null)//依赖于需要的数
                }

            ),
            GameView(
                1,
                0.5f,
                0.3f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q36_diamon,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                    put(1, null)//依赖于需要的数
                }

            ),

            GameView(
                2,
                0.1f,
                0.6f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q36_book,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                    put(1, null)//依赖于需要的数
                }
            ),
            GameView(
                3,
                0.3f,
                0.3f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q36_money,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                    put(1, null)//依赖于需要的数
                }),
            GameView(
                4,
                0.5f,
                0.65f,
                0.3f,
                0.24f,
                drag = 1,
                drawableResId = R.drawable.q36_shit,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)
                    put(1, null)//依赖于需要的数
                }
            )
        ), answer = ArrayMap<Int, GameViewTarget>().apply {
            // The entry is keyed on view 4 and names its dependency key 5. It sets targetViewId =
            // 1, which points at a different view from the one it is keyed on.
            put(
                4,
                GameViewTarget(
                    5,
                    targetViewId = 1,//shit is the key part
                )
            )
        }
    )
}

fun getSubject37(): GameConfigBean {
    // View 0 has an empty dependency map. View 1 is the only view that depends on key 11 besides
    // key 5, and 11 is the key the answer uses.
    return GameConfigBean(
        "37", R.string.subject_37, R.string.tip_37, arrayListOf(
            GameView(
                0,
                0.1f,
                0.3f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q37_dunk,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()

            ),
            GameView(
                1,
                0.25f,
                0.4f,
                0.5f,
                0.5f,

                drag = 1,
                drawableResId = R.drawable.q37_bottle,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                    put(11, null)//依赖于需要的数
                }

            ),

            GameView(
                2,
                0.7f,
                0.2f,
                0.1f,
                0.1f,
                drag = 1,
                drawableResId = R.drawable.q37_stone,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                }
            ),
            GameView(
                3,
                0.7f,
                0.3f,
                0.3f,
                0.3f,
                drag = 1,
                drawableResId = R.drawable.q37_sucker,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                })
        ), answer = ArrayMap<Int, GameViewTarget>().apply {
            // degreesRange is a closed Float range, so 90 and 270 and every value between them
            // fall inside it, while 0 or 300 fall outside. curImgResId points at a second bottle
            // drawable. targetViewId names view 1, the same view the entry is keyed on.
            put(
                1,
                GameViewTarget(
                    11,
                    curImgResId = R.drawable.q37_bottle_reverse,
                    targetViewId = 1,
                    degreesRange = 90f..270f
                )
            )
        }
    )
}

fun getSubject38(): GameConfigBean {

    // Views are listed in the order 2, 3, 0, 1, so ids are not list positions. Views 2 and 3 share
    // the q38_plate drawable and differ only in their first float, 0.05 against 0.55. They also
    // have empty dependency maps. Views 0 and 1 are the two translucent ones.
    return GameConfigBean(
        "38", R.string.subject_38, R.string.tip_38, arrayListOf(
            GameView(
                2,
                0.05f,
                0.7f,
                0.438f,
                0.18f,
                drag = 1,
                drawableResId = R.drawable.q38_plate,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>(),
            ),
            GameView(
                3,
                0.55f,
                0.7f,
                0.438f,
                0.18f,
                drag = 1,
                drawableResId = R.drawable.q38_plate,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>(),
            ),

            GameView(
                0,
                0.42f,
                0.17f,
                0.33f,
                0.213f,
                drag = 1,
                drawableResId = R.drawable.q38_bread_right,
                count = 0,
                translucent = true,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                }
            ),
            GameView(
                1,
                0.2f,
                0.2f,
                0.348f,
                0.273f,
                drag = 1,
                drawableResId = R.drawable.q38_bread_left,
                count = 0,
                translucent = true,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)//依赖于需要的数
                }


            )
        ), answer = ArrayMap<Int, GameViewTarget>().apply {
            put(
                0,
                GameViewTarget(
                    5,
                    targetViewId = 2,
                )
            )
            // There are two answer entries, one per translucent view, and both go through key 5.
            // View 0 names targetViewId 2 and view 1 names targetViewId 3, so each is matched with
            // a different plate view.
            put(1, GameViewTarget(5, targetViewId = 3))
        }
    )
}

fun getSubject39(): GameConfigBean {
    // View 0 carries q39 and has no dependencies. Views 1 to 5 all use drag = 2, rootId = 1 and
    // the q16_none text, and are sized from UNIT_SIZE. For example, view 1 gets 0.07 * 2 = 0.14
    // and 0.07 * 3 = 0.21. View 2 is the only one of the five that also sets the q39 drawable.
    return GameConfigBean(
        "39", R.string.subject_39, R.string.tip_39, arrayListOf(
            GameView(
                0,
                0.1f,
                0.2f,
                0.8f,
                0.57f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q39,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0.1f,
                0.2f,
                UNIT_SIZE * 2,
                UNIT_SIZE * 3f,
                drag = 2,
                rootId = 1,
                textResId = R.string.q16_none,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),
            GameView(
                2,
                0.215f,
                0.455f,
                UNIT_SIZE,
                UNIT_SIZE * 3.2f,
                drag = 2,
                rootId = 1,
                drawableResId = R.drawable.q39,
                textResId = R.string.q16_none,
                count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),

            GameView(
                3,
                0.295f,
                0.515f,
                UNIT_SIZE * 1.6f, UNIT_SIZE * 2.5f,
                drag = 2, rootId = 1,
                textResId = R.string.q16_none, count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),

            GameView(
                4,
                0.696f,
                0.423f,
                UNIT_SIZE, UNIT_SIZE * 3.2f,
                drag = 2,
                rootId = 1,
                textResId = R.string.q16_none, count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),

            GameView(
                5,
                0.810f,
                0.451f,
                UNIT_SIZE, UNIT_SIZE * 3.2f,
                drag = 2, rootId = 1,
                textResId = R.string.q16_none, count = 0,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(1, null)//依赖于需要的数
                }),

            ),
        answer = ArrayMap<Int, GameViewTarget>().apply {
            // Only view 1 gets an answer entry. It names key 1, which every view from 1 to 5
            // depends on.
            put(1, GameViewTarget(1))
        }
    )
}

fun getSubject40(): GameConfigBean {

    // View 1 has no drawable and is the only view in this file with drag = 3 and maxLength. The
    // answer binds it through key 6 to the input "51181", whose five characters match maxLength =
    // 5.
    return GameConfigBean(
        "40", R.string.subject_40, R.string.tip_40, arrayListOf(
            GameView(
                0,
                0.15f,
                0.2f,
                0.7f,
                0.4f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q40,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0f,
                0.58f,
                1f,
                0.5f,
                drag = 3,
                rootId = 1, maxLength = 5,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(
                        6,
                        null
                    )//依赖于需要的数
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            put(
                1,
                GameViewTarget(
                    6,
                    input = "51181"
                )
            )
        }
    )
}
