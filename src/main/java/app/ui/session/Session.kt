/*
 * Interface with no members; DefaultSession implements it.
 */
package app.ui.session

interface Session {
}
