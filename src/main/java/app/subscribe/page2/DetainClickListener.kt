package app.subscribe.page2

import android.view.View

// The first tap on close retries the purchase, a later tap closes the page.
class DetainClickListener(private val page: SubscribeDetainPage) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(page.clicked) {
            page.finishPage()
        } else {
            page.subModel.applySku(page.targetSku, true)
        }
        page.clicked = true
    }
}
