/*
 * Shows one quiz cover inside a category grid. Whether an answer record is stored for the quiz
 * selects the mode. A bundled drawable for that mode takes precedence. Otherwise the cover URL is
 * used when no record exists, and the overview URL when one does. The chosen target goes to
 * ImageLoader both to display it and to preload it.
 */
package app.quiz.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.TestPicListBinding
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.tencent.mmkv.MMKV
import com.test.seekme.R

class PicPageHolder : BaseItemHolder<Any>(), View.OnClickListener {
  lateinit var binding: TestPicListBinding

  override fun onBind(data: Any?, position: Int) {
    val item = data as QuizzesListBean.QuizzesListContent?

    val colorMode = item?.quiz_id?.let { MMKV.defaultMMKV().decodeString("key_quiz_record_id$it") } == null
    val coverId = QuizRepository.getQuizDrawableId(item?.quiz_id, colorMode)

    // A positive id means a local drawable exists; 0 or below falls back to the URLs. For example,
    // 0 with a record present picks overview_img.
    val target = if (coverId > 0) {
      coverId
    } else if (colorMode) {
      item?.cover_img
    } else {
      item?.overview_img
    }
    ImageLoader.show(binding.ivContent, target)
    // The item is asserted non-null only after the image is shown.
    ImageLoader.preloadImage(target.toString(), item!!)
  }

  override fun onClick(v: View) {
    // Only records the click time; this page has no click action
    val currentTimeMillis = System.currentTimeMillis()
    val interval = currentTimeMillis - Timing.lastClickTime
    if (interval <= 0 || interval >= 500) {
      Timing.lastClickTime = currentTimeMillis
    }
  }

  override fun createView(parent: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent?.context), R.layout.test_pic_list, parent, false
    )
    mParent = binding.root

    return mParent
  }
}
