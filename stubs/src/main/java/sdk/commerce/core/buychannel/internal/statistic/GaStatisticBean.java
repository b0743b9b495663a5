// Stands in for the maker's commerce SDK (not rebuilt): a referrer statistic.
package sdk.commerce.core.buychannel.internal.statistic;

public class GaStatisticBean {
    public String operation;
    public String referrer;
    public int reason;
    public String conversionData;
}
