/*
 * Wraps a cause in a new throwable built through a reflected constructor. Any construction failure
 * returns null.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableFactory(
    private val variant: Int,
    private val typeThrowable: Any
) : Function1<Throwable, Throwable?> {
    /**
     * Variant 0 passes (message, cause) and variant 1 passes (cause). Variants 2 and 3 pass
     * (message) or nothing, then attach the cause with initCause.
     */
    override fun invoke(cause: Throwable): Throwable? = when (variant) {
        0 -> runCatching { (typeThrowable as Constructor<*>).newInstance(cause.message, cause) as Throwable }.getOrNull()
        1 -> runCatching { (typeThrowable as Constructor<*>).newInstance(cause) as Throwable }.getOrNull()
        2 -> runCatching {
            ((typeThrowable as Constructor<*>).newInstance(cause.message) as Throwable).also { it.initCause(cause) }
        }.getOrNull()
        3 -> runCatching {
            ((typeThrowable as Constructor<*>).newInstance() as Throwable).also { it.initCause(cause) }
        }.getOrNull()
        else -> throw NullPointerException()
    }
}
