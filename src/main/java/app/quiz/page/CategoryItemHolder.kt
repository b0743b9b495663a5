/*
 * Binds one quiz category into a card with a title, a two-column grid of quiz covers built from
 * PicPageFactory, and a count of answered quizzes. onBind first reads the cached quiz list. If the
 * filtered cache holds at least four quizzes, it fills the grid and posts Add. Otherwise it posts
 * Remove and asks RequestViewModel to fetch the category. A CategoryObserver registered on the
 * view model's live data fills the grid once that fetch reports back. onClick opens
 * TestListActivity with a bitmap snapshot of the grid.
 */
package app.quiz.page

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.quiz.StatTracker
import app.quiz.events.MessageTestItemChange
import app.quiz.events.MessageTestItemChange.ChangeAction.Add
import app.quiz.events.MessageTestItemChange.ChangeAction.Remove
import app.ui.adapter.BaseItemHolder
import app.util.Timing
import com.zalrelin.bottle.databinding.TestItemPageBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.zalrelin.bottle.page.mine.mytest.TestListActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R

class CategoryItemHolder : BaseItemHolder<Any>(), View.OnClickListener {
  lateinit var binding: TestItemPageBinding
  lateinit var viewModel: RequestViewModel
  /**
   * The observer from the previous bind, kept so a rebind can detach it first; without this each
   * recycled bind would stack another observer on the same live data.
   */
  private var categoryObserver: CategoryObserver<QuizzesListBean>? = null

  override fun onBind(data: Any?, position: Int) {
    // Nullable cast: null data leaves the title empty and skips loading, but an observer is still
    // attached below.
    val item = data as QuizCategoryBean.CategoryInfo?

    viewModel = ViewModelProviders.of(activity).get(RequestViewModel::class.java)

    binding.itemName.text = item?.category_name
    val adapter = SimpleRecyclerAdapter(PicPageFactory())
    val manager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
    with(binding.imageList) {
      layoutManager = manager
      this.adapter = adapter
    }

    item?.category_id?.let {
      // Reads cached page 1 with size 10, then filters it with 4.
      val cachedItems = QuizRepository.run { filterQuizzesWithoutColor(loadQuizzesList(it, 1, 10), 4) }
      // Fewer than four cannot fill the card; for example, 3 cached quizzes post Remove and
      // request page 1, size 10, from the network.
      if (cachedItems.size < 4) {
        AppUtils.postEvent(MessageTestItemChange(item, Remove))
        viewModel.loadCategoryQuizzes(activity, it, 1, 10)
      } else {
        AppUtils.postEvent(MessageTestItemChange(item, Add))
        viewModel.loadIntArray()
        adapter.setItems(cachedItems)
        adapter.notifyDataSetChanged()
        updateProgress(cachedItems)
      }
    }

    categoryObserver?.let { viewModel.getCategoryQuizzesLiveData().removeObserver(it) }
    val observer = CategoryObserver<QuizzesListBean>(
        holder = this,
        categoryInfo = item,
        adapter = adapter
    )
    categoryObserver = observer
    // Bound to the activity's lifecycle, so the observer is also dropped when the activity is
    // destroyed.
    viewModel.getCategoryQuizzesLiveData().observe(activity, observer)
  }

  override fun onClick(v: View) {
    // Ignore clicks that follow the previous one within 500 ms
    val currentTimeMillis = System.currentTimeMillis()
    // Timing.lastClickTime is shared with the other holders, so a recent tap on any of them also
    // suppresses this one. For example, last 1000 and now 1300 gives 300, which is ignored and the
    // stamp is kept; 1600 gives 600, which is accepted.
    val interval = currentTimeMillis - Timing.lastClickTime
    val isFastClick = if (interval > 0 && interval < 500) {
      true
    } else {
      Timing.lastClickTime = currentTimeMillis
      false
    }
    if (isFastClick) return

    with(StatTracker.createPrefixC()) {
      withEvent("person_test")
      entryName = (data as QuizCategoryBean.CategoryInfo).category_name
      report(false)
    }

    val id = (data as QuizCategoryBean.CategoryInfo).category_id
    val name = (data as QuizCategoryBean.CategoryInfo).category_name
    val hideView = arrayOf(binding.viewHide)
    // Draws imageList into a bitmap sized to viewHide's measured bounds. RGB_565 has no alpha
    // channel.
    val bitmap = Bitmap.createBitmap(binding.viewHide.measuredWidth, binding.viewHide.measuredHeight, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)
    binding.imageList.draw(canvas)

    TestListActivity.start(activity, id, name, hideView, bitmap)
  }

  override fun createView(parent: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent?.context), R.layout.test_item_page, parent, false
    )
    mParent = binding.root

    // Only viewHide gets the listener, so card taps arrive through it.
    binding.viewHide.setOnClickListener(this)
    return mParent
  }

  @SuppressLint("SetTextI18n")
  internal fun updateProgress(items: ArrayList<QuizzesListBean.QuizzesListContent>) {
    // Checks at most the first four quizzes, and the denominator is always 4. For example, ten
    // items with records for the 1st and 3rd show "2/4".
    val max = minOf(4, items.size)
    if (max < 1) {
      return
    }

    var progress = 0
    for (index in 0 until max) {
      val id = items[index].quiz_id
      // A quiz counts as done when MMKV holds a string under key_quiz_record_id followed by its
      // id.
      if (id != null && MMKV.defaultMMKV().decodeString("key_quiz_record_id$id") != null) {
        progress++
      }
    }

    binding.testProgress.progress = progress
    binding.progressValue.text = "$progress/4"
  }
}
