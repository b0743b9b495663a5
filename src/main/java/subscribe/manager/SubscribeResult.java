/*
 * Holds a billing response code and a product list; isSuccess is true only for BillingResponse.OK.
 */
package subscribe.manager;

import app.subscribe2.BillingResponse;

import java.util.List;

public class SubscribeResult {
    public final BillingResponse responseCode;
    public final List<ProductDetail> products;

    public SubscribeResult(BillingResponse responseCode, List<ProductDetail> products) {
        this.products = products;
        this.responseCode = responseCode;
    }

    public boolean isSuccess() {
        return BillingResponse.OK == this.responseCode;
    }
}
