/*
 * Event wrapping a non-null PalmInfoBean. Equality and hashing delegate to the bean's own equals
 * and hashCode, so they are only as strict as that class.
 */
package event

import com.zalrelin.bottle.mvvm.bean.PalmInfoBean

class PalmSaveEvent(val bean: PalmInfoBean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PalmSaveEvent) return false

        if (bean != other.bean) return false

        return true
    }

    override fun hashCode(): Int {
        return bean.hashCode()
    }

    override fun toString(): String {
        return "PalmSaveEvent(bean=$bean)"
    }
}
