// Stands in for the maker's commerce SDK (not rebuilt): a protocol-59 subscription statistic.
package sdk.commerce.core.subscribe.statistic.upload;

import android.content.Context;

public class Statistic59 {
    public final Context context;
    public final String funId;
    public final String subscribeType;
    public final String operationCode;
    public final int operationResult;
    public final String statisticObject;
    public final String tabCategory;
    public final String position;
    public final String adId;
    public final String channel = "";
    public final String entrance = "";
    public final String associatedObject = "";
    public final String remark = "";
    public final String extra;

    public Statistic59(Builder builder, String extra) {
        context = builder.context;
        funId = builder.funId;
        subscribeType = builder.subscribeType;
        operationCode = builder.operationCode;
        operationResult = builder.operationResult;
        statisticObject = builder.statisticObject;
        tabCategory = builder.tabCategory;
        position = builder.position;
        adId = builder.adId;
        this.extra = extra == null ? "" : extra;
    }

    public static class Builder {
        final Context context;
        final String funId;
        public String subscribeType;
        public String operationCode;
        public int operationResult;
        public String statisticObject;
        public String tabCategory;
        public String position;
        public String adId;

        public Builder(Context context, String funId) {
            this.context = context;
            this.funId = funId;
        }
    }
}
