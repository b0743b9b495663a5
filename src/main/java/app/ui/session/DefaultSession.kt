/*
 * Empty class that implements Session, which declares no members.
 */
package app.ui.session

class DefaultSession : Session
