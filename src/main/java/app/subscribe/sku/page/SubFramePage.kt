/*
 * Shows a translucent full-screen frame and, on close, reports the sku from provideSku and then
 * applies it on the UI thread; a failed status finishes the page unless canAutoClose returns true.
 */
package app.subscribe.sku.page

import android.view.ViewGroup
import android.widget.FrameLayout
import app.pay.model.SubStatus
import app.subscribe.SubModel
import app.subscribe.SubPageInfo
import app.subscribe.SubPagePresenter
import com.zalrelin.bottle.engine.subscribe.sku.Sku

abstract class SubFramePage(subModel: SubModel) : SubPagePresenter(subModel) {

    var defaultSku: Sku? = null

    override fun onStatusChanged(status: SubStatus) {
        if (status.isSuccess) {
            // do nothing
        } else {
            if(canAutoClose()){
                // do nothing
            }else{
                finishPage()
            }
        }
    }

    override fun onClose() {
        defaultSku = provideSku()
        // The block reads defaultSku when it runs, and does nothing if provideSku returned null.
        subModel.subOwner.activity.runOnUiThread{
            defaultSku?.apply {
                reportSku(this)
                subModel.applySku(this)
            }
        }

    }

    override fun bindState(container: SubPageInfo) {
        val view = FrameLayout(context)
        // -1 is MATCH_PARENT for both width and height.
        val params = ViewGroup.LayoutParams(-1, -1)
        view.layoutParams = params
        view.setBackgroundColor(0x99000000.toInt())
        container.view = view
    }

    abstract fun provideSku(): Sku?
}
