// Stands in for Fotoapparat's FocalPoint (no registry serves Fotoapparat), under the package that the
// app's copied camera helpers import.
package app.camera.hardware.focus

data class FocalPoint(val x: Float, val y: Float)
