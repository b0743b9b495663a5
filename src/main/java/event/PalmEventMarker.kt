/*
 * Empty class with no state; each instance equals only itself.
 */
package event

class PalmEventMarker
