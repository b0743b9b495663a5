/*
 * When invoked, passes a newly created camera fragment to showChildFragment.
 */
package app.baby

import com.zalrelin.bottle.page.baby.BabyCaptureImageFragment

class BabyCaptureRetakeAction(val fragment: BabyCaptureImageFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.showChildFragment(fragment.createCameraFragment())
    }
}
