package app.quiz.events

/**
 * Announces the start or end phase of an alpha animation, with its show flag.
 */
data class ViewAlphaMessage(val status: ViewAlphaStatus, val show: Boolean) {
    enum class ViewAlphaStatus {
        start, end
    }
}
