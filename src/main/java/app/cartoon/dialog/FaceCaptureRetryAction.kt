/*
 * Retry callback that clears the busy flag and shows a new camera fragment, without posting a
 * camera state.
 */
package app.cartoon.dialog

import com.zalrelin.bottle.page.cartoon.FaceCaptureImageFragment

class FaceCaptureRetryAction(
    val fragment: FaceCaptureImageFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.cartoonViewModel.busy = false
        fragment.showFragment(fragment.createCameraFragment())
    }
}
