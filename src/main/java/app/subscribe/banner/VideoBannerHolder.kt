/*
 * Builds the video banner sub view: inflates and attaches the layout, reports carousel page
 * changes and adds one indicator dot per resource id. A SelectionGroup manages the dots, and the
 * holder is its listener, so it swaps each dot's background between solid and faded as it is
 * selected or deselected. The close button gets an alpha, an optional move to the start edge and
 * an optional delayed reveal. The helper classes read subData, binding and dotSelector, so
 * createView must run first, since those lateinit fields are set only there.
 */
package app.subscribe.banner

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.page.model.BannerModel
import app.quiz.SelectionGroup
import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.SubViewBuilder
import app.util.DisplayUtils
import app.analysis.util.getApp
import com.zalrelin.bottle.databinding.ViewHolderSubVideoBannerBinding
import com.zalrelin.bottle.page.subscribe.subview.VideoBannerPageChangeListener
import com.test.seekme.R

class VideoBannerHolder(subModel: SubModel) : SubViewBuilder<SubPageItem>(subModel), SelectionGroup.SelectionListener<View> {

    lateinit var subData: BannerModel

    lateinit var binding: ViewHolderSubVideoBannerBinding

    lateinit var dotSelector: SelectionGroup<View>

    override fun createView(context: Context, parent: ViewGroup, viewData: SubPageItem): View {
        this.subData = viewData as BannerModel

        this.binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_holder_sub_video_banner,
            parent,
            true
        )

        binding.bannerView.bannerChangeLiveData.observe(subModel.subOwner.owner, BannerChangeObserver<BannerModel>(this))

        this.dotSelector = SelectionGroup()

        // Each dot's tag is its index as a string, so select("0") below marks the first dot. When
        // resIds is null, no dots are added.
        subData.resIds?.forEachIndexed { index, _ ->
            val dot = View(subModel.context).apply {
                layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPx(6.0f), DisplayUtils.dpToPx(6.0f)).apply {
                    marginEnd = DisplayUtils.dpToPx(8.0f)
                }

                setBackgroundResource(R.drawable.dot_white_fade_round)
            }

            binding.dotContainer.addView(dot)
            dotSelector.addTag("$index", dot)
        }

        dotSelector.listener = this
        dotSelector.refresh()
        dotSelector.select("0")

        subData.resIds?.toList()?.let { binding.bannerView.setBannerVideo(it) }
        binding.bannerView.addOnPageChangeListener(VideoBannerPageChangeListener(this))

        binding.viewClose.apply {
            alpha = subData.dimAlpha
        }

        // When autoClose is false, the button is detached from the end edge and pinned to the
        // parent start with a 16dp margin. Here -1 and 0 are ConstraintLayout's UNSET and
        // PARENT_ID.
        if (!subData.autoClose) {
            val cc = binding.viewClose.layoutParams as ConstraintLayout.LayoutParams
            cc.endToEnd = -1
            cc.startToStart = 0
            cc.marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                getApp().resources.displayMetrics
            ).toInt()
        }

        // Reports the first banner's resource id, or 0 when resIds is null or empty.
        subData.postBannerEvent(subData.resIds?.firstOrNull() ?: 0)

        // The delay is currentIndex times 1000 ms, with negatives clamped to 0. For example, index
        // 3 hides the close button and shows it after 3000 ms, while 0 leaves it visible.
        subData.currentIndex.let { index ->
            (if (index < 0) 0 else index) * 1000
        }.let { delay ->
            if (delay > 0) {
                AppUtils.setGone(binding.viewClose)
                binding.root.postDelayed(BannerCloseHider(this), delay.toLong())
            }
        }

        binding.viewClose.setOnClickListener(BannerCloseClickListener(this))

        return binding.root
    }

    /**
     * Returning true lets the change proceed, and only the first view in the list is restyled.
     */
    override fun shouldSelect(tag: String?, selectedList: List<View>?): Boolean {
        selectedList?.firstOrNull()?.setBackgroundResource(R.drawable.dot_white_round)
        return true
    }

    override fun shouldDeselect(tag: String?, lastSelectedList: List<View>?): Boolean {
        lastSelectedList?.firstOrNull()?.setBackgroundResource(R.drawable.dot_white_fade_round)
        return true
    }
}
