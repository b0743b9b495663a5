/*
 * Starts the view's current animator when run, or does nothing if it is null.
 */
package app.subscribe.banner

import com.zalrelin.bottle.page.subscribe.subview.Style3BottomSubView

class Style3AnimatorStarter(private val view: Style3BottomSubView) : Runnable {
    override fun run() {
        view.animator?.start()
    }
}
