/*
 * Preloads a quiz's cover and overview images and, once the image-load event for that same quiz
 * arrives, opens QuizzesActivity for it. start stores the activity, quiz and entrance, registers
 * with EventBus and hands the image list to ImageLoader.preloadList. onImageLoad is delivered
 * through EventBus and reads that stored state, so start must run before any MessageImageLoad
 * reaches it. instance returns one shared object built in QuizManagerHolder, and resetActive
 * clears the images and unregisters whichever manager last called start.
 */
package app.quiz

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.AppUtils
import event.MessageQuizResultExit
import app.image.ImageLoader
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.choice.QuizzesActivity
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.progress.ProgressFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import quiz.message.MessageImageLoad

class QuizManager {

    /**
     * Holds the QuizManager that the companion's defaultInstance and instance expose; it is
     * created the first time the holder object is accessed.
     */
    private object QuizManagerHolder {
        private val manager = QuizManager()
        val manager1: QuizManager
            get() = QuizManagerHolder.manager
    }

    /**
     * Both lateinit fields are set only by start; reading them in onImageLoad before start has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var entrance: QuizPageEntrance

    var quizContent: QuizContentBean? = null

    /**
     * Paths handed to ImageLoader.preloadList; each start call adds two entries, and both reset
     * and onImageLoad empty it.
     */
    private var coverImages = ArrayList<String>()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var activeManager: QuizManager? = null
        private val defaultInstance: QuizManager = QuizManagerHolder.manager1
        fun resetActive() {
            activeManager?.reset()
        }

        val instance: QuizManager
            get() = Companion.defaultInstance
    }

    fun reset() {
        coverImages.clear()
        AppUtils.unregisterEventBus(this)
    }

    /**
     * 图片加载完成
     */
    @Subscribe
    fun onImageLoad(event: MessageImageLoad) {
        coverImages.clear()
        ProgressFragment.instance.dismissSafely()
        // Events for any quiz other than the one stored by the latest start stop here, after the
        // progress dialog has been dismissed and the list cleared.
        if (quizContent?.quiz != event.data) {
            return
        }
        quizContent?.let {
            if (event.isSuccess) {
                QuizzesActivity.start(activity, it, entrance)
                // When opened from the result page, the result screen is told to exit and the
                // activity passed to start is finished after QuizzesActivity has been started.
                if (entrance == QuizPageEntrance.FROM_RESULT) {
                    AppUtils.postEvent(MessageQuizResultExit(true))
                    activity.finish()
                }
            }
        }
    }

    fun start(activity: AppCompatActivity, quizContentBean: QuizContentBean, entrance: QuizPageEntrance) {
        // The check keeps a repeated start call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            AppUtils.registerEventBus(this)
        }
        activeManager = this
        this.activity = activity
        this.quizContent = quizContentBean
        this.entrance = entrance
        // Cartoon means type ACCORDING_OPTION with "cartoon" in the first question's description;
        // a missing quiz, question list or description becomes an empty string and so gives false.
        val containsCartoon = if(quizContentBean.quiz_type == "ACCORDING_OPTION")
            quizContentBean.quiz?.questions?.let {
                it.firstOrNull()?.description
            }.orEmpty().contains("cartoon")
        else false

        // Cartoon quizzes only take the overview image here when the cover is missing
        val imagePath = if(containsCartoon) (if (quizContentBean.quiz?.cover_img.isNullOrEmpty()) quizContentBean.quiz?.overview_img.orEmpty() else "")
        else quizContentBean.quiz?.cover_img.orEmpty()

        // Example: a cartoon quiz with a cover yields ["", overview], one without a cover yields
        // [overview, overview], and any other quiz yields [cover, overview].
        coverImages.add(imagePath)
        coverImages.add(quizContentBean.quiz?.overview_img.orEmpty())
        ImageLoader.preloadList(coverImages, quizContentBean.quiz)
    }
}
