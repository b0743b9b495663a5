// Stands in for Fotoapparat's camera configurations (no registry serves Fotoapparat).
package io.fotoapparat.configuration

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

/**
 * Each selector here defaults to returning null, unlike Fotoapparat, whose defaults pick values.
 */
data class CameraConfiguration(
    val flashMode: Iterable<String>.() -> String? = { null },
    val focusMode: Iterable<String>.() -> String? = { null },
    val jpegQuality: IntRange.() -> Int? = { null },
    val previewFpsRange: Iterable<IntArray>.() -> IntArray? = { null },
    val antiBandingMode: Iterable<String>.() -> String? = { null },
    val pictureResolution: Iterable<Resolution>.() -> Resolution? = { null },
    val previewResolution: Iterable<Resolution>.() -> Resolution? = { null }
)

data class UpdateConfiguration(
    val flashMode: (Iterable<String>.() -> String?)? = null
)
