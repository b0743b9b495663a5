/*
 * Mutable holder for a SubPeriod, an enabled flag and a Session; create() wraps a new ConfigHolder
 * in a Wrapper.
 */
package app.ui.session

import app.pay.model.SubPeriod

class ConfigHolder {
    var config: SubPeriod? = null
    var enabled: Boolean = false
    var session: Session? = null

    class Wrapper {
        val instance = ConfigHolder()
    }

    companion object {
        fun create(): Wrapper {
            return Wrapper()
        }
    }
}
