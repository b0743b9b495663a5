/*
 * Builds the home banner's pages, choosing a layout and holder from each BannerBean's type. Every
 * holder handles its own taps: it reports a home_banner_tap event whose entry name equals its view
 * type number, then opens a screen. The random-quiz page fetches a quiz's content into its own
 * LiveData, and that LiveData's observer starts the quiz. The game and cartoon pages open quiz
 * lists for fixed categories, the palm and baby pages open their own activities, and the cartoon
 * page also plays a looping banner video from the moment its holder is built.
 */
package com.zalrelin.bottle.page.home.viewbridge

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zalrelin.bottle.mvvm.bean.BannerBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.baby.BabyActivity
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.test.seekme.R
import com.youth.banner.adapter.BannerAdapter
import app.quiz.StatTracker
import app.quiz.QuizManager
import app.api.ApiClient
import app.avatar.QuizRepository
import app.analysis.util.getActivity
import app.analysis.util.getApp
import app.video.player.VideoPlayerBuilder

class HomeBannerAdapter(datas: List<BannerBean>) : BannerAdapter<BannerBean, HomeBannerAdapter.BaseHolder>(datas) {

    /**
     * These numbers match the view types tested in onCreateHolder; type 1, the random quiz page,
     * has no getter here.
     */
    companion object {
        fun getPalmType() = 2

        fun getGameType() = 4

        fun getBabyType() = 5

        fun getCartoonType() = 6
    }

    /**
     * getRealData maps the pager position to the BannerBean on that page, so each page takes that
     * bean's type.
     */
    override fun getItemViewType(position: Int): Int {
        return getRealData(position).type
    }

