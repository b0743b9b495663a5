package app.subscribe.banner

import android.view.View

class BannerCloseClickListener(private val holder: VideoBannerHolder) : View.OnClickListener {

    /**
     * A tap only publishes true on closeLiveData. This listener does not hide the view itself.
     */
    override fun onClick(v: View) {
        holder.subData.closeLiveData.value = true
    }
}
