/*
 * Empty marker class; only its type carries meaning when posted as an event.
 */
package app.data.event

class ConfigUpdateEvent
