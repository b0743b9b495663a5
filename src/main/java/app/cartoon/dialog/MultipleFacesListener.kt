package app.cartoon.dialog

import com.zalrelin.bottle.page.cartoon.CartoonViewModel
import com.zalrelin.bottle.page.cartoon.MultipleFacesFragment
import com.zalrelin.bottle.widget.MultipleFacesMaskView

class MultipleFacesListener(
    val listener: MultipleFacesFragment.FacesObserver,
    faceInfo: CartoonViewModel.FaceInfo
) : MultipleFacesMaskView.FaceClickListener
