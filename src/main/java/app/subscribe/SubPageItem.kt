/*
 * Base for page items; each subclass reports its own integer view type.
 */
package app.subscribe

abstract class SubPageItem {

    abstract fun getViewType(): Int
}
