/*
 * Static helpers, each of which builds a statistics request for one action and sends it through
 * TeldeVexUtils.reportSubscribeStatistic. newBuilder supplies the shared part: module id 1572,
 * type 1, and the current product id as productInfo. Each helper then sets eventType and places
 * its arguments in particular extra slots. The slot used for each argument differs per action, so
 * the mapping in each method fixes the meaning of the report fields.
 */
package app.stat.event;

import android.content.Context;

import com.cs.bd.subscribe.client.Product;

import app.teldevex.util.TeldeVexUtils;
import app.subscribe2.SubscribeManager;

public class ReportSender extends ReportEvent {

    public static void sendGetConfig(Context context, String eventType, String eventId, long duration) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "get_config");
        builder.eventType = eventType;
        builder.extra3 = eventId;
        // The duration is sent as its decimal string; 250 becomes "250".
        builder.extra5 = String.valueOf(duration);

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }

    public static void sendVideoDownload(Context context, String eventType, String eventId) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "video_download");
        builder.eventType = eventType;
        // DownloadQueue passes the downloaded file name here, with event type "1", "2" or "3".
        builder.extra2 = eventId;

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }


    public static void sendBussId(Context context, String eventType, String eventId) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "get_buss_id");
        builder.eventType = eventType;
        builder.extra3 = eventId;

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }

    public static void sendUpOrder(Context context, String eventType, String eventName1, String eventName2, String eventName3) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "up_order");
        builder.eventType = eventType;
        builder.extra1 = eventName1;
        builder.extra2 = eventName2;
        builder.extra3 = eventName3;

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }

    public static void sendSubPayState(Context context,
                                       String eventType,
                                       String eventName1,
                                       String subType,
                                       String eventName2,
                                       String eventName3,
                                       String eventName4,
                                       String eventName5,
                                       String eventName6) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "sub_pay_state");
        // eventType joins three parts with dashes: the given type, "1" when subType is "subs" and
        // "2" for anything else including null, then eventName1. For example, eventType "pay",
        // eventName1 "x" and subType "subs" give "pay-1-x".
        builder.eventType = new StringBuilder().append(eventType).append("-").append("subs".equals(subType) ? "1" : "2").append("-").append(eventName1).toString();
        // The other five names fill extra1 to extra5 in argument order.
        builder.extra1 = eventName2;
        builder.extra2 = eventName3;
        builder.extra3 = eventName4;
        builder.extra4 = eventName5;
        builder.extra5 = eventName6;

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }

    public static void sendSubOrderQuery(Context context, String eventType, String eventName1, String eventName2, String eventName3, String eventName4) {
        ReportRequest.ReportRequestBuilder builder = newBuilder(context, "sub_order_query");
        // Not in argument order: eventName4 goes to extra2, while eventName2 and eventName3 go to
        // extra3 and extra4.
        builder.eventType = eventType;
        builder.extra1 = eventName1;
        builder.extra3 = eventName2;
        builder.extra4 = eventName3;
        builder.extra2 = eventName4;

        TeldeVexUtils.reportSubscribeStatistic(builder.build());
    }

    public static ReportRequest.ReportRequestBuilder newBuilder(Context context, String action) {
        Product product = SubscribeManager.getInstance(context).product;

        ReportRequest.ReportRequestBuilder builder = new ReportRequest.ReportRequestBuilder(context, 1572, action);
        builder.type = 1;
        // productInfo is the numeric product id rendered as text.
        builder.productInfo = String.valueOf(product.getProductId());

        return builder;
    }

}
