// Stands in for the maker's billing SDK Google Play purchase (there is no store here, so the
// stand-in billing client never makes one; only tests build one).
package subscribe.manager;

import org.json.JSONObject;

public class GooglePurchase extends ProductDetail {
    public final Purchase purchase;
    public final SkuDetails skuDetails;

    public GooglePurchase(JSONObject purchaseJson, JSONObject skuJson) {
        purchase = new Purchase(purchaseJson);
        skuDetails = new SkuDetails(skuJson);
    }

    @Override
    public String getSku() {
        return purchase.json.optString("productId");
    }

    @Override
    public String getTitle() {
        return skuDetails.originalJson.optString("title");
    }

    @Override
    public String getPrice() {
        return skuDetails.originalJson.optString("price");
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
