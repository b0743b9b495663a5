// Stands in for Fotoapparat's selector functions (no registry serves Fotoapparat): each picks one of
// the values the camera supports (android.hardware.Camera parameter values), or null.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.Resolution

typealias LensPositionSelector = Iterable<LensPosition>.() -> LensPosition?

fun <T> firstAvailable(vararg selectors: Iterable<T>.() -> T?): Iterable<T>.() -> T? =
    { selectors.asSequence().mapNotNull { it(this) }.firstOrNull() }

private fun <T> single(value: T): Iterable<T>.() -> T? = { firstOrNull { it == value } }

fun back(): LensPositionSelector = single(LensPosition.BACK)
fun front(): LensPositionSelector = single(LensPosition.FRONT)

fun off(): Iterable<String>.() -> String? = single("off")
fun on(): Iterable<String>.() -> String? = single("on")
fun auto(): Iterable<String>.() -> String? = single("auto")
fun fixed(): Iterable<String>.() -> String? = single("fixed")
fun autoFocus(): Iterable<String>.() -> String? = single("auto")
fun continuousFocusPicture(): Iterable<String>.() -> String? = single("continuous-picture")
fun continuousFocusVideo(): Iterable<String>.() -> String? = single("continuous-video")

fun manualJpegQuality(quality: Int): IntRange.() -> Int? = { if (quality in this) quality else null }

/** The range with the highest maximum, then the highest minimum. */
fun highestFps(): Iterable<IntArray>.() -> IntArray? =
    { maxWithOrNull(compareBy<IntArray>({ it[1] }, { it[0] })) }

fun highestResolution(): Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }

/** Keeps the 4:3 sizes, then applies the given selector. */
fun standardRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? =
    { filter { it.width * 3 == it.height * 4 || it.height * 3 == it.width * 4 }.selector() }
