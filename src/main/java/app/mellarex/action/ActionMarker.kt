package app.mellarex.action

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface ActionMarker {}
