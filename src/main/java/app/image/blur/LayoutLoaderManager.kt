/*
 * Inflates layouts ahead of time so a screen can take a ready View instead of inflating on demand.
 * preloadLayout registers an AsyncLayoutLoader in LifecycleHashMap against the owner and remembers
 * its handle per layout id. obtainView then uses that view once, unregisters it, and otherwise
 * falls back to a normal inflate.
 */
package app.image.blur

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.AppUtils
import com.zalrelin.bottle.helper.lifecycle.LifecycleHashMap
import com.zalrelin.bottle.helper.viewloader.AsyncLayoutLoader

object LayoutLoaderManager {
    private val loaderHandles = SparseIntArray()

    fun preloadLayout(owner: AppCompatActivity, layoutId: Int, newLoader: Boolean) {
        synchronized(this) {
            val ownerName = owner::class.java.name
            // A value of -1 means the layout was never preloaded, and only handles above 0 are
            // looked up.
            var handle = loaderHandles.get(layoutId, -1)
            val oldLoader = if (handle > 0) {
                LifecycleHashMap.instance.get(handle)
            } else {
                null
            }
            // A new loader is made when forced, when no usable loader is stored, or when the
            // stored one belongs to another activity class. Otherwise an idle loader that holds no
            // view is simply restarted.
            if (newLoader || oldLoader !is AsyncLayoutLoader || oldLoader.ownerName != ownerName) {
                val result = AsyncLayoutLoader(ownerName)
                result.loadView(owner, layoutId)
                handle = LifecycleHashMap.instance.register(owner, result)
                loaderHandles.put(layoutId, handle)
            } else if (oldLoader.view == null && !oldLoader.loading.get()) {
                oldLoader.loadView(owner, layoutId)
            }
        }
    }

    fun obtainView(context: Context, layoutId: Int): View {
        val handle = loaderHandles.get(layoutId, -1)
        val loader = (if (handle > 0) {
            LifecycleHashMap.instance.get(handle)
        } else {
            null
        }) as? AsyncLayoutLoader
        return loader?.view?.also {
            AppUtils.logDebugWithFlag(this, "AsyncLayoutManager", "Use loaded View!")
            LifecycleHashMap.instance.unregister(handle)
        } ?: View.inflate(context, layoutId, null)
    }
}
