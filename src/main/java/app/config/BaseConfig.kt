/*
 * Holds nullable text fields whose getters turn null into an empty string, plus a version, while
 * subclasses supply resolveValue.
 */
package app.config

abstract class BaseConfig {
    var name: String? = null
        get() = field ?: ""
    var title: String? = null
        get() = field ?: ""
    var author: String? = null
        get() = field ?: ""
    var description: String? = null
        get() = field ?: ""
    var category: String? = null
        get() = field ?: ""
    var link: String? = null
        get() = field ?: ""
    var cover: String? = null
        get() = field ?: ""
    /**
     * Has no getter, so unlike the fields above a null version stays null.
     */
    var version: String? = "1"


    abstract fun resolveValue(): String

}
