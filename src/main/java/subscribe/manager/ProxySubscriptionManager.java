/*
 * Forwards every SubscriptionManager operation unchanged to a PurchaseManager it creates in its
 * constructor. The static report and purchase listeners are copied onto that PurchaseManager at
 * construction, so they must be set beforehand. Changing them later does not affect existing
 * proxies.
 */
package subscribe.manager;

import android.content.Context;

import subscribe.manager.purchase.PurchaseListener;
import app.sdk.core.subscribe.billing.impl.purchase.PurchaseManager;
import app.stat.event.ReportListener;

import java.util.List;

public final class ProxySubscriptionManager extends SubscriptionManager {
    public SubscriptionManager delegate;
    public static ReportListener defaultCallback;
    public static PurchaseListener defaultConfig;

    public ProxySubscriptionManager(Context context, String key, ClientListener listener) {
        // The base class gets a null context and listener; the real ones go only to the delegate.
        super(null, null);
        delegate = new PurchaseManager(context, key, listener);

        PurchaseManager manager = (PurchaseManager) delegate;
        manager.reportListener = ProxySubscriptionManager.defaultCallback;
        manager.purchaseListener = ProxySubscriptionManager.defaultConfig;
    }

    @Override
    public void subscribe(String productId, String developerPayload) {
        this.delegate.subscribe(productId, developerPayload);
    }

    @Override
    public void disconnect() {
        this.delegate.disconnect();
    }

    @Override
    public void queryProducts(String productId, List<String> productList, SubscriptionManager.ProductsCallback callback) {
        this.delegate.queryProducts(productId, productList, callback);
    }

    @Override
    public void registerListener(ResultListener listener) {
        this.delegate.registerListener(listener);
    }

    @Override
    public void connect() {
        this.delegate.connect();
    }
}
