package app.mellarex.action

import android.view.View
import com.zalrelin.bottle.page.mellarex.BrainGameManager

/**
 * The manager's listener: number inputs come in through onConfirm, other actions go to manager.
 */
interface ActionMarker {
    val manager: BrainGameManager

    fun onAction(view: View, input: String)

    fun onConfirm(view: View, input: String) = onAction(view, input)
}
