/*
 * Event carrying the clicked recommended quiz item, which may be null. Two messages are equal when
 * their items are equal, and a null item hashes to 0.
 */
package event

import com.zalrelin.bottle.mvvm.bean.QuizzesListBean

class HomeRecommendQuizClickMsg(val data: QuizzesListBean.QuizzesListContent?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeRecommendQuizClickMsg) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HomeRecommendQuizClickMsg(data=$data)"
    }
}
