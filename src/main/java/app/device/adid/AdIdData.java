/*
 * Holder for an advertising id string; only adId is kept.
 */
package app.device.adid;

public class AdIdData{
    public final String adId;

    public AdIdData(final String adId, final boolean latAdTracking) {
        this.adId = adId;
    }
}
