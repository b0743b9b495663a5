// Stands in for the maker's commerce SDK (not rebuilt): the buy-channel bean.
package sdk.commerce.core.buychannel.internal.bean;

public class BuyChannelBean {
    public String firstUserType;
    public String teldeVex;
    public int secondUserType;

    @Override
    public String toString() {
        return "BuyChannelBean{firstUserType=" + firstUserType + ", teldeVex=" + teldeVex + ", secondUserType=" + secondUserType + "}";
    }
}
