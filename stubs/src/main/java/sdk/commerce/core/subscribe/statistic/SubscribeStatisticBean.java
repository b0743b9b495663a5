// Stands in for the maker's commerce SDK (not rebuilt): a subscription statistic.
package sdk.commerce.core.subscribe.statistic;

import android.content.Context;

public class SubscribeStatisticBean {
    public Context context;
    public boolean weirdProduct;
    public int funId;
    public String statisticObject;
    public String operationCode;
    public int operationResult;
    public String entrance;
    public String tabCategory;
    public String position;
    public String associatedObject;
    public String adId;
    public String remark;
}
