/*
 * Handles the asynchronous reply to the subscription status POST built in
 * SubscribeStatus.requestStatus. A failed call registers one shared network listener, kept in the
 * static SubscribeStatus.retryListener. On each network change, that listener repeats the request
 * with this callback's product id, force flag and listener. A 200 reply is DES-decrypted and
 * parsed. When its success flag is 1, the parsed status goes to the listener, the JSON is saved to
 * the status file, the request time is stored in preferences and the retry listener is removed.
 */
package app.abtest.cfg;

import android.content.Context;

import app.teldevex.util.TeldeVexUtils;
import common.text.KeyBuilder;
import app.common.prefs.PrefsHelper;

import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The four fields are kept so that a network retry can rebuild the same request.
 */
public class StatusCallback implements Callback<ResponseBody> {
    public final SubscribeStatus owner;
    public final SubscribeStatus.StatusListener listener;
    public final String productId;
    public final boolean forceRefresh;

    public StatusCallback(SubscribeStatus owner, SubscribeStatus.StatusListener listener, String productId, boolean forceRefresh) {
        this.owner = owner;
        this.listener = listener;
        this.productId = productId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Only the first failure registers a listener. While one is registered, later failures add
        // nothing, so a retry repeats the first failed call's parameters.
        if (SubscribeStatus.retryListener == null) {
            SubscribeStatus.retryListener = new NetworkRetryListener(this);
            NetWorkStateReceiver.getInstance(this.owner.context).addListener(SubscribeStatus.retryListener);
        }

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        KeyBuilder.newBuilder("subscribe status onResponse.  responseCode:").append(response.code()).toString();
        // Any other code neither calls the listener nor sets up a retry.
        if (response.code() == 200) {
            try {
                String key = "YOUR_DES_KEY";
                String responseBody = new String(response.body().bytes());
                String decryptBody = TeldeVexUtils.decryptDesSafe(key, responseBody);
                String test = "subscribe status Response Body:" + decryptBody;
                JSONObject json = new JSONObject(decryptBody);
                // optInt yields 0 when "success" is missing, so such replies take the error branch
                // and the listener is not called.
                if (json.optInt("success") == 1) {
                    this.listener.onResult(SubscribeStatus.parseStatusFor(this.owner, json));
                    String log = "SubscribeStatus.saveToFile() -> " + json.toString();
                    byte[] bytes = json.toString().getBytes();
                    Context context = this.owner.context;
                    // The saved text is the decrypted JSON, which requestStatus reads back while
                    // its cache window lasts.
                    TeldeVexUtils.writeBytesToFile(bytes, SubscribeStatus.getStatusFilePath(context));
                    // commit writes synchronously, and this time starts the cache window that
                    // requestStatus checks.
                    PrefsHelper.getPrefs(this.owner.context, "subscribeSdkCfg", 0).edit().putLong("subscribe_status_last_request_time", System.currentTimeMillis()).commit();
                    // Clearing the field lets a later failure register a new retry listener.
                    if (SubscribeStatus.retryListener != null) {
                        NetWorkStateReceiver.getInstance(this.owner.context).removeListener(SubscribeStatus.retryListener);
                        SubscribeStatus.retryListener = null;
                    }
                } else {
                    JSONObject errorResult = json.optJSONObject("errorResult");
                    String errorResultLog = "subscribe status Response Body errorResult json code:" + errorResult.optString("code") + " message:" + errorResult.optString("message");
                }
            } catch (Exception ex) {
                // Failures in decrypting, parsing or writing are swallowed here, and the listener
                // is not notified.
                ex.printStackTrace();
                String log = "subscribe status onResponse callback Exception: " + ex.getMessage();
            }
        }

    }
}
