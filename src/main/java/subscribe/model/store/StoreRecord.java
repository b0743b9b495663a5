package subscribe.model.store;

import app.subscribe2.BillingResponse;
import subscribe.manager.ProductDetail;

/**
 * The outcome of the last purchase: its response code and, on success, the product bought.
 */
public class StoreRecord {
    public final BillingResponse responseCode;
    public ProductDetail product;

    public StoreRecord(BillingResponse responseCode) {
        this.responseCode = responseCode;
    }

    public void save(ProductDetail product) {
        this.product = product;
    }
}
