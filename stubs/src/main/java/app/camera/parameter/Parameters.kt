// Stands in for Fotoapparat's camera parameter types (no registry serves Fotoapparat), under the
// package that the app's copied camera helpers import.
package app.camera.parameter

data class FpsRange(val min: Int, val max: Int)

data class Resolution(val width: Int, val height: Int)

enum class ScaleType { CenterCrop, CenterInside }
