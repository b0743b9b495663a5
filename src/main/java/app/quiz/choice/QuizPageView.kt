/*
 * Draws one quiz question at a time into a fixed layout and ties its option rows to a selection
 * group. showQuestion rebuilds the option rows from scratch and appends an optional title image
 * after them. It then resets the group, registers each row under its option id and restores any
 * earlier choice. The group calls back through shouldSelect and shouldDeselect, which only repaint
 * the first holder and always return true. Taps reach the group through OptionClickListener, which
 * ignores every tap until filter is set.
 */
package app.quiz.choice

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analysis.util.app
import app.analysis.util.getApp
import app.analysis.util.logDebugWithFlag
import app.quiz.SelectionGroup
import app.quiz.choice.OptionViewHolder.OptionItemHolder
import app.quiz.navigation.QuizQuestion
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.test.seekme.R

class QuizPageView(var rootView: View) :
    SelectionGroup.SelectionListener<OptionItemHolder> {

  /**
   * Until the owner sets this, OptionClickListener drops every option tap.
   */
  var filter: OptionSelectFilter? = null
  lateinit var tvQuestion: TextView
  lateinit var tvProgress: TextView
  lateinit var previousButton: View
  lateinit var optionContainer: LinearLayout
  lateinit var optionViewHolder: OptionViewHolder
  lateinit var selectHelper: SelectionGroup<OptionItemHolder>

  init {
    previousButton = rootView.findViewById(R.id.tv_previous_quiz)
    tvProgress = rootView.findViewById(R.id.tv_quiz_progress)
    tvQuestion = rootView.findViewById(R.id.tv_quiz_question)
    optionContainer = rootView.findViewById(R.id.ll_options)
    optionViewHolder = OptionViewHolder(rootView)

    selectHelper =
        SelectionGroup<OptionItemHolder>().apply {
          listener = this@QuizPageView
        }
  }

  fun showQuestion(question: QuizQuestion) {
    logDebugWithFlag("QuizPage", "页面切换，当前问题id:${question.id}")

    tvQuestion.text = question.questionText

    val optionHolder: OptionViewHolder = optionViewHolder
    val optionContainer: LinearLayout = optionContainer

    // Clearing both the holder list and the container means that calling this again leaves no
    // stale rows or old title image behind.
    optionHolder.options.clear()
    optionContainer.removeAllViews()

    question.options.forEach {
      // it!! throws on a null entry in the options list. The picture layout is chosen when hasText
      // is true, and ivOptionPicture is only dereferenced on that same branch.
      val option = OptionItemHolder(it!!).apply {
        root = View.inflate(
          optionHolder.parent.context,
          (if (data.hasText()) R.layout.view_holder_quiz_option_pic else R.layout.view_holder_quiz_option),
          null
        )
        selectBg = root.findViewById(R.id.option_select)
        tvOptionName = root.findViewById(R.id.tv_option_name)
        tvOptionDesc = root.findViewById(R.id.tv_option_desc)
        ivOptionPicture = root.findViewById(R.id.iv_option_picture)

        // A name of A is shown as "A.".
        tvOptionName.text = "${data.name}."
        tvOptionDesc.text = data.text
        if (data.hasText()) {
          val requestOptions = RequestOptions().placeholder(R.drawable.quiz_image_place_holder)
            .error(R.drawable.quiz_image_place_holder)
          Glide.with(app).load(data.image)
            .apply(requestOptions)
            .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
            .into(ivOptionPicture!!)
        }
      }
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width row with a height set by
      // its content.
      optionContainer.addView(option.root, ViewGroup.LayoutParams(-1, -2))
      optionHolder.options.add(option)
    }
    val title = question.title
    if (title != null && !title.isNullOrEmpty()) {
      val imageView = ImageView(optionHolder.parent.context).also {
        it.adjustViewBounds = true
        it.scaleType = ImageView.ScaleType.FIT_XY
      }
      // The title is loaded as an image source and placed below all the option rows. The dp
      // margins are scaled by the screen density, so at density 2.0 the 25dp side margin becomes
      // 50px.
      val l = LinearLayout.LayoutParams(-1, -2)
      l.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getApp().resources.displayMetrics).toInt()
      l.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getApp().resources.displayMetrics).toInt()
      l.rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, getApp().resources.displayMetrics).toInt()
      l.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getApp().resources.displayMetrics).toInt()
      optionContainer.addView(imageView, l)

      val requestOptions = RequestOptions().placeholder(R.drawable.quiz_image_place_holder)
        .error(R.drawable.quiz_image_place_holder)
      Glide.with(optionHolder.app).load(title)
        .apply(requestOptions)
        .transform(RoundedCorners(DisplayUtils.dpToPixels(6f)))
        .into(imageView)
    }

    // The group is reset before the new rows are registered. lastSelected goes back to the
    // SELECT_NONE marker and the old tags and keys are dropped, so ids from the previous question
    // cannot stay selected.
    optionHolder.apply {
      selectHelper.lastSelected = "SELECT_NONE"
      selectHelper.tags?.clear()
      selectHelper.selectedKeys?.clear()
      this.options.forEach {
        selectHelper.addTag(it.data.id, it)
        it.root.setOnClickListener(OptionClickListener(it, this@QuizPageView))
      }
    }
    // Selects the earlier answer again through the group, so going back to an answered question
    // shows that choice.
    question.selectedOption?.let { selectHelper.select(it.id) }
  }

  /**
   * Only holders[0] is repainted, and an empty list would throw here.
   */
  override fun shouldDeselect(
      key: String?,
      holders: MutableList<OptionItemHolder>
  ): Boolean {
    holders[0].setSelectedState(false)
    return true
  }

  override fun shouldSelect(key: String?, holders: MutableList<OptionItemHolder>): Boolean {
    holders[0].setSelectedState(true)
    return true
  }

  /**
   * Builds a label such as 4/12 from 4 and 12.
   */
  fun updateProgress(currentProgress: Int, max: Int) {
    tvProgress.text = "$currentProgress/$max"
  }
}
