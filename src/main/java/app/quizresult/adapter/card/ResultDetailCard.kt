/*
 * Card holding result detail text; its count of 2 selects ResultDetailDelegate in the factory.
 */
package app.quizresult.adapter.card

import app.ui.adapter.ItemCounter

data class ResultDetailCard(var detail: String?) : ItemCounter {
    override fun getCount(): Int
        = 2
}
