/*
 * Callback that receives purchased products, each as a ProductDetail.
 */
package subscribe.manager.purchase;

import subscribe.manager.ProductDetail;

import java.util.List;

public interface PurchaseListener {
    void onPurchases(List<ProductDetail> purchases);
}
