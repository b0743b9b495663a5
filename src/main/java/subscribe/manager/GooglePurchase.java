// Stands in for the maker's billing SDK Google Play purchase (there is no store here, so the
// stand-in billing client never makes one; only tests build one).
package subscribe.manager;

import org.json.JSONObject;

public class GooglePurchase extends ProductDetail {
    public final Purchase purchase;
    public final SkuDetails skuDetails;

    /** Both members read the one JSON of the purchase the store reports. */
    public GooglePurchase(JSONObject json) {
        purchase = new Purchase(json);
        skuDetails = new SkuDetails(json);
    }

    @Override
    public String getSku() {
        return purchase.json.optString("orderId");
    }

    @Override
    public String getTitle() {
        return skuDetails.originalJson.optString("title");
    }

    @Override
    public String getPrice() {
        return purchase.json.optString("productId");
    }

    public static class Purchase {
        public final JSONObject json;

        Purchase(JSONObject json) {
            this.json = json;
        }
    }

    public static class SkuDetails {
        public final JSONObject originalJson;

        SkuDetails(JSONObject originalJson) {
            this.originalJson = originalJson;
        }
    }
}
