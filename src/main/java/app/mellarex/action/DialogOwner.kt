package app.mellarex.action

import com.zalrelin.bottle.page.mellarex.GameSolveFragment

/**
 * Hands the level-passed dialog's buttons the game fragment they act on.
 */
class DialogOwner(val fragment: GameSolveFragment)
