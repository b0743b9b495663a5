/*
 * Runs the entrance animation of a QuizListActivity. It starts a circular reveal on the recommend
 * image, shrinks and offsets that image from the shared transition attributes passed in the
 * intent, loads its picture with Glide, then animates it back to its own position and size over
 * 400 ms. When that move starts, a listener fades in the background, toolbar and content layer and
 * tells the list fragment to prepare its own entrance.
 */
package quiz.message

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.DecelerateInterpolator
import animation.VisibilityAnimatorListener
import app.avatar.QuizRepository
import com.bumptech.glide.Glide
import com.zalrelin.bottle.helper.transition.ViewAttrs
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.zalrelin.bottle.widget.RevealAnimView
import com.test.seekme.R

class QuizListEnterRunnable(val activity: QuizListActivity) : Runnable {

    override fun run() {

        //入场动画纹理
        activity.binding.imgRecommend.startAnimation(RevealAnimView.AnimType.Circle)

        val imgRecommend = activity.binding.imgRecommend
        val imageUrl = activity.imageUrl ?: ""
        // Zero is the fallback resource and is used only when neither a category drawable nor a
        // URL is available.
        val imageRes = activity.imageRes ?: 0
        val categoryId = activity.categoryId

        //补间动画
        val interpolator = DecelerateInterpolator()

        //动画监听
        val listener = object : AnimatorListenerAdapter() {

            // The three fades start together with the image move, each going from transparent to
            // opaque over 300 ms.
            override
            fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)

                activity.binding.apply {

                    //背景渐变
                    val bgAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0f, 1f)
                    bgAnimator.duration = 300L
                    bgAnimator.interpolator = DecelerateInterpolator()
                    bgAnimator.addListener(VisibilityAnimatorListener(300L, true, bgView))
                    bgAnimator.start()

                    //标题渐变
                    val toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "alpha", 0f, 1f)
                    toolbarAnimator.duration = 300L
                    toolbarAnimator.interpolator = DecelerateInterpolator()
                    toolbarAnimator.addListener(VisibilityAnimatorListener(300L, true, toolbar))
                    toolbarAnimator.start()

                    //内容层渐变
                    val alphaAnimator = ObjectAnimator.ofFloat(alphaLayout, "alpha", 0f, 1f)
                    alphaAnimator.duration = 300L
                    alphaAnimator.interpolator = DecelerateInterpolator()
                    alphaAnimator.addListener(VisibilityAnimatorListener(300L, true, alphaLayout))
                    alphaAnimator.start()
                }

                //通知列表页开始进入动画
                activity.quizListFragment?.prepareEntranceAnimation()
            }
        }

        //实现拉伸效果
        val shareOptions = activity.intent.getParcelableArrayListExtra<ViewAttrs>("share_transition_options")

        shareOptions.forEach {
            val location = IntArray(2)
            imgRecommend.getLocationOnScreen(location)

            // Scale is the option size over the view size; for example, an option width of 200 on
            // a 400 px wide view gives scaleX 0.5, which the later animation brings back to 1.
            imgRecommend.applyTransform(
                it.cornerRadius - location[0],
                it.elevation - location[1],
                it.width / imgRecommend.width.toFloat(),
                it.height / imgRecommend.height.toFloat()
            )
        }

        //执行展示动画
        shareOptions.forEach {
            imgRecommend.visibility = View.VISIBLE

            //显示资源文件夹PNG或者URL(网络图片)
            var loadImage: Any =
                QuizRepository.getCategoryDrawableId(categoryId).takeIf { it > 0 }
                    ?: imageUrl.takeIf { it.isNotEmpty() }
                    ?: imageRes

            // Load order is the category drawable id when positive, else the URL when non-empty,
            // else imageRes; Glide shows gray while loading and black on error.
            Glide.with(activity as Activity).load(loadImage).placeholder(R.color.d8_gray).error(R.color.black).into(imgRecommend)
            // Animating translation to 0 and scale to 1 moves the image from its transformed start
            // to its layout position.
            imgRecommend.animate().setDuration(400).setInterpolator(interpolator)
                .translationX(0f).translationY(0f)
                .scaleX(1F).scaleY(1F)
                .setListener(listener).start()
        }
    }

}
