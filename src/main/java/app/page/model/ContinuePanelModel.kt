/*
 * Holds eight optional text fields, a selected flag and a dim alpha for a view-type-1 list item,
 * and exposes two String LiveData streams built lazily by a shared indexed factory.
 */
package app.page.model

import androidx.lifecycle.MutableLiveData
import app.subscribe.SubPageItem

class ContinuePanelModel : SubPageItem() {
    var titleText: CharSequence? = null
    var subtitle: CharSequence? = null
    var hint: CharSequence? = null
    var label: CharSequence? = null
    var description: CharSequence? = null
    var actionText: CharSequence? = null
    var caption: CharSequence? = null
    var footer: CharSequence? = null
    var selected: Boolean = false
    var dimAlpha: Float = 0.3f

    /**
     * optionClickLiveData takes the index-one factory and continueLiveData the index-zero one;
     * both indices yield a new empty LiveData, so each model gets its own instances.
     */
    val optionClickLiveData: MutableLiveData<String> by lazy(ContinueClickLiveDataFactory.indexOneFactory)
    val continueLiveData: MutableLiveData<String> by lazy(ContinueClickLiveDataFactory.indexZeroFactory)

    class ContinueClickLiveDataFactory(private val index: Int) :
        () -> MutableLiveData<String> {

        companion object {
            val indexZeroFactory: ContinueClickLiveDataFactory = ContinueClickLiveDataFactory(0)
            val indexOneFactory: ContinueClickLiveDataFactory = ContinueClickLiveDataFactory(1)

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
                    // Only indices 0 and 1 are handled; any other index throws on first access.
                    throw NullPointerException()
                }
            }
        }
    }

    override fun getViewType(): Int {
        return 1
    }
}
