package app.mellarex.action

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.zalrelin.bottle.mvvm.bean.GameConfigBean

/**
 * true when the view has an answer and every answer view overlaps it (pieces put together); the
 * answer's target view then shows the answer image curImgResId.
 */
object ImageMatchChecker : HitChecker {
    fun matches(config: GameConfigBean, adapter: GameLayoutAdapter, actionView: View, input: String): Boolean {
        val target = config.answer[actionView.id] ?: return false
        val layout = adapter.layout ?: return false
        val rect = Rect(actionView.left, actionView.top, actionView.right, actionView.bottom)
        for (id in config.answer.keys) {
            val view = layout.findViewById<View>(id) ?: return false
            if (!Rect.intersects(rect, Rect(view.left, view.top, view.right, view.bottom))) return false
        }
        val targetView = layout.findViewById<View>(target.targetViewId)
        if (targetView is ImageView && target.curImgResId != 0) targetView.setImageResource(target.curImgResId)
        return true
    }
}
