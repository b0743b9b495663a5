/*
 * Immutable statistics request, copied field by field from a mutable ReportRequestBuilder. The
 * builder fixes the context, module id and action at construction, defaults type to 1, and
 * computes enabled from the subscription product. enabled is false when the product is restricted
 * and otherwise takes its isEnabled value. Callers set the remaining fields and call build.
 */
package app.stat.event;

import android.content.Context;

import com.cs.bd.subscribe.client.Product;

import app.subscribe2.SubscribeManager;

public class ReportRequest {

    // Base

    public final Context context;

    public final int type;

    public final String action;

    public final int moduleId;

    public final String eventType;

    public final String productInfo;

    // Extra

    public final String extra1;

    public final String extra2;

    public final String extra3;

    public final String extra4;

    public final String extra5;

    // Controller

    public final boolean enabled;

    /**
     * Values are copied when build runs, so later changes to the builder do not alter a built
     * request.
     */
    public ReportRequest(ReportRequestBuilder requesBuilder) {
        context = requesBuilder.context;
        type = requesBuilder.type;
        action = requesBuilder.action;
        moduleId = requesBuilder.moduleId;
        eventType = requesBuilder.eventType;
        productInfo = requesBuilder.productInfo;

        extra1 = requesBuilder.extra1;
        extra2 = requesBuilder.extra2;
        extra3 = requesBuilder.extra3;
        extra4 = requesBuilder.extra4;
        extra5 = requesBuilder.extra5;

        enabled = requesBuilder.enabled;
    }

    public static class ReportRequestBuilder {

        public final Context context;

        public int type = 1;

        public final String action;

        public int moduleId;

        public String eventType;

        public String productInfo;

        public String extra1;

        public String extra2;

        public String extra3;

        public String extra4;

        public String extra5;

        // Controller
        public boolean enabled;

        public ReportRequestBuilder(Context context, int moduleId, String action) {
            // Keeps the application context, so a stored request does not hold on to an activity.
            this.context = context.getApplicationContext();
            this.moduleId = moduleId;
            this.action = action;
            // enabled reflects the product state when the builder is created, not when build runs.
            Product product = SubscribeManager.getInstance(context).product;
            this.enabled = product.isRestricted() ? false : product.isEnabled();
        }

        /**
         * Subclasses override build to return their own request type, as OrderReportRequestBuilder
         * does.
         */
        public ReportRequest build() {
            return new ReportRequest(this);
        }
    }

}
