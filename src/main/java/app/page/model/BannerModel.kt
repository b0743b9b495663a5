/*
 * Holds the state for a view-type-4 list item: resource ids, a current index, dim alpha and an
 * auto-close flag, with a close LiveData and a sticky BannerEvent post.
 */
package app.page.model

import androidx.lifecycle.MutableLiveData
import app.analysis.util.AppUtils
import app.subscribe.SubPageItem

class BannerModel : SubPageItem() {
    var resIds: IntArray? = null
    var currentIndex = 0
    var dimAlpha: Float = 0.4f
    /**
     * Created on first read, so each model gets its own LiveData.
     */
    val closeLiveData: MutableLiveData<Boolean> by lazy(CloseLiveDataFactory)
    var autoClose = true

    override fun getViewType(): Int {
        return 4
    }

    data class BannerEvent(val curVideoRes: Int)

    fun postBannerEvent(curVideoRes: Int) {
        AppUtils.postSingleSticky(BannerEvent(curVideoRes))
    }

    private object CloseLiveDataFactory : () -> MutableLiveData<Boolean> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

}