    public override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseHolder {
        // Types 1, 2, 4 and 5 get their own layouts; 6 and every other value, 3 included, fall to
        // the cartoon page.
        val holder: BaseHolder
        if (viewType == 1) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.home_banner_item, parent, false)
            holder = QuizRandomViewHolder(view)
        } else if (viewType == 2) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.home_banner_palm_item, parent, false)
            holder = PalmPredictViewHolder(view)
        } else if (viewType == 4) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.home_banner_game_item, parent, false)
            holder = GameViewHolder(view)
        } else if (viewType == 5) {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.home_banner_baby, parent, false)
            holder = BabyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.home_banner_cartoon, parent, false)
            holder = CartoonViewHolder(view)
        }
        return holder
    }

    /**
     * The banner puts its own click listener on each page's root after onCreateHolder, which
     * replaces the holder's; the root is handed back to the holder here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Each holder class created by onCreateHolder implements View.OnClickListener, so this
        // cast holds; a holder type without it would throw here.
        holder.itemView.setOnClickListener(holder as View.OnClickListener)
        return holder
    }

    override fun onBindView(holder: BaseHolder, data: BannerBean, position: Int, size: Int) {
        bindItem()
    }

    fun bindItem() {

    }

    open class BaseHolder(viewId: View) : RecyclerView.ViewHolder(viewId)

    class QuizRandomViewHolder(allQuizzesView: View) : BaseHolder(allQuizzesView), View.OnClickListener {

        private val randomLayout = allQuizzesView.findViewById<RelativeLayout>(R.id.random_layout)
        private val bannerView = allQuizzesView.findViewById<ImageView>(R.id.iv_banner)

        private val quizLiveData = MutableLiveData<QuizContentBean>()

        init {
            // The activity is the owner, so this observer lasts as long as the activity rather
            // than the holder; getActivity must return a LifecycleOwner or the cast throws.
            quizLiveData.observe(getActivity(allQuizzesView) as LifecycleOwner, QuizContentObserver( allQuizzesView))
            // Only this inner layout gets the listener here; the page root gets it from
            // onCreateViewHolder.
            randomLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            StatTracker.createPrefixC().apply {
                withEvent("home_banner_tap")
                entryName = "1"
                report(true)
            }
            // The content is not returned; it is delivered through quizLiveData, whose observer
            // starts the quiz.
            ApiClient.getInstance().getQuizContent(getApp(this), QuizRepository.getRandomQuizId(), quizLiveData)
        }

        class QuizContentObserver(private val rootView: View) : Observer<@JvmSuppressWildcards QuizContentBean> {
            override fun onChanged(value: QuizContentBean?) {
                // A null value starts nothing.
                if (value != null) {
                    QuizManager.instance.start(getActivity(rootView) as AppCompatActivity, value, QuizPageEntrance.FROM_RANDOM)
                }
            }
        }
    }

    class PalmPredictViewHolder(palmView: View) : BaseHolder(palmView), View.OnClickListener {

        private val palmBannerView = palmView.findViewById<ImageView>(R.id.iv_palm_banner)
        private val palmLayout = palmView.findViewById<RelativeLayout>(R.id.palm_layout)

        init {
            // The image, the layout and the page root all lead to the same launch and report.
            palmBannerView.setOnClickListener(this)
            palmLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            PalmCaptureActivity.launch(v.context)
            StatTracker.createPrefixC().apply {
                withEvent("home_banner_tap")
                entryName = "2"
                report(true)
            }

        }

    }

    class GameViewHolder(brainView: View) : BaseHolder(brainView), View.OnClickListener {

        private val brainLayout = brainView.findViewById<RelativeLayout>(R.id.brain_layout)
        private val brainBannerView = brainView.findViewById<ImageView>(R.id.iv_brain_banner)

        init {
            brainBannerView.setOnClickListener(this)
            brainLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            StatTracker.createPrefixC().apply {
                withEvent("home_banner_tap")
                entryName = "4"
                report(true)
            }

            // Assumes the view's context is an Activity; otherwise this cast throws.
            val context = v.context as Activity
            // Opens the quiz list for "brain" with FROM_RANDOM as entrance, passing the layout in
            // an array of views.
            QuizListActivity.launch(context, "brain", null,
                R.drawable.ic_brain_game_big, v.context.getString(R.string.brain_test_banner), arrayOf<View>( brainLayout), QuizPageEntrance.FROM_RANDOM)
        }
    }

    class BabyViewHolder(babyView: View) : BaseHolder(babyView), View.OnClickListener {

        init {
            babyView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            StatTracker.createPrefixC().apply {
                withEvent("home_banner_tap")
                entryName = "5"
                report(true)
            }

            BabyActivity.start(v.context)
        }


    }

    class CartoonViewHolder(cartoonView: View) : BaseHolder(cartoonView), View.OnClickListener {

        private val cartoonLayout = cartoonView.findViewById<RelativeLayout>(R.id.cartoon_Layout)
        private var videoView: PlayerView = cartoonView.findViewById(R.id.video_view)

        init {
            cartoonView.setOnClickListener(this)

            // Built once per holder and bound to the activity's lifecycle; it plays the raw banner
            // video at once, with black as the default.
            val builder = VideoPlayerBuilder.FACTORY.build()
            builder.setLifecycleOwner(getActivity(cartoonView))
            builder.playerView = videoView
            builder.defaultResource = android.graphics.Color.BLACK
            builder.autoPlay = true
            builder.resizeMode = 2
            builder.build().play(R.raw.seekme_banner)
        }

        override fun onClick(v: View) {
            StatTracker.createPrefixC().apply {
                withEvent("home_banner_tap")
                entryName = "6"
                report(true)
            }

            val context = v.context as Activity

            // Same launch as the game page, but for category "38" with the cartoon drawable and
            // FROM_CARTOON entrance; the title string is the one the game page uses.
            QuizListActivity.launch(context, "38", null,
                R.drawable.cartoon_category, v.context.getString(R.string.brain_test_banner), arrayOf<View>( cartoonLayout), QuizPageEntrance.FROM_CARTOON )
        }
    }
}
