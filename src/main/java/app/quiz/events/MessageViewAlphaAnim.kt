package app.quiz.events

/**
 * Announces the start or end phase of an alpha animation, with its isShow flag.
 */
data class MessageViewAlphaAnim(val status: ViewAlphaStatus, val isShow: Boolean) {
    enum class ViewAlphaStatus {
        start, end
    }
}
