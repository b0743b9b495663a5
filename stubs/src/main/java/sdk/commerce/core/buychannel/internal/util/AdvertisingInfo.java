// Stands in for the maker's commerce SDK (not rebuilt): an advertising id and its limit flag.
package sdk.commerce.core.buychannel.internal.util;

public class AdvertisingInfo {
    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }
}
