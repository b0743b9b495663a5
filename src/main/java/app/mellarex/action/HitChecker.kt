/*
 * Marker interface with no members; AnswerHitChecker implements it.
 */
package app.mellarex.action

interface HitChecker {
}
