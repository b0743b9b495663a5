/*
 * Click listener for a SubscribeDetainPage owner: mode 0 applies the page's targetSku through the
 * page's SubModel, mode 1 finishes the page, and any other mode throws a NullPointerException on
 * click.
 */
package unnamed;

import android.view.View;

import app.subscribe.SubModel;
import app.subscribe.page2.SubscribeDetainPage;

import com.zalrelin.bottle.engine.subscribe.sku.Sku;

public final class SkuPurchaseClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public SkuPurchaseClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Sku sku;
        if (i != 0) {
            if (i == 1) {
                ((SubscribeDetainPage) this.owner).finishPage();
            } else {
                throw null;
            }
        } else {
            SubscribeDetainPage subscribeDetainPage = (SubscribeDetainPage) this.owner;
            SubModel subModel = subscribeDetainPage.getSubModel();
            // targetSku is read at click time, so any change made to it after the listener was
            // created is picked up.
            sku = subscribeDetainPage.targetSku;
            // The boolean is applySku's declared default.
            subModel.applySku(sku, false);
        }
    }
}
