/*
 * Builds the GameConfigBean for subjects 31 to 35. Each bean gets an id, its subject and tip
 * strings, a list of views, and a map from view id to the GameViewTarget that view has to reach.
 * Each view takes an id and four fractional numbers. The keys in its dependencyViews or actions
 * map match the first argument of its GameViewTarget: 5 in subjects 31 to 34, 8 in subject 35.
 * Each call builds a new bean, so nothing is shared between callers.
 */
package app.analysis.util

import androidx.collection.ArrayMap
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameView
import com.zalrelin.bottle.mvvm.bean.GameViewTarget
import com.test.seekme.R

// 题目31-35的配置

// Put the apple on the plate: the apple, dragged, must end on the plate.
fun buildSubject31Config(): GameConfigBean {
    // The target map has an entry only for view 1, the apple. The plate, view 0, is its
    // targetViewId.
    return GameConfigBean(
        "31", R.string.subject_31, R.string.tip_31, arrayListOf(
            GameView(
                0,
                0.3f,
                0.55f,
                0.4f,
                0.2f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q4_plate,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0.1f,
                0.1f,
                0.2f,
                0.2f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q1_apple,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // Both ranges hold the plate's own first two numbers, 0.3 and 0.55, and neither holds
            // the apple's starting 0.1 and 0.1.
            put(1, GameViewTarget(5, xRange = 0.25f..0.55f, yRange = 0.4f..0.65f, targetViewId = 0))
        })
}

// Put the cake on the plate: the cake, drawn over the plate, must end on it.
fun buildSubject32Config(): GameConfigBean {
    return GameConfigBean(
        "32", R.string.subject_32, R.string.tip_32, arrayListOf(
            GameView(
                0,
                0.3f,
                0.55f,
                0.4f,
                0.2f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q4_plate,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>()
            ),
            GameView(
                1,
                0.55f,
                0.15f,
                0.25f,
                0.25f,
                drag = 1,
                rootId = 1,
                drawableResId = R.drawable.q4_cake,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // These ranges again hold the plate's 0.3 and 0.55 but not the cake's starting 0.55
            // and 0.15.
            put(1, GameViewTarget(5, xRange = 0.3f..0.5f, yRange = 0.4f..0.6f, targetViewId = 0))
        })
}

// Make the bubble disappear: it passes once the bubble is dragged out of the picture.
fun buildSubject33Config(): GameConfigBean {
    // The bubble is the only view here, and it is the only one in subjects 31 to 35 set
    // translucent.
    return GameConfigBean(
        "33", R.string.subject_33, R.string.tip_33, arrayListOf(
            GameView(
                0,
                0.35f,
                0.3f,
                0.3f,
                0.3f,
                drag = 1,
                rootId = 0,
                drawableResId = R.drawable.q5_bubble,
                translucent = true,
                dependencyViews = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply {
                    put(5, null)
                })
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // This target has no ranges and no targetViewId.
            put(0, GameViewTarget(5))
        })
}

// Give each fruit a plate: all three fruits must end on the plates. Positions and ranges are
// fractions of the layout width on both axes.
fun buildSubject34Config(): GameConfigBean {
    // Views here use imageRes and actions where subjects 31 to 33 use drawableResId and
    // dependencyViews. Every view sets yPercentDependent and heightPercentDependent to 0.
    return GameConfigBean(
        "34", R.string.subject_34, R.string.tip_34, arrayListOf(
            GameView(0, 0.05f, 0.9f, 0.28f, 0.14f, imageRes = R.drawable.q4_plate,
                yPercentDependent = 0, heightPercentDependent = 0),
            GameView(1, 0.36f, 0.9f, 0.28f, 0.14f, imageRes = R.drawable.q4_plate,
                yPercentDependent = 0, heightPercentDependent = 0),
            GameView(2, 0.67f, 0.9f, 0.28f, 0.14f, imageRes = R.drawable.q4_plate,
                yPercentDependent = 0, heightPercentDependent = 0),
            GameView(3, 0.1f, 0.1f, 0.18f, 0.18f, imageRes = R.drawable.q1_apple, zIndex = 1,
                actions = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply { put(5, null) },
                yPercentDependent = 0, heightPercentDependent = 0),
            GameView(4, 0.4f, 0.2f, 0.18f, 0.18f, imageRes = R.drawable.q1_banana, zIndex = 1,
                actions = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply { put(5, null) },
                yPercentDependent = 0, heightPercentDependent = 0),
            GameView(5, 0.7f, 0.1f, 0.18f, 0.18f, imageRes = R.drawable.q1_mellon, zIndex = 1,
                actions = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply { put(5, null) },
                yPercentDependent = 0, heightPercentDependent = 0)
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            // The three targets share the same ranges and differ only in targetViewId, pairing
            // views 3, 4 and 5 with plates 0, 1 and 2. The y range 0.75 to 0.95 holds the plates'
            // 0.9, and the x range spans the whole 0 to 1.
            put(3, GameViewTarget(5, xRange = 0f..1f, yRange = 0.75f..0.95f, targetViewId = 0))
            put(4, GameViewTarget(5, xRange = 0f..1f, yRange = 0.75f..0.95f, targetViewId = 1))
            put(5, GameViewTarget(5, xRange = 0f..1f, yRange = 0.75f..0.95f, targetViewId = 2))
        })
}

// Make a sandwich: the two halves of the bread are joined with two fingers.
fun buildSubject35Config(): GameConfigBean {
    // Both halves set isCombineView and carry actions key 8, matching the two GameViewTarget(8)
    // entries. Neither target has ranges or a targetViewId.
    return GameConfigBean(
        "35", R.string.subject_35, R.string.tip_35, arrayListOf(
            GameView(0, 0.1f, 0.3f, 0.35f, 0.25f, imageRes = R.drawable.q38_bread_left,
                actions = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply { put(8, null) },
                isCombineView = true),
            GameView(1, 0.55f, 0.3f, 0.35f, 0.25f, imageRes = R.drawable.q38_bread_right,
                actions = ArrayMap<Int, ArrayList<GameViewTarget>?>().apply { put(8, null) },
                isCombineView = true)
        ),
        ArrayMap<Int, GameViewTarget>().apply {
            put(0, GameViewTarget(8))
            put(1, GameViewTarget(8))
        })
}
