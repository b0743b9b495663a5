package app.ui

/** A screen part that may consume the back key; true means it was handled. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
