/*
 * Wraps a ProxySubscriptionManager built around the caller's listener and forwards subscribe,
 * connect, disconnect, product queries and listener registration to it or its delegate. Each
 * purchase callback first passes the result on, then creates a StoreRecord from the response code
 * and reports the outcome. On OK it takes the first product whose getPrice() equals the last
 * productId given to subscribe, saves it and sends success reports. On any other code it sends a
 * failure report. productId and channel are static, so every instance shares them and the latest
 * subscribe call wins.
 */
package app.subscribe2;

import android.content.Context;

import app.teldevex.util.TeldeVexUtils;
import app.stat.event.ReportSender;
import subscribe.manager.ProductDetail;
import subscribe.manager.ProxySubscriptionManager;
import subscribe.manager.SubscribeResult;
import subscribe.manager.SubscriptionManager;
import subscribe.model.store.StoreRecord;

import java.util.Iterator;
import java.util.List;

public final class SubscribeClient extends SubscriptionManager {
	public static String productId;
	public static String channel;
	public StoreRecord store;
	public ProxySubscriptionManager billingHelper;

	public SubscribeClient(Context context, String key, ClientListener listener) {
		super(null, null);
		billingHelper = new ProxySubscriptionManager(context, key, new ClientListener() {
			@Override
			public void onConnected() {
				listener.onConnected();
			}

			@Override
			public void onPurchased(SubscribeResult result) {
				listener.onPurchased(result);
				// A null result is still forwarded above but produces no record or report.
				if (result != null) {
					store = new StoreRecord(result.responseCode);
					if (result.responseCode.equals(BillingResponse.OK)) {
						List list = result.products;
						if (list != null) {
							Iterator iter = list.iterator();
							while (iter.hasNext()) {
								ProductDetail pd = (ProductDetail) iter.next();
								// The match compares getPrice(), not getSku(). Only the first
								// matching product is saved and reported, then the loop stops.
								if (!productId.equals(pd.getPrice())) {
									continue;
								}
								store.save(pd);
								pd.getTitle();
								TeldeVexUtils.reportJ005(context, pd.getPrice(), pd.getSku(), channel);
								// State "1" reports a matched successful purchase, carrying the
								// matched product's sku.
								ReportSender.sendSubPayState(context, "1", productId, channel,
										String.valueOf(result.responseCode.code), "", "3", pd.getSku(), "0");
								break;
							}
						}
					} else {
						// State "2" reports a non-OK response with an empty sku.
						ReportSender.sendSubPayState(context, "2", productId, channel,
								String.valueOf(result.responseCode.code), "", "3", "", "0");
					}
				}
			}

			@Override
			public void onPurchaseResult(SubscribeResult result) {
				listener.onPurchaseResult(result);
			}
		});
	}

	@Override
	public void subscribe(String productId,String extraData) {
		// Stored statically so the purchase callback can match products against it.
		SubscribeClient.productId = productId;
		channel = extraData;/* 渠道 */

		billingHelper.delegate.subscribe(productId,extraData);
	}

	@Override
	public void disconnect() {
		billingHelper.disconnect();
	}

	@Override
	public void queryProducts(String type, List<String> list, ProductsCallback callback) {
		billingHelper.delegate.queryProducts(type, list, callback);
	}

	@Override
	public void registerListener(ResultListener listener) {
		billingHelper.delegate.registerListener(listener);
	}

	@Override
	public void connect() {
		billingHelper.delegate.connect();
	}
}
