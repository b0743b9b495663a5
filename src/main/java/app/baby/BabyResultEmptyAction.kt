package app.baby

import com.yanzhenjie.permission.Action
import com.zalrelin.bottle.page.baby.BabyResultFragment

/**
 * A permission action that calls onImageSaved(null). The callback must be a
 * BabyResultFragment.SaveCallback, or the cast throws.
 */
class BabyResultEmptyAction(
    private val callback: BabySaveImageHelper.BabySaveListener
) : Action<List<String>> {
    override fun onAction(result: List<String>?) {
        (callback as BabyResultFragment.SaveCallback).onImageSaved(null)
    }
}
