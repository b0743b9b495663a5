/*
 * Renders a row of four quiz covers from a list and turns taps into events. onBind loads the
 * entries at indexes 0 to 3 through loadCover. At position 0 it also posts the first quiz as
 * MessageFirstItem. createView wires all four image views to this holder. onClick drops taps that
 * arrive within 500 ms of the last accepted one. For an accepted tap it reports a statistics
 * event, then posts MessageQuizClick with the tapped quiz.
 */
package app.quiz.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.quiz.StatTracker
import app.quiz.events.MessageFirstItem
import app.quiz.events.MessageQuizClick
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.TestPageListBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.tencent.mmkv.MMKV
import com.test.seekme.R

class QuizListPageHolder : BaseItemHolder<Any>(), View.OnClickListener {
  lateinit var binding: TestPageListBinding

  override fun onBind(data: Any?, position: Int) {
    // Indexes 0 to 3 are read, so a list shorter than four throws on get.
    val list = data as ArrayList<QuizzesListBean.QuizzesListContent>?

    loadCover(list?.get(0), binding.ivContent1)
    loadCover(list?.get(1), binding.ivContent2)
    loadCover(list?.get(2), binding.ivContent3)
    loadCover(list?.get(3), binding.ivContent4)

    // Only the row at adapter position 0 announces its first quiz.
    if (position == 0) {
      AppUtils.postEvent(MessageFirstItem(list?.get(0)))
    }
  }

  override fun onClick(v: View) {
    // Ignore clicks that follow the previous one within 500 ms
    val currentTimeMillis = System.currentTimeMillis()
    // Timing.lastClickTime is shared with the other holders, so a recent tap elsewhere also blocks
    // this one.
    val interval = currentTimeMillis - Timing.lastClickTime
    val isFastClick = if (interval > 0 && interval < 500) {
      true
    } else {
      Timing.lastClickTime = currentTimeMillis
      false
    }
    if (isFastClick) return

    // View identity maps the tap to an index: ivContent1 to 0 through ivContent4 to 3.
    if (v == binding.ivContent1) {
      trackItemClick(0)
      AppUtils.postEvent(MessageQuizClick((data as ArrayList<QuizzesListBean.QuizzesListContent>)[0]))
    } else if (v == binding.ivContent2) {
      trackItemClick(1)
      AppUtils.postEvent(MessageQuizClick((data as ArrayList<QuizzesListBean.QuizzesListContent>)[1]))
    } else if (v == binding.ivContent3) {
      trackItemClick(2)
      AppUtils.postEvent(MessageQuizClick((data as ArrayList<QuizzesListBean.QuizzesListContent>)[2]))
    } else if (v == binding.ivContent4) {
      trackItemClick(3)
      AppUtils.postEvent(MessageQuizClick((data as ArrayList<QuizzesListBean.QuizzesListContent>)[3]))
    }
  }

  private fun trackItemClick(position: Int) {
    with(StatTracker.createPrefixC()) {
      withEvent("person_test_test")
      // entryName carries the tapped quiz's category id, and tabName carries its quiz id.
      entryName = (data as ArrayList<QuizzesListBean.QuizzesListContent>)[position].category_id
      tabName = (data as ArrayList<QuizzesListBean.QuizzesListContent>)[position].quiz_id
      report(false)
    }
  }

  override fun createView(parent: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent?.context), R.layout.test_page_list, parent, false
    )
    mParent = binding.root

    binding.ivContent1.setOnClickListener(this)
    binding.ivContent2.setOnClickListener(this)
    binding.ivContent3.setOnClickListener(this)
    binding.ivContent4.setOnClickListener(this)

    return mParent
  }

  /**
   * 加载封面图片
   */
  private fun loadCover(item: QuizzesListBean.QuizzesListContent?, view: ImageView) {
    // True when there is no id or no record string stored under key_quiz_record_id plus the id.
    val colorMode = item?.quiz_id?.let { MMKV.defaultMMKV().decodeString("key_quiz_record_id$it") } == null
    val coverId = QuizRepository.getQuizDrawableId(item?.quiz_id, colorMode)

    // A drawable above 0 wins. Otherwise no record selects cover_img and a stored record selects
    // overview_img.
    val target = if (coverId > 0) {
      coverId
    } else if (colorMode) {
      item?.cover_img
    } else {
      item?.overview_img
    }
    ImageLoader.show(view, target)
    ImageLoader.preloadImage(target.toString(), item!!)
  }
}
