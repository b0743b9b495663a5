/*
 * Order report request that extends the base request with a sixth extra value and with the package
 * name, user id and device id. Those three are read when the request is built rather than set on
 * the builder. Its builder passes module id 0 and overrides build, so the inherited build call
 * yields this subclass.
 */
package app.stat.event.order;

import android.content.Context;

import app.subscribe2.SubscribeManager;
import app.stat.event.ReportRequest;

public class OrderReportRequest extends ReportRequest {

    public final String extra6;

    public final String packageName;

    public final String userId;

    public final String appChannel;

    private OrderReportRequest(OrderReportRequestBuilder requesBuilder) {
        super(requesBuilder);

        extra6 = requesBuilder.extra6;

        // context is the inherited field, already the application context taken by the base
        // builder.
        packageName = context.getPackageName();
        SubscribeManager subscribeManager = SubscribeManager.getInstance(context);
        userId = subscribeManager.product.getUserId();
        // appChannel holds the device id reported by SubscribeManager.
        appChannel = subscribeManager.getDeviceId();
    }

    public static class OrderReportRequestBuilder extends ReportRequestBuilder {

        public String extra6;

        public OrderReportRequestBuilder(Context context, String action) {
            super(context,
                    0, action);
        }

        @Override
        public ReportRequest build() {
            return new OrderReportRequest(this);
        }

    }


}
