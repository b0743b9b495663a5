// Stands in for the maker's Google Play billing client: there is no store here, so it connects,
// owns no purchases, lists no products and answers every purchase with BILLING_UNAVAILABLE.
package app.sdk.core.subscribe.billing.impl.purchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.stat.event.ReportListener;
import app.subscribe2.BillingResponse;
import subscribe.manager.SubscribeResult;
import subscribe.manager.SubscriptionManager;
import subscribe.manager.purchase.PurchaseListener;

public class PurchaseManager extends SubscriptionManager {
    public ReportListener reportListener;
    public PurchaseListener purchaseListener;
    /**
     * Filled by registerListener and cleared by disconnect.
     */
    public final List<ResultListener> resultListeners = new ArrayList<>();

    public PurchaseManager(Context context, String key, ClientListener listener) {
        super(context, listener);
    }

    @Override
    public void connect() {
        // Both callbacks run before connect returns: first onConnected, then an OK result with an
        // empty product list. A caller must therefore already hold its reference to this object
        // before calling connect.
        listener.onConnected();
        listener.onPurchaseResult(new SubscribeResult(BillingResponse.OK, Collections.emptyList()));
    }

    @Override
    public void subscribe(String sku, String signature) {
        // Every call, whatever the sku, reports BILLING_UNAVAILABLE with no products through
        // onPurchased.
        listener.onPurchased(new SubscribeResult(BillingResponse.BILLING_UNAVAILABLE, Collections.emptyList()));
    }

    @Override
    public void queryProducts(String productId, List<String> productList, ProductsCallback callback) {
        // The callback runs at once on the caller's thread, with BILLING_UNAVAILABLE and an empty
        // list for any product type or ids.
        callback.onProducts(BillingResponse.BILLING_UNAVAILABLE, Collections.emptyList());
    }

    @Override
    public void registerListener(ResultListener resultListener) {
        resultListeners.add(resultListener);
    }

    @Override
    public void disconnect() {
        // Only drops the registered result listeners. connect can still be called afterwards.
        resultListeners.clear();
    }
}
