/*
 * Finishes the options page whenever the observed value changes, whatever the value.
 */
package app.subscribe.page2

import androidx.lifecycle.Observer

class RefreshObserver(private val page: SubscribeOptionsPage) : Observer<Boolean> {
    override fun onChanged(boolean: Boolean?) {
        page.finishPage()
    }
}
