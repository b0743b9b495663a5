/*
 * Queries the same SKU list twice through the manager's billing delegate, once as subscriptions
 * and once as one-time in-app products. It records the type of each returned product id in
 * SubscribeManager's shared skuTypeMap. run reads manager.billing directly, so billing must be set
 * before the task runs. A failed query builds an error message but records nothing, and so does an
 * empty or null result.
 */
package app.subscribe2;

import subscribe.manager.ProxySubscriptionManager;
import subscribe.manager.SubscriptionItem;
import subscribe.manager.SubscriptionManager;

import java.util.List;

public class SkuQueryTask implements Runnable {
	public final SubscribeManager manager;
	public final List skus;

	public SkuQueryTask(SubscribeManager billingHelper, List list) {
		manager = billingHelper;
		skus = list;
	}

	@Override
	public void run() {
		// The same delegate and list feed both queries, so any id may come back from both.
		ProxySubscriptionManager subscriptionManager = manager.billing;
		List list = skus;
		SubscriptionManager.ProductsCallback productsCallback = new SubscriptionManager.ProductsCallback() {
			@Override
			public void onProducts(BillingResponse code, List<SubscriptionItem> result) {
				if (code != BillingResponse.OK) {
					String tag = "subs";
					String message = "Unsuccessful query for type: "+ tag +". Error code: "+ code;
				} else if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						SubscriptionItem item = result.get(i);
						// put overwrites any earlier entry for the id, so an id returned by both
						// queries keeps the type from whichever callback runs later.
						SubscribeManager.skuTypeMap.put(item.getId(), "subs");
					}
				}
			}
		};
		subscriptionManager.delegate.queryProducts("subs", list, productsCallback);
		ProxySubscriptionManager inappManager = manager.billing;
		List inappList = skus;
		SubscriptionManager.ProductsCallback callback = new SubscriptionManager.ProductsCallback() {
			@Override
			public void onProducts(BillingResponse code, List<SubscriptionItem> result) {
				if (code != BillingResponse.OK) {
					String tag = "inapp";
					String message = "Unsuccessful query for type: "+ tag +". Error code: " + code;
				} else if (result != null && result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						SubscriptionItem item = result.get(i);
						SubscribeManager.skuTypeMap.put(item.getId(), "inapp");
					}
				}
			}
		};
		inappManager.delegate.queryProducts("inapp", inappList, callback);
	}
}
