/*
 * Card holding a question and answer; its count of 1 selects TitleDelegate in the factory.
 */
package app.quizresult.adapter.card

import app.ui.adapter.ItemCounter

data class ResultTitleCard(var question: String?, var answer: String?) : ItemCounter {
    override fun getCount(): Int
        = 1
}
