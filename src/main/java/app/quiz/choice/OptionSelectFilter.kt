/*
 * Lets a page veto single option taps before they become selections.
 */
package app.quiz.choice

import app.quiz.navigation.QuizOption

interface OptionSelectFilter {

  fun canSelect(option: QuizOption): Boolean
}
