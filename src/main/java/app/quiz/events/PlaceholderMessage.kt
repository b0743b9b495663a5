/*
 * Declares an empty class with no fields, methods or state.
 */
package app.quiz.events

class PlaceholderMessage
