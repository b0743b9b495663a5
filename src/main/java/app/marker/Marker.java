/*
 * Final class with no members, carrying no state or behavior.
 */
package app.marker;

public final class Marker {
}
