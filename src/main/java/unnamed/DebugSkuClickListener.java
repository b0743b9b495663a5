/*
 * Handles two debug buttons on DebugActivity, and kind picks the button. Kind 0 builds a debug SKU
 * id from the chosen period, an optional trial marker and the typed price. It appends that id to
 * the activity's names list and shows the whole list. Kind 1 passes the same list to the SKU
 * manager as online ids and queues a query for them. Because the list lives on the activity, ids
 * from repeated kind 0 clicks build up until a kind 1 click applies them.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.pay.PayManager;
import app.util.ToastHelper;
import kotlin.collections.CollectionsKt;
import com.zalrelin.bottle.page.debug.DebugActivity;

import java.util.List;

public final class DebugSkuClickListener implements View.OnClickListener {
    /**
     * Typed as Object and cast to DebugActivity on every use, so any other object causes a
     * ClassCastException on click.
     */
    public final Object activity;
    public final int kind;

    @Override
    public void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            PayManager.getInstance().getSkuManager().setOnlineSkuIds(((DebugActivity) this.activity).names);
            PayManager.getInstance().getSkuManager().queueSkuQuery(((DebugActivity) this.activity).names, true);
            ToastHelper.INSTANCE.show("设定完毕");
        } else {
            String str = ((DebugActivity) this.activity).note;
            // A null note means no period has been picked yet, so the click stops with a toast and
            // nothing is added.
            if (str == null) {
                ToastHelper.INSTANCE.show("需要先选择Sku周期");
                return;
            }
            EditText editText = ((DebugActivity) this.activity).binding.etSkuPrice;
            // An empty price field also stops the click before any id is built.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastHelper.INSTANCE.show("需要输入Sku价格");
                return;
            }
            // Example: note "month" with the trial flag set and price 9.99 gives
            // sku_debug_month_trial_9.99.
            StringBuilder sb = new StringBuilder();
            sb.append("sku_debug_");
            sb.append(str);
            sb.append("_");
            if (((DebugActivity) this.activity).debugFlag) {
                sb.append("trial_");
            }
            EditText editText2 = ((DebugActivity) this.activity).binding.etSkuPrice;
            sb.append(editText2.getText());
            List<String> list = ((DebugActivity) this.activity).names;
            String sb2 = sb.toString();
            // Duplicates are not checked, so two clicks with the same input add the same id twice.
            list.add(sb2);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("当前设定下发的sku字段:\n");
            Iterable<String> iterable = ((DebugActivity) this.activity).names;
            int i3 = 0;
            for (String str2 : iterable) {
                int i4 = i3 + 1;
                if (i3 >= 0) {
                    sb3.append(str2);
                    // The comma is left out after the last element, so ids a, b and c print as
                    // a,b,c under the header line.
                    if (i3 != ((DebugActivity) this.activity).names.size() - 1) {
                        sb3.append(",");
                    }
                    i3 = i4;
                } else {
                    // index overflow guard
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            TextView textView = ((DebugActivity) this.activity).binding.tvSkuAdded;
            textView.setText(sb3.toString());
        }
    }

    public DebugSkuClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }
}
