/*
 * Declares a class with no members; ReportRunnable posts a new instance as an event.
 */
package app.dialog

class Noop
