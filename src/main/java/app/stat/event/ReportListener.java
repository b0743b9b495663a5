/*
 * Interface with no methods declared.
 */
package app.stat.event;

public interface ReportListener {
}
