/*
 * Receives a confirmed number; RangePicker passes the picker's whole-number value as a Float.
 */
package app.anim.ruler.listener

interface ValueChangeCallback {
    fun onValueChanged(value: Float)
}
