/*
 * Relays a tap on a face in the mask view to CartoonViewModel.selectFace, passing along the tap
 * point, radius and face index unchanged.
 */
package app.cartoon.dialog

import android.graphics.PointF
import com.zalrelin.bottle.page.cartoon.CartoonViewModel
import com.zalrelin.bottle.page.cartoon.MultipleFacesFragment
import com.zalrelin.bottle.widget.MultipleFacesMaskView

class MultipleFacesListener(
    val listener: MultipleFacesFragment,
    faceInfo: CartoonViewModel.FaceInfo
) : MultipleFacesMaskView.FaceClickListener {
    override fun onFaceClick(point: PointF, radius: Float, index: Int) {
        // The view model is looked up from the fragment on every click rather than held in a
        // field.
        listener.getViewModel(CartoonViewModel::class.java).selectFace(point, radius, index)
    }
}
