/*
 * Abstract base type with no members; ReportEvent subclasses it.
 */
package app.stat.event;

public abstract class ReportItem {
}
