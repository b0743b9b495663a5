/*
 * Immutable holder for an advertising id; the constructor keeps only adId.
 */
package app.device.adid;

public final class AdIdInfo {
    public final String adId;

    public AdIdInfo(final String adId, final boolean latAdTracking) {
        this.adId = adId;
    }
}
