package app.mellarex.action

import com.gartavel.wipeviewdemo.IxteVik

/**
 * Reports this wipe view to the manager with action code 12; nothing happens without a listener or
 * manager.
 */
class WipeShowAction(
    private val adapter: GameLayoutAdapter,
    private val ixteVik: IxteVik
) : () -> Unit {
    override fun invoke() {
        adapter.gameListener?.manager?.handleAction(ixteVik, 12)
    }
}
