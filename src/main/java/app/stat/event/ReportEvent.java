/*
 * Empty subclass of ReportItem; ReportSender extends it.
 */
package app.stat.event;

public class ReportEvent extends ReportItem {
}
