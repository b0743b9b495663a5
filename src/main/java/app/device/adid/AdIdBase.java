/*
 * Empty type; AdIdServiceConnection takes an instance in its constructor.
 */
package app.device.adid;

public class AdIdBase {
}
