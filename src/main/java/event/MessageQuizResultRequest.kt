/*
 * Mutable request bundling a quiz data model, a page entrance and a source view location. All
 * three are nullable and are set after construction, and equality compares them in turn using
 * their own equals.
 */
package event

import com.zalrelin.bottle.helper.transition.ViewLocation
import com.zalrelin.bottle.page.doquiz.datamodel.QuizDataModel
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance

class MessageQuizResultRequest {

    /**
     * These vars feed equals and hashCode, so they must not change while the request is a key in a
     * hash map or set.
     */
    var dataModel: QuizDataModel? = null
    var entrance: QuizPageEntrance? = null
    var srcImageProperty: ViewLocation? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MessageQuizResultRequest) return false

        if (dataModel != other.dataModel) return false
        if (entrance != other.entrance) return false
        if (srcImageProperty != other.srcImageProperty) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with multiplier 31, and a null field counts as 0. For example, field
        // hashes 2, 0 and 5 give (2*31+0)*31+5 = 1927.
        var result = dataModel?.hashCode() ?: 0
        result = 31 * result + (entrance?.hashCode() ?: 0)
        result = 31 * result + (srcImageProperty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageQuizResultRequest(" +
                "dataModel=$dataModel, " +
                "entrance=$entrance, " +
                "srcImageProperty=$srcImageProperty)"
    }


}
