/*
 * Starts the view's current animator when run, or does nothing if it is null.
 */
package app.subscribe.banner

import com.zalrelin.bottle.page.subscribe.subview.Style1BottomSubView

class Style1AnimatorStarter(private val view: Style1BottomSubView) : Runnable {
    override fun run() {
        view.animator?.start()
    }
}
