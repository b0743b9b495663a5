package app.subview.factory

/**
 * A marker interface with no members, implemented by DefaultSubViewFactory.
 */
interface SubViewFactory
