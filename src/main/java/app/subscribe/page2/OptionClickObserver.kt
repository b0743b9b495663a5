/*
 * Turns option-click events into a SKU choice on the presenter's SubModel.
 */
package app.subscribe.page2

import androidx.lifecycle.Observer

class OptionClickObserver(private val presenter: TwoOptionPresenter) : Observer<String?> {

    override fun onChanged(option: String?) {
        // Values other than the two option keys, including null, change nothing.
        when (option) {
            "option_one" -> {
                presenter.subModel.applySku(presenter.option1Sku)
            }

            "option_two" -> {
                presenter.subModel.applySku(presenter.option2Sku)
            }
        }
    }

}
