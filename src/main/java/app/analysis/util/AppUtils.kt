/*
 * Gathers app-wide helpers in one object, followed by top-level functions and extensions that only
 * forward to it. The helpers cover: the running Application, found by reflection; EventBus posting
 * and registration; view visibility and layout; log output gated by AppFlags; fragment lookup and
 * switching by class-name tag; dates; bitmap saving, PNG bytes and a two-pass box blur; an HMAC
 * Mac; permission checks; and quiet closing. The object holds no state of its own between calls.
 */
package app.analysis.util

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.crypto.HmacAlgorithm
import app.util.AppFlags
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 通用工具: 应用上下文, EventBus, View 显示, 日志, Fragment, 图片与日期
 */
object AppUtils {

    /** The argument is ignored; the running Application is returned. */
    @JvmStatic
    fun getApp(any: Any? = null): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    fun getApplication(any: Any? = null): Application = getApp(any)

    fun getAppContext(any: Any? = null): Context = getApp(any)

    /** The activity that hosts the view, through any ContextWrapper around it. */
    fun getActivity(view: View?): AppCompatActivity {
        var context: Context? = view?.context
        // Unwraps ContextWrapper layers until an Activity or a plain Context is reached. A null
        // view, or a context that is not an AppCompatActivity, makes the final cast throw.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as AppCompatActivity
    }

    @JvmStatic
    fun postEvent(event: Any) = EventBus.getDefault().post(event)

    /** postSticky keeps one sticky event per type, replacing the earlier one. */
    fun postSingleSticky(event: Any) = EventBus.getDefault().postSticky(event)

