// Stands in for Fotoapparat's LensPosition (no registry serves Fotoapparat).
package io.fotoapparat.characteristic

enum class LensPosition { FRONT, BACK, EXTERNAL }
