/*
 * Card for a left title row; its count of 3 makes the factory use LeftTitleDelegate.
 */
package app.quizresult.adapter.card

import app.ui.adapter.ItemCounter

data class LeftTitleCard(var titleResId: Int) : ItemCounter {
    override fun getCount(): Int
        = 3
}
