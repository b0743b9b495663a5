/*
 * Holds nine optional text fields and a selected flag for a view-type-2 list item, and exposes two
 * LiveData streams: an Int one for clicks and a Boolean one for ticks.
 */
package app.page.model

import androidx.lifecycle.MutableLiveData
import app.subscribe.SubPageItem

class ClickSubPanelModel : SubPageItem() {
    var titleText: CharSequence? = null
    var subtitle: CharSequence? = null
    var hint: CharSequence? = null
    var label: CharSequence? = null
    var description: CharSequence? = null
    var actionText: CharSequence? = null
    var caption: CharSequence? = null
    var footer: CharSequence? = null
    var extra: CharSequence? = null
    var selected: Boolean = false
    /**
     * Both LiveData fields are created on first access by their factory object, so an item whose
     * streams are never read allocates none.
     */
    val clickSubLiveData: MutableLiveData<Int> by lazy(ClickSubLiveDataFactory)
    val tickLiveData: MutableLiveData<Boolean> by lazy(TickLiveDataFactory)

    override fun getViewType(): Int {
        return 2
    }

    private object ClickSubLiveDataFactory : () -> MutableLiveData<Int>{
        override fun invoke(): MutableLiveData<Int> {
            return MutableLiveData()
        }
    }

    private object TickLiveDataFactory : () -> MutableLiveData<Boolean>{
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }
}
