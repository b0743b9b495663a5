package app.baby

import com.zalrelin.bottle.page.baby.BabyResultFragment

class BabyResultEmptyAction<T>(
    private val callback: BabySaveImageHelper.BabySaveListener
) : g.o.a.a<List<*>> {
    override fun a(result: List<*>?) {
        (callback as BabyResultFragment.SaveCallback).onImageSaved(null)
    }
}
