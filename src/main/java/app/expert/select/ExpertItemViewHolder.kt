/*
 * Binds an expert item and splits its introduction across two text views. The text is first set
 * whole on the top view, then a one-shot pre-draw listener measures it at the real width, keeps
 * three lines on top and moves the rest to the bottom view. The two pieces are kept in topText and
 * bottomText, which ExpertSelectDialogListener passes on to the waiting screen.
 */
package app.expert.select

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.BaseItemHolder
import com.zalrelin.bottle.page.pd.ExpertBean
import com.test.seekme.R

class ExpertItemViewHolder : BaseItemHolder<Any>() {

    lateinit var nameView: TextView
    lateinit var iconView: ImageView
    lateinit var selectButton: TextView
    lateinit var introTopView: TextView
    lateinit var introBottomView: TextView
    var topText: String? = null
    var bottomText: String? = null

    override fun getLayoutRes(): Int = R.layout.item_expert_professional

    override fun onBind(bean: Any, position: Int) {
        bean as ExpertBean
        nameView = findView<View>(R.id.tv_expert_name) as TextView
        iconView = findView<View>(R.id.iv_expert_profile) as ImageView
        selectButton = findView<View>(R.id.tv_expert_select) as TextView
        introTopView = findView<View>(R.id.tv_expert_introduce_part_top) as TextView
        introBottomView = findView<View>(R.id.tv_expert_introduce_part_bottom) as TextView
        setInterText(introTopView, introBottomView, bean.introduction)
        // A new handler is built on each bind, so the click carries the bean of this position.
        selectButton.setOnClickListener(ExpertItemClickHandler(
            this, bean
        ))
        nameView.text = bean.name
        iconView.setImageResource(bean.profileRes)
    }

    // Shows the first three lines in topTv and moves the rest into bottomTv
    fun setInterText(topTv: TextView, bottomTv: TextView, text: String?) {
        if (text == null) {
            topTv.text = ""
            return
        }
        // The split waits for the pre-draw pass because the view's width is only known after
        // layout.
        topTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                topTv.viewTreeObserver.removeOnPreDrawListener(this)
                val fullText = topTv.text.toString()
                val paint = topTv.paint
                val width = topTv.width
                val layout = StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
                // With three lines or fewer, the full text stays on top, topText holds it and the
                // bottom view and bottomText are cleared.
                if (layout.lineCount <= 3) {
                    topText = fullText
                    bottomText = ""
                    bottomTv.text = ""
                    return true
                }
                // getLineEnd(2) is the offset just past the third line. With lines ending at 40,
                // 82 and 120, the top gets characters 0 to 119 and the bottom gets the rest.
                val cutIndex = layout.getLineEnd(2)
                topText = fullText.substring(0, cutIndex)
                bottomText = fullText.substring(cutIndex, fullText.length)
                topTv.text = topText
                bottomTv.text = bottomText
                // Returning false cancels this frame, so the shortened texts are laid out before
                // anything is drawn.
                return false
            }
        })
        topTv.text = text
    }
}
