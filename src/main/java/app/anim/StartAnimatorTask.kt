/*
 * Runnable that starts the owner's scan animation, doing nothing if none has been built yet.
 */
package app.anim

class StartAnimatorTask(val owner: ScanOverlayController) : Runnable {
    override fun run() {
        owner.scan.animator?.start()
    }
}
