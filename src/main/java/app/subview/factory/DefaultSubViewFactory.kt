/*
 * Maps a numeric style code to the matching sub view builder, or returns null for an unknown code.
 */
package app.subview.factory

import app.subscribe.SubModel
import app.subscribe.SubPageItem
import app.subscribe.SubViewBuilder
import app.subscribe.banner.VideoBannerHolder
import com.zalrelin.bottle.page.subscribe.subview.Style1BottomSubView
import com.zalrelin.bottle.page.subscribe.subview.Style2BottomSubView
import com.zalrelin.bottle.page.subscribe.subview.Style3BottomSubView
import com.zalrelin.bottle.page.subscribe.subview.Style9BottomSubView

object DefaultSubViewFactory : SubViewFactory {

    fun <T : SubPageItem> createSubView(style: Int, subModel: SubModel): SubViewBuilder<T>? {
        // Codes 1 to 3 give styles 1 to 3, 4 gives the video banner and 5 gives Style9, while for
        // example 7 gives null. The cast to SubViewBuilder<T> is unchecked at runtime because of
        // generic erasure.
        return when (style) {
            1 -> Style1BottomSubView(subModel)
            2 -> Style2BottomSubView(subModel)
            3 -> Style3BottomSubView(subModel)
            4 -> VideoBannerHolder(subModel)
            5 -> Style9BottomSubView(subModel)
            else -> null
        } as SubViewBuilder<T>?
    }
}
