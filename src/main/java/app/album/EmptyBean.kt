/*
 * Declares a class with no members, no fields and no body.
 */
package app.album

class EmptyBean
