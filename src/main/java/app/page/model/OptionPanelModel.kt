/*
 * Holds six optional text fields, a selected flag and a dim alpha for a view-type-5 list item,
 * with two String LiveData streams made lazily by an indexed factory.
 */
package app.page.model

import androidx.lifecycle.MutableLiveData
import app.subscribe.SubPageItem

class OptionPanelModel : SubPageItem() {
    var titleText: CharSequence? = null
    var subtitle: CharSequence? = null
    var hint: CharSequence? = null
    var label: CharSequence? = null
    var description: CharSequence? = null
    var actionText: CharSequence? = null
    var selected: Boolean = false
    var dimAlpha: Float = 0.3f

    /**
     * The factory instances in the companion are shared across models, yet invoke returns a new
     * LiveData on each call, so the streams are per model.
     */
    val optionClickLiveData: MutableLiveData<String> by lazy(OptionClickLiveDataFactory.indexOneFactory)
    val continueLiveData: MutableLiveData<String> by lazy(OptionClickLiveDataFactory.indexZeroFactory)

    class OptionClickLiveDataFactory(private val index: Int) :
        () -> MutableLiveData<String> {

        companion object {
            val indexZeroFactory: OptionClickLiveDataFactory = OptionClickLiveDataFactory(0)
            val indexOneFactory: OptionClickLiveDataFactory = OptionClickLiveDataFactory(1)

        }

        override fun invoke(): MutableLiveData<String> {
            return when (index) {
                0 -> {
                    MutableLiveData()
                }

                1 -> {
                    MutableLiveData()
                }

                else -> {
                    // Reached only for indices other than 0 and 1.
                    throw NullPointerException()
                }
            }
        }
    }

    override fun getViewType(): Int {
        return 5
    }
}
