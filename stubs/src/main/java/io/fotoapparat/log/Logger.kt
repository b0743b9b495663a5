// Stands in for Fotoapparat's Logger (no registry serves Fotoapparat).
package io.fotoapparat.log

interface Logger {
    fun log(message: String)
}