    fun registerEventBus(subscriber: Any) {
        // The isRegistered check makes repeated calls harmless, since EventBus.register throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unregisterEventBus(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    /** Debug lines are written only while AppFlags.enabled is set; errors always. */
    private fun write(priority: Int, tag: String, msg: String) {
        if (AppFlags.enabled || priority == Log.ERROR) Log.println(priority, tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun logDebugWithFlag(owner: Any?, tag: String, msg: String, flag: Boolean = false, mask: Int = 0) =
        write(Log.DEBUG, tag, msg)

    fun logDebug(owner: Any?, tag: String, msg: String, flag: Boolean = false) = write(Log.DEBUG, tag, msg)

    fun logRecord(owner: Any?, tag: String, msg: String) = write(Log.INFO, tag, msg)

    fun logInfo(owner: Any?, tag: String, msg: String) = write(Log.INFO, tag, msg)

    fun logError(owner: Any?, tag: String, msg: String) = write(Log.ERROR, tag, msg)

    @JvmStatic
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setGone(view: View) {
        view.visibility = View.GONE
    }

    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun setVisibleOrHidden(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** left and top carry the width and height, bottom the top edge; unset edges are skipped. */
    fun applyLocation(view: View, location: ViewLocation?) {
        val params = view.layoutParams
        // A view without layout params is left unchanged.
        if (location == null || params == null) return
        if (location.isLeft) params.width = location.left
        if (location.isTop) params.height = location.top
        if (location.isBottom && params is ViewGroup.MarginLayoutParams) params.topMargin = location.bottom
        // Assigning the params again makes the view request a layout, so the changed sizes and
        // margin take effect.
        view.layoutParams = params
    }

    /**
     * Scales X and Y together over the same range. The caller has to start the returned animator.
     */
    fun scaleAnimator(view: View, from: Float, to: Float, duration: Long): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
        ).setDuration(duration)

    fun <T : ViewModel> fetchViewModel(owner: ViewModelStoreOwner, cls: Class<T>): T =
        ViewModelProvider(owner).get(cls)

    /** The fragment tagged with the class name, or a new one. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> getFragment(activity: FragmentActivity, cls: Class<T>): T {
        val manager = activity.supportFragmentManager
        // A fragment created here is not added to the activity; getOrAddFragment does that.
        return (manager.findFragmentByTag(cls.name)
            ?: manager.fragmentFactory.instantiate(activity.classLoader, cls.name)) as T
    }

    /** Adds the fragment with args unless one with its tag is already there. */
    fun <T : Fragment> getOrAddFragment(activity: FragmentActivity, cls: Class<T>, containerId: Int, args: Bundle?): T {
        val manager = activity.supportFragmentManager
        val fragment = getFragment(activity, cls)
        // A fragment that is already added keeps its old arguments, so args apply only to one
        // being added now. commitNowAllowingStateLoss runs the add at once, so isAdded is true on
        // return, and it does not throw after the state is saved.
        if (!fragment.isAdded) {
            fragment.arguments = args
            manager.beginTransaction().add(containerId, fragment, cls.name).commitNowAllowingStateLoss()
        }
        return fragment
    }

    fun <T : Fragment> showFragment(
        activity: FragmentActivity, clazz: Class<T>, containerId: Int,
        bundle: Bundle? = null, isForceReplace: Boolean = false
    ): T = switchFragment(activity.supportFragmentManager, activity, clazz, containerId, bundle, isForceReplace)

    /**
     * Shows the fragment tagged with the class name in the container and hides the others there.
     * New arguments or isForceReplace put a new instance in place of the earlier one.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T : Fragment> switchFragment(
        manager: FragmentManager, context: Context, clazz: Class<T>, containerId: Int,
        bundle: Bundle?, isForceReplace: Boolean
    ): T {
        val old = manager.findFragmentByTag(clazz.name)
        // Example: with an old fragment present, a null bundle and no forcing, the old instance is
        // reused and only shown. Any bundle gives a fresh instance, and the loop below removes the
        // old one.
        val fragment = if (old != null && bundle == null && !isForceReplace) old
        else manager.fragmentFactory.instantiate(context.classLoader, clazz.name).also { it.arguments = bundle }
        val transaction = manager.beginTransaction()
        for (other in manager.fragments) {
            // Only fragments in the same container are touched. The chosen fragment is skipped so
            // it is not hidden.
            if (other === fragment || other.id != containerId) continue
            // Forcing removes every other fragment in the container. Otherwise only the replaced
            // old instance is removed, and the rest are hidden and kept.
            if (isForceReplace || other === old) transaction.remove(other) else transaction.hide(other)
        }
        // A reused fragment is already added and only needs to be shown.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment, clazz.name)
        transaction.commitNowAllowingStateLoss()
        return fragment as T
    }

    fun buildStartIntent(cls: Class<*>, context: Context): Intent = Intent(context, cls)

    fun parseQuizInput(intent: Intent?): QuizInput? = intent?.getParcelableExtra(QuizInput.KEY_SAVE_QUIZ_INPUT)

    fun <T> ifNotNullElse(value: T?, failure: () -> Unit, success: (T) -> Unit) {
        if (value == null) failure() else success(value)
    }

    /**
     * A new format is built per call, so no SimpleDateFormat instance is shared between threads.
     * Locale.US keeps the digits ASCII whatever the device language; the default time zone
     * applies.
     */
    private fun dateFormat(withTime: Boolean) =
        SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd", Locale.US)

    fun formatDateTime(millis: Long, withTime: Boolean): String = dateFormat(withTime).format(millis)

    /**
     * Returns 0 when parse yields null. Text that does not match the pattern makes parse throw
     * ParseException.
     */
    fun parseDateTime(text: String, withTime: Boolean): Long = dateFormat(withTime).parse(text)?.time ?: 0L

    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    /** Writes the bitmap to path, PNG unless another format is given. */
    fun saveBitmap(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Boolean {
        if (bitmap == null) return false
        // Missing parent folders are created first. use closes the stream even if compress throws,
        // and the result is compress's own success flag. The quality value 100 is ignored for PNG.
        File(path).parentFile?.mkdirs()
        return FileOutputStream(path).use { bitmap.compress(format, 100, it) }
    }

    fun saveBitmapDefaultFormat(bitmap: Bitmap?, path: String): Boolean = saveBitmap(bitmap, path)

    fun toByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Loads a file path or URL into the view. */
    fun setImagePath(view: ImageView, path: String?) {
        Glide.with(view).load(path).into(view)
    }

    fun setMarginTop(view: View, dp: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = DisplayUtils.dp2px(dp).toInt()
        view.layoutParams = params
    }

    /** Box blur over the pixels, radius in pixels on each side; returns a new bitmap. */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        // Copies the pixels out, so the source bitmap is not changed; both passes then work in
        // place on this one array.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Horizontal pass: each row is a line of w pixels one apart, and the rows are w apart.
        boxPass(pixels, w, h, radius, 1, w)
        // Vertical pass: each column is a line of h pixels w apart, and the columns are one apart.
        boxPass(pixels, h, w, radius, w, 1)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Averages each line of n pixels (step apart; lines lineStep apart) over a 2r+1 window. */
    private fun boxPass(p: IntArray, n: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(n)
        for (l in 0 until lines) {
            // The line is copied first, so each average reads values from before this pass rather
            // than ones already blurred.
            for (i in 0 until n) line[i] = p[l * lineStep + i * step]
            for (i in 0 until n) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the ends and count shrinks with it. Example: r = 2, n =
                // 10, i = 0 gives from 0, to 2 and count 3, so edge pixels average fewer
                // neighbours instead of being padded.
                val from = maxOf(0, i - r)
                val to = minOf(n - 1, i + r)
                for (j in from..to) {
                    val c = line[j]
                    // Each channel is summed separately. ushr keeps alpha in 0 to 255, where shr
                    // would carry the sign bit of an opaque pixel.
                    a += c ushr 24; red += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff
                }
                val count = to - from + 1
                // Integer division floors each channel average. Example: a red sum of 767 over 3
                // pixels gives 255.
                p[l * lineStep + i * step] = (a / count shl 24) or (red / count shl 16) or (g / count shl 8) or (b / count)
            }
        }
    }

    /** Scales the bitmap to size pixels wide, keeping its ratio, then blurs it. */
    fun scaleAndBlur(bitmap: Bitmap?, size: Int, radius: Int): Bitmap? {
        if (bitmap == null) return null
        // The height keeps the ratio in integer arithmetic and is at least 1. Example: 400x300
        // scaled to size 100 gives 300*100/400 = 75. maxOf(1, width) keeps the divisor above zero.
        val height = maxOf(1, bitmap.height * size / maxOf(1, bitmap.width))
        return blurBitmap(Bitmap.createScaledBitmap(bitmap, size, height, true), radius)
    }

    fun parsePathData(pathData: String): Path = PathParser.createPathFromPathData(pathData)

    fun toJson2(any: Any?): String = Gson().toJson(any)

    fun toUtf8Bytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    fun createHmac(key: ByteArray): Mac {
        // The same algorithm name is used for both the Mac and the key spec, so they cannot
        // disagree.
        val algorithm = HmacAlgorithm.HMAC_SHA_256.toString()
        return Mac.getInstance(algorithm).apply { init(SecretKeySpec(key, algorithm)) }
    }

    /** "MIUI" for Xiaomi's system, "FLYME" for Meizu's. */
    fun isRomType(type: String): Boolean = when (type) {
        "MIUI" -> Build.MANUFACTURER.equals("Xiaomi", true)
        "FLYME" -> Build.DISPLAY.contains("Flyme", true)
        else -> false
    }

    fun hasPermission(fragment: Fragment, permission: String): Boolean =
        hasPermissions(fragment.requireContext(), permission)

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Any exception from close is swallowed, runtime ones included, and a null closeable is
        // skipped.
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun endTransactionQuietly(database: SQLiteDatabase?) {
        // Any exception from endTransaction is swallowed, and a null database is skipped.
        try {
            database?.endTransaction()
        } catch (e: Exception) {
        }
    }
}

fun getApp(any: Any? = null): Application = AppUtils.getApp(any)

/**
 * Java callers see appOf instead of getApp. The getter would otherwise compile to getApp(Object),
 * the same signature as the top-level getApp above.
 */
@get:JvmName("appOf")
val Any?.app: Application get() = AppUtils.getApp(this)

/**
 * Looked up again on every read.
 */
val application: Application get() = AppUtils.getApp()

fun Any?.appContext(): Context = AppUtils.getApp(this)

fun contextOf(view: View): Context = view.context

/**
 * An extension compiles to a static method that takes its receiver first, so this would clash with
 * getActivity(View) below without the JvmName.
 */
@JvmName("activityOf")
fun View.getActivity(): AppCompatActivity = AppUtils.getActivity(this)

fun getActivity(view: View): AppCompatActivity = AppUtils.getActivity(view)

fun postEvent(event: Any) = AppUtils.postEvent(event)

fun registerEventBus(subscriber: Any) = AppUtils.registerEventBus(subscriber)

fun unregisterEventBus(subscriber: Any) = AppUtils.unregisterEventBus(subscriber)

fun logDebugWithFlag(owner: Any?, tag: String, msg: String, flag: Boolean = false, mask: Int = 0) =
    AppUtils.logDebugWithFlag(owner, tag, msg, flag, mask)

@JvmName("logDebugWithFlagOf")
fun Any?.logDebugWithFlag(tag: String, msg: String) = AppUtils.logDebugWithFlag(this, tag, msg)

fun Any?.logDebug(tag: String, msg: String) = AppUtils.logDebug(this, tag, msg)

fun Any?.logd(tag: String, msg: String) = AppUtils.logDebug(this, tag, msg)

fun printLog(tag: String, msg: String) = AppUtils.logDebug(null, tag, msg)

fun logInfo(owner: Any?, tag: String, msg: String) = AppUtils.logInfo(owner, tag, msg)

@JvmName("logInfoOf")
fun Any?.logInfo(tag: String, msg: String) = AppUtils.logInfo(this, tag, msg)

fun logRecord(owner: Any?, tag: String, msg: String) = AppUtils.logRecord(owner, tag, msg)

fun logError(owner: Any?, tag: String, msg: String) = AppUtils.logError(owner, tag, msg)

fun setVisible(view: View) = AppUtils.setVisible(view)

/**
 * Renamed for the same reason as activityOf: as a static method it would match setVisible(View)
 * above. The other *Of names here follow the same pattern.
 */
@JvmName("setVisibleOf")
fun View.setVisible() = AppUtils.setVisible(this)

fun View.visiable() = AppUtils.setVisible(this)

fun setGone(view: View) = AppUtils.setGone(view)

@JvmName("setGoneOf")
fun View.setGone() = AppUtils.setGone(this)

fun View.gone() = AppUtils.setGone(this)

fun setInvisible(view: View) = AppUtils.setInvisible(view)

@JvmName("setInvisibleOf")
fun View.setInvisible() = AppUtils.setInvisible(this)

fun setVisibleOrHidden(view: View, visible: Boolean) = AppUtils.setVisibleOrHidden(view, visible)

@JvmName("setVisibleOrHiddenOf")
fun View.setVisibleOrHidden(visible: Boolean) = AppUtils.setVisibleOrHidden(this, visible)

fun ImageView.setImagePath(path: String?) = AppUtils.setImagePath(this, path)

fun setMarginTop(view: View, dp: Float) = AppUtils.setMarginTop(view, dp)

@JvmName("setMarginTopOf")
fun View.setMarginTop(dp: Float) = AppUtils.setMarginTop(this, dp)

/**
 * The receiver is the dp value, converted to pixels by DisplayUtils.
 */
fun Float.dp(): Float = DisplayUtils.dp2px(this)

fun fileExists(path: String?): Boolean = AppUtils.fileExists(path)

@JvmName("fileExistsOf")
fun String?.fileExists(): Boolean = AppUtils.fileExists(this)

fun saveBitmapDefaultFormat(bitmap: Bitmap?, path: String): Boolean = AppUtils.saveBitmapDefaultFormat(bitmap, path)

@JvmName("saveBitmapDefaultFormatOf")
fun Bitmap.saveBitmapDefaultFormat(path: String): Boolean = AppUtils.saveBitmapDefaultFormat(this, path)

fun Bitmap.toByteArray(): ByteArray = AppUtils.toByteArray(this)

fun formatDateTime(millis: Long, withTime: Boolean): String = AppUtils.formatDateTime(millis, withTime)

fun <T : ViewModel> fetchViewModel(owner: ViewModelStoreOwner, cls: Class<T>): T = AppUtils.fetchViewModel(owner, cls)

@JvmName("fetchViewModelOf")
fun <T : ViewModel> ViewModelStoreOwner.fetchViewModel(cls: Class<T>): T = AppUtils.fetchViewModel(this, cls)

fun <T : Fragment> getFragment(activity: FragmentActivity, cls: Class<T>): T = AppUtils.getFragment(activity, cls)

fun <T : Fragment> getOrAddFragment(activity: FragmentActivity, cls: Class<T>, containerId: Int, args: Bundle?): T =
    AppUtils.getOrAddFragment(activity, cls, containerId, args)

fun <T : Fragment> FragmentActivity.showFragment(
    clazz: Class<T>, containerId: Int, bundle: Bundle? = null, isForceReplace: Boolean = false
): T = AppUtils.showFragment(this, clazz, containerId, bundle, isForceReplace)

/**
 * Works like showFragment, but in the fragment's child manager. It never passes a bundle or
 * forces, so an existing child is reused.
 */
fun <T : Fragment> Fragment.showChildFragment(clazz: Class<T>, containerId: Int): T =
    AppUtils.switchFragment(childFragmentManager, requireContext(), clazz, containerId, null, false)

fun hasPermissions(context: Context, vararg permissions: String): Boolean =
    AppUtils.hasPermissions(context, *permissions)

fun Fragment.checkPermission(permission: String): Boolean = AppUtils.hasPermission(this, permission)

fun buildStartIntent(cls: Class<*>, context: Context): Intent = AppUtils.buildStartIntent(cls, context)

fun parseQuizInput(intent: Intent?): QuizInput? = AppUtils.parseQuizInput(intent)

fun <T> T?.ifNotNullElse(failure: () -> Unit, success: (T) -> Unit) = AppUtils.ifNotNullElse(this, failure, success)

/** A property delegate: `val data: MutableLiveData<T> by createLiveData()`. */
fun <T> createLiveData(): Lazy<MutableLiveData<T>> = lazy { MutableLiveData<T>() }
