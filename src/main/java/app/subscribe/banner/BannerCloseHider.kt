/*
 * Posted with a delay so the hidden close button shows again.
 */
package app.subscribe.banner

import app.analysis.util.AppUtils

class BannerCloseHider(private val holder: VideoBannerHolder) :  Runnable {
    override fun run() {
        AppUtils.setVisible(holder.binding.viewClose)
    }
}
