package app.quiz.reveal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.anim.EaseInterpolator
import app.util.DisplayUtils
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.widget.QuizAnimateBackground
import com.zalrelin.bottle.widget.RevealView

/**
 * Reveal 过渡动画管理器。
 *
 * 封装以下操作：
 * - [recordSourceLocation]：记录源 View 位置与背景宽度
 * - [startCollapse]：目标图标缩小+上移，背景执行展开动画，同时隐藏源图标
 * - [startExpand]：目标图标还原，背景执行收拢动画，结束后恢复源图标
 *
 * 通过 [durationScale] 控制整体动画速度，公式：实际时长 = 基准时长 * durationScale。
 */
class QuizRevealTransition {

    /** 动画时长缩放系数，总时长 = 基准时长 * durationScale */
    var durationScale: Float = 1.4f

    /** 源 View 的位置与尺寸，由 [recordSourceLocation] 填充 */
    var dstImageLocation: ViewLocation? = null

    /** 背景初始布局信息（top=整体高度），由 [recordSourceLocation] 填充 */
    var backgroundLocation: ViewLocation? = null

    /** 背景初始宽度（像素），由 [recordSourceLocation] 填充 */
    var backgroundInitWidth: Int = 0

    /**
     * 记录源 View 的屏幕坐标和背景信息。
     *
     * @param srcImageView 源图标
     * @param backgroundContainer 背景容器 View
     * @param titleBarHeight 从源图标屏幕 Y 坐标中减去的偏移（像素）
     */
    fun recordSourceLocation(
        srcImageView: ImageView,
        backgroundContainer: View,
        titleBarHeight: Int
    ) {
        val location = IntArray(2)
        srcImageView.getLocationOnScreen(location)

        // 记录源图标的宽高及减去偏移后的屏幕 Y 坐标
        val srcViewLocation = ViewLocation().apply {
            // Only the screen Y coordinate is used; it is location[1].
            left = srcImageView.width
            top = srcImageView.height
            bottom = location[1] - titleBarHeight
        }
        dstImageLocation = srcViewLocation

        // 记录背景容器的初始高度与宽度
        backgroundLocation = ViewLocation().apply {
            // Only top is set, and it holds the container height.
            top = backgroundContainer.height
        }
        backgroundInitWidth = backgroundContainer.width
    }

    /**
     * 目标图标缩小并上移，背景执行展开动画，源图标同时隐藏。
     *
     * 动画组合：
     * 1. 目标图标：scaleX/scaleY 0.6f + translationY 上移 130dp
     * 2. 背景：展开动画
     *
     * @param srcImageView 源图标，动画开始时隐藏
     * @param dstImageView 目标图标，执行缩放和位移
     * @param backgroundContainer 背景容器，执行展开
     */
    fun startCollapse(
        srcImageView: ImageView?,
        dstImageView: RevealView,
        backgroundContainer: QuizAnimateBackground
    ) {
        // 目标图标缩放到 0.6 倍并向上偏移 130dp
        dstImageView.animate()
            .translationY(-DisplayUtils.dpToPx(130f).toFloat())
            .scaleX(0.6f)
            .scaleY(0.6f)
            .setInterpolator(EaseInterpolator())
            .setDuration((350 * durationScale).toLong())
            .setListener(null)
            .start()

        // 背景展开动画，与图标动画并行执行
        val bgAnimator = backgroundContainer.createExpandAnimator()
        // At the default scale of 1.4, the icon runs 490 ms and the background 700 ms, so the
        // background finishes last.
        bgAnimator.duration = (500 * durationScale).toLong()
        bgAnimator.interpolator = EaseInterpolator()
        bgAnimator.start()

        // start() returns without waiting, so the source icon is hidden as both animations begin,
        // not after them.
        srcImageView?.visibility = View.INVISIBLE
    }

    /**
     * 背景执行收拢动画，目标图标同步还原到原始位置和大小。
     * 源图标在动画结束后恢复显示。
     *
     * 动画组合：
     * 1. 目标图标：scaleX/scaleY 还原至 1.0f + translationY 还原至 0
     * 2. 背景：收拢动画
     * 3. setListener(RevealEndListener)：动画结束后恢复源图标可见 + 发射完成事件
     *
     * @param srcImageView 源图标，动画结束后恢复可见
     * @param dstImageView 目标图标，执行还原动画
     * @param backgroundContainer 背景容器，执行收拢
     * @param finishEvent 动画完成后发射 1 的事件
     */
    fun startExpand(
        srcImageView: ImageView?,
        dstImageView: RevealView,
        backgroundContainer: QuizAnimateBackground,
        finishEvent: MutableLiveData<Int>
    ) {
        // The finish event comes from this icon animation, not the background one. At scale 1.4
        // the icon takes 490 ms and the background 420 ms, so the event fires after the background
        // has finished.
        dstImageView.animate()
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(EaseInterpolator())
            .setDuration((350 * durationScale).toLong())
            .setListener(RevealEndListener(srcImageView, finishEvent))
            .start()

        val bgAnimator = backgroundContainer.createCollapseAnimator()
        bgAnimator.duration = (300 * durationScale).toLong()
        bgAnimator.interpolator = EaseInterpolator()
        bgAnimator.start()
    }

    /**
     * 从 Bundle 恢复记录的位置数据。
     *
     * @param savedInstanceState 保存的 Bundle，可能为 null
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A null bundle leaves the current values unchanged. A missing width key gives 0.
            dstImageLocation =
                savedInstanceState.getParcelable("key_dst_image_location")
            backgroundLocation =
                savedInstanceState.getParcelable("key_background_location")
            backgroundInitWidth =
                savedInstanceState.getInt("key_background_init_width")
        }
    }

    /**
     * 收缩动画结束监听器。
     *
     * @param view 源图标，动画结束后恢复可见
     * @param data 完成事件的 LiveData，动画结束时设为 1
     */
    class RevealEndListener(
        private val view: ImageView?,
        private val data: MutableLiveData<Int>
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // This also runs when the animation is cancelled, so the icon is shown again in that
            // case too.
            view?.visibility = View.VISIBLE
            // LiveData.setValue must run on the main thread, which is where animator callbacks
            // arrive here.
            data.value = 1
        }
    }
}
