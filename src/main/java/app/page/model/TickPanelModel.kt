/*
 * Holds eight optional text fields, a selected flag and a dim alpha for a view-type-3 list item,
 * and exposes Boolean click and tick LiveData streams created lazily.
 */
package app.page.model

import androidx.lifecycle.MutableLiveData
import app.subscribe.SubPageItem

class TickPanelModel : SubPageItem() {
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
     * clickSubLiveData uses index 0 and tickLiveData index 1; both branches build a fresh empty
     * MutableLiveData, so the index only keeps the two factory objects distinct.
     */
    val clickSubLiveData: MutableLiveData<Boolean> by lazy(ClickSubLiveDataFactory.indexZeroFactory)
    val tickLiveData: MutableLiveData<Boolean> by lazy(ClickSubLiveDataFactory.indexOneFactory)

    override fun getViewType(): Int {
        return 3
    }

    class ClickSubLiveDataFactory(private val index: Int) :
        () -> MutableLiveData<Boolean> {


        companion object {
            val indexZeroFactory: ClickSubLiveDataFactory = ClickSubLiveDataFactory(0)
            val indexOneFactory: ClickSubLiveDataFactory = ClickSubLiveDataFactory(1)

        }

        override fun invoke(): MutableLiveData<Boolean> {
            return when (index) {
                0 -> {
                    MutableLiveData()
                }

                1 -> {
                    MutableLiveData()
                }

                else -> {
                    // Any index other than 0 or 1 throws when the property is first read.
                    throw NullPointerException()
                }
            }
        }

    }
}
