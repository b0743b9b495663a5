/*
 * Message value pairing a recommend flag with the quiz page entrance it came from. Equality and
 * hash both read exactly these two fields, so equal messages always hash alike.
 */
package event

import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance

/**
 * entrance defaults to FROM_CATEGORY when a sender passes only gotoRecommend.
 */
class MessageQuizResultExit(val gotoRecommend: Boolean, val entrance: QuizPageEntrance = QuizPageEntrance.FROM_CATEGORY) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MessageQuizResultExit) return false

        // A mismatch in either field makes the messages unequal, so a message using the default
        // FROM_CATEGORY entrance differs from one with another entrance and the same flag.
        if (gotoRecommend != other.gotoRecommend ||
            entrance != other.entrance
        ) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines with multiplier 31. For example, true gives 31 * 1 + entrance.hashCode().
        var result = if (gotoRecommend) 1 else 0
        result = 31 * result + entrance.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageQuizResultExit(" +
                "gotoRecommend=$gotoRecommend, " +
                "entrance=$entrance)"
    }
}
