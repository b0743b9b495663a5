/*
 * A Glide listener for the analysis result image. When the image loads, its URL is published to
 * the baby view model and the analyzing flag is cleared. When loading fails, the analysis is
 * started again.
 */
package app.baby

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalrelin.bottle.page.baby.BabyAnalysisFragment

class BabyAnalysisImageListener(val owner: BabyAnalysisFragment, val imageUrl: String) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?,
        dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        owner.babyViewModel.publishResultUrl(imageUrl)
        owner.analysisViewModel.setAnalyzing(false)
        // Returning true marks the event as handled, so Glide does not pass the drawable to the
        // target itself.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        owner.startAnalysis()
        return true
    }
}
