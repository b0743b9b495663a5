// Stands in for the maker's commerce SDK (not rebuilt): user-tag request values.
package sdk.commerce.core.buychannel.internal.net;

public class UserTagParams {
    public String goId;
    public String adId;
    public String channel;
    public String prodKey;
    public String accessKey;
}
