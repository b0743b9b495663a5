/*
 * Abstract billing client contract. Implementations report product queries through
 * ProductsCallback and purchase outcomes through the listener types. The base class keeps the
 * context and client listener given at construction.
 */
package subscribe.manager;

import android.content.Context;

import app.subscribe2.BillingResponse;

import java.util.List;

public abstract class SubscriptionManager {
    public Context context;
    public final ClientListener listener;

    public SubscriptionManager(Context context, ClientListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void subscribe(String sku, String signature);

    public abstract void disconnect();

    public abstract void queryProducts(String productId, List<String> productList, ProductsCallback listener);

    public abstract void registerListener(ResultListener listener);

    public abstract void connect();

    public interface ProductsCallback {
        void onProducts(BillingResponse responseCode, List<SubscriptionItem> productList);
    }

    /**
     * A client listener is also a ResultListener, so it receives purchase results besides
     * connection and purchase events.
     */
    public interface ClientListener extends ResultListener {
        void onConnected();
        void onPurchased(SubscribeResult result);
    }

    public interface ResultListener {
        void onPurchaseResult(SubscribeResult result);
    }
}
