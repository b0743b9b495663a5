/*
 * Reuses the two-option page and turns off the banner's auto-close.
 */
package app.subscribe.page2

import app.page.model.BannerModel
import app.subscribe.SubModel
import app.subscribe.SubPageItem

class VideoBannerPresenter(subModel: SubModel) : TwoOptionPresenter(subModel) {

    override fun buildViewData(viewData: MutableList<SubPageItem>) {
        // The cast assumes viewData was empty on entry, so the banner added first sits at index 0.
        super.buildViewData(viewData)
        (viewData[0] as BannerModel).autoClose = false
    }

}
