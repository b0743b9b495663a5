/*
 * Wraps a product's details JSON. The constructor parses the string once into Details and throws
 * JSONException if it is malformed. getId reads productId from the parsed object.
 */
package subscribe.manager.google.billing;

import org.json.JSONException;
import org.json.JSONObject;

import subscribe.manager.SubscriptionItem;

/** A Google Play product, read from the store's product details JSON. */
public class GoogleSubscriptionItem extends SubscriptionItem {

    public static class Details {
        public final JSONObject json;

        public Details(String originalJson) throws JSONException {
            json = new JSONObject(originalJson);
        }
    }

    public final Details details;

    public GoogleSubscriptionItem(String originalJson) throws JSONException {
        details = new Details(originalJson);
    }

    @Override
    public String getId() {
        // A missing productId gives an empty id instead of null or an exception.
        return details.json.optString("productId");
    }
}
