/*
 * Shows a QuizCategoryBean.CategoryInfo as a circular cover image with a name label, and on tap
 * reports a statistics event and then opens QuizListActivity for that category. createView must
 * run before onBind or onClick, because it inflates mBinding and attaches the click listener to
 * zoomLayout. The cover source is chosen in this order: a positive drawable id from
 * QuizRepository, then the bean's image. Bundled artwork then replaces either of these for the
 * "brain" and "38" ids. For any other id, imageRes is used when nothing was found earlier.
 */
package app.home.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.image.ImageLoader
import app.quiz.StatTracker
import app.ui.adapter.BaseItemHolder
import app.avatar.QuizRepository
import app.analysis.util.getActivity
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zalrelin.bottle.databinding.ItemCategoryBinding
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance
import com.zalrelin.bottle.page.quizz.QuizListActivity
import com.main.page.MainActivity
import com.test.seekme.R

class CategoryItemHolder : BaseItemHolder<Any?>(), View.OnClickListener {

    lateinit var mBinding: ItemCategoryBinding

    override fun onBind(item: Any?, position: Int) {
        // A null item passes this cast and leaves every later read null, but a non-null item of
        // another type throws ClassCastException.
        val categoryInfo: QuizCategoryBean.CategoryInfo? = item as QuizCategoryBean.CategoryInfo?
        val drawableId: Int? = QuizRepository.getCategoryDrawableId(categoryInfo?.category_id)
        // For example, a drawable id of null or 0 falls back to categoryInfo?.image, which may
        // itself be null.
        var resource: Any? = if (drawableId != null && drawableId > 0) drawableId else categoryInfo?.image
        // Built-in categories use bundled artwork
        when (categoryInfo?.category_id) {
            "brain" -> resource = R.drawable.ic_brain_game_big
            "38" -> resource = R.drawable.cartoon_category
            else -> {
                if (resource == null) {
                    resource = categoryInfo?.imageRes
                }
            }
        }
        // Both the placeholder and the error image are the same circle drawable.
        val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
                .placeholder(R.drawable.ic_circle_placeholder)
                .error(R.drawable.ic_circle_placeholder)
        ImageLoader.displayImage(mBinding.imgCategoryCover, resource, requestOptions)
        mBinding.categoryNameText.text = categoryInfo?.category_name
    }

    override fun createView(parent: ViewGroup?): View {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent?.context), R.layout.item_category, parent, false)
        mBinding.zoomLayout.setOnClickListener(this)
        mParent = mBinding.root
        return mParent
    }

    override fun onClick(v: View) {
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("home_test_class")
        // mData is cast without a check, so any value other than a CategoryInfo throws here.
        tracker.entryName = (mData as QuizCategoryBean.CategoryInfo).category_id
        tracker.report(true)

        // This cast throws unless the view's activity is a MainActivity.
        val context = v.getActivity() as MainActivity
        val info = mData as QuizCategoryBean.CategoryInfo
        // The same bundled-artwork rule as in onBind applies here, and the cover view is passed
        // along with it.
        QuizListActivity.launch(context, info.category_id, info.image, when (info.category_id) {
            "brain" -> R.drawable.ic_brain_game_big
            "38" -> R.drawable.cartoon_category
            else -> info.imageRes
        }, info.category_name, arrayOf<View>(mBinding.imgCategoryCover), QuizPageEntrance.FROM_CATEGORY)
    }
}
