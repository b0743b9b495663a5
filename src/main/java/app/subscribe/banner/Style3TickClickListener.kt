/*
 * Each tap flips the tick's selected state and swaps three labels between two sets of subData
 * texts. It also swaps the tick background, then publishes the new state on tickLiveData.
 */
package app.subscribe.banner

import android.view.View
import com.zalrelin.bottle.databinding.ViewHolderSubStyle3BottomBinding
import com.zalrelin.bottle.page.subscribe.subview.Style3BottomSubView
import com.test.seekme.R

class Style3TickClickListener(
        private val binding: ViewHolderSubStyle3BottomBinding,
        private val view: Style3BottomSubView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The flip comes first, so the branch below and the published value both see the new
        // state.
        binding.viewTick.isSelected = !binding.viewTick.isSelected
        if (binding.viewTick.isSelected) {
            //选中
            binding.tvTick.text = view.subData.description
            binding.tvOptionTwo.text = view.subData.hint
            binding.tvSubDetail.text = view.subData.caption
            binding.viewTick.setBackgroundResource(R.drawable.big_select)
        } else {
            //未选中
            binding.tvTick.text = view.subData.actionText
            binding.tvOptionTwo.text = view.subData.label
            binding.tvSubDetail.text = view.subData.footer
            binding.viewTick.setBackgroundResource(R.drawable.big_unselected)
        }

        // This is the post-tap state, for example true after tapping an unselected tick.
        view.subData.tickLiveData.value = binding.viewTick.isSelected
    }
}
