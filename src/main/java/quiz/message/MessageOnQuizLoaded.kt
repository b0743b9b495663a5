/*
 * Event posted with true when a quiz opens and false when it closes.
 */
package quiz.message

data class MessageOnQuizLoaded(
        val enter: Boolean
)
