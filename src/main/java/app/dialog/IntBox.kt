/*
 * Wraps one mutable Int, so any holder of the box can change the value in place.
 */
package app.dialog

class IntBox(var value: Int)
