/*
 * Fetches a product's subscription status, from a saved file when the last successful request is
 * recent enough and otherwise from the subscription server. The network path picks a base URL and
 * builds an OkHttp client. It wraps device data and the product id in JSON, signs the plain JSON
 * with HMAC-SHA256 into an X-Signature header, sends it DES-encrypted and hands the reply to
 * StatusCallback. StatusCallback parses the reply through parseStatusFor, saves it to the file
 * from getStatusFilePath and stores the time the cache check reads, so both paths share one file
 * and one preference.
 */
package app.abtest.cfg;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.api.ServerHosts;
import app.teldevex.util.TeldeVexUtils;
import common.text.KeyBuilder;
import app.base.util.VersionUtil;
import app.base.util.codec.ConfigStringHelper;
import app.common.prefs.PrefsHelper;
import app.subscribe2.SubscribeManager;
import app.abtest.cfg.codec.SignatureEncoder;
import app.config.domain.DomainConfig;
import app.config.domain.GameLevelConfigs;
import app.identity.IdHelper;

import com.cs.bd.subscribe.client.Product;
import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import java.io.File;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SubscribeStatus {
    /**
     * Shared by all instances and set by StatusCallback, so at most one network retry listener is
     * registered at a time; null means none.
     */
    public static NetWorkStateReceiver.NetworkListener retryListener;
    /**
     * Relative path inside the app files directory; getStatusFilePath prefixes it.
     */
    public static final String statusFileName = KeyBuilder.appendToString(KeyBuilder.newBuilder("Subscribe"), File.separator, "SubscribeStatus.data");
    public Context context;
    /**
     * Built from the first context passed to getStatusFilePath and reused for every later call.
     */
    public static String cachedFilePath = null;

    /**
     * 订阅状态接口
     */
    public interface StatusApi {
        @Headers({"Content-Type: application/json; charset=utf-8"})
        @POST("v1/subscription/subscriptionStatus")
        Call<ResponseBody> postStatus(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    /**
     * Parsed status reply; each field is 0 when the reply's "data" object lacks it, since
     * parseStatus reads them with optInt.
     */
    public static class StatusData {
        public int status;
        public int statusDays;

        public StatusData(int status, int statusDays) {
            this.status = status;
            this.statusDays = statusDays;
        }
    }

    public interface StatusListener {
        void onResult(StatusData data);
    }

    public SubscribeStatus(Context context) {
        this.context = context;
    }

    public static String getStatusFilePath(Context context) {
        if (cachedFilePath == null) {
            cachedFilePath = context.getFilesDir() + File.separator + statusFileName;
        }

        KeyBuilder.newBuilder("SubscribeStatus.保存数据的文件路径 -> ").append(cachedFilePath).toString();
        return cachedFilePath;
    }

    /**
     * Returns null when "data" is missing or not an object, because getJSONObject then throws and
     * the exception is caught.
     */
    public final StatusData parseStatus(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            if (data != null) {
                int status = data.optInt("status");
                int statusDays = data.optInt("statusDays");
                String log = "subscribe status -> " + status + "   subscribe current statusDays -> " + statusDays;
                return new StatusData(status, statusDays);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Static entry that StatusCallback uses to parse a successful reply.
     */
    public static StatusData parseStatusFor(SubscribeStatus object, JSONObject json) {
        return object.parseStatus(json);
    }

    /**
     * Serves a cached result or sends one asynchronous request. The listener gets the cached
     * result on the file path, but on the network path only when StatusCallback sees a reply with
     * success 1.
     */
    public void requestStatus(final String productId, boolean forceRequest, final StatusListener listener) {
        if (!forceRequest) {
            // A recent enough request lets the status be served from the saved file.
            long prefs = PrefsHelper.getPrefs(this.context, "subscribeSdkCfg", 0).getLong("subscribe_status_last_request_time", 0L);
            // The window is 28,200,000 ms, i.e. 7 h 50 min. A request 5 h ago gives 18,000,000,
            // which is not greater, so the file is used. With no stored time, the default 0 makes
            // the difference the whole epoch time, forcing a request.
            boolean expired = System.currentTimeMillis() - prefs > 28200000L;
            if (!expired) {
                String json = TeldeVexUtils.readFileText(getStatusFilePath(this.context));
                String log = "SubscribeStatus.readFromFile() -> " + json;
                StatusData statusData = null;
                // An empty or missing file, or unparsable JSON, still calls the listener, with
                // null.
                if (json != null && !json.isEmpty()) {
                    try {
                        statusData = this.parseStatus(new JSONObject(json));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                listener.onResult(statusData);
                return;
            }
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        Product product = SubscribeManager.getInstance(this.context).product;
        String baseUrl;
        // Test mode uses a fixed local server, whose path prefix also changes the signed url
        // below.
        if (SubscribeManager.getInstance(this.context).testMode) {
            baseUrl = "http://192.168.4.159:8088/subscription-server/api/";
        } else {
            Uri domain = DomainConfig.getInstance(this.context).customDomainUri;
            String host = null;
            String scheme = domain != null ? domain.getScheme() : null;
            host = domain != null ? domain.getHost() : null;
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                baseUrl = KeyBuilder.concat(scheme, "://subsvr.", host, "/api/");
            } else if (product.useAlternateServer()) {
                baseUrl = "https://subsvr.alt-server.example/api/";
            } else {
                try {
                    baseUrl = ConfigStringHelper.decodeString("aHR0cHM6Ly9zdWJzdnIuZ29mb3JhbmRyb2lkLmNvbS9hcGkv", "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    baseUrl = "";
                }
            }
        }

        String baseUrlLog = "subscribe status request baseUrl：" + baseUrl;
        builder.baseUrl(ServerHosts.url(baseUrl));
        // Retries on connection failure and gives connect, read and write one minute each.
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(1L, TimeUnit.MINUTES).readTimeout(1L, TimeUnit.MINUTES).writeTimeout(1L, TimeUnit.MINUTES).build();
        SSLContext sslContext = null;

        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context use the platform's default ones.
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        HostnameVerifier verifier = new StatusHostnameVerifier();

        // Replaces the built client's hostname verifier and socket factory through reflection.
        try {
            // The fields are set by name on the already built client. If a name is missing, the
            // exception is caught and the client keeps its own value. If the socket factory step
            // fails, the new verifier stays with the original factory.
            Class factoryField = Class.forName("okhttp3.OkHttpClient");
            Field field = factoryField.getDeclaredField("hostnameVerifier");
            field.setAccessible(true);
            field.set(client, verifier);
            field = factoryField.getDeclaredField("sslSocketFactory");
            field.setAccessible(true);
            field.set(client, sslContext.getSocketFactory());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        builder.client(client);
        StatusApi api = builder.build().create(StatusApi.class);
        JSONObject jsonObject = new JSONObject();
        JSONObject requestParams = null;

        try {
            // Body shape: {"phead": device params, "subscription": {"packageName", "productId"}}.
            // org.json drops a key whose value is null, so parts that failed to build are left
            // out.
            JSONObject subscription = this.buildBaseParams();
            jsonObject.put("phead", subscription);

            try {
                subscription = new JSONObject();
                subscription.put("packageName", this.context.getPackageName());
                subscription.put("productId", productId);
                requestParams = subscription;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            jsonObject.put("subscription", requestParams);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        KeyBuilder.newBuilder("subscribe status request params：").append(jsonObject.toString()).toString();
        String requestJson = jsonObject.toString();
        // The signed path repeats the path under the host; test mode's base URL carries an extra
        // /subscription-server prefix.
        String url = "/api/v1/subscription/subscriptionStatus";
        if (SubscribeManager.getInstance(this.context).testMode) {
            url = "/subscription-server/api/v1/subscription/subscriptionStatus";
        }

        // The X-Signature is computed over method, path, query and body, one per line.
        String params = "";
        // For a production call, the signed text is
        // "POST\n/api/v1/subscription/subscriptionStatus\n\n" followed by the plain request JSON,
        // so the signature covers the JSON before encryption.
        StringBuilder str = new StringBuilder();
        str.append("POST");
        str.append('\n');
        str.append(url);
        str.append('\n');
        str.append(params);
        str.append('\n');
        str.append(requestJson);
        String signDataLog = "subscribe status request X-Signature init data: " + str.toString();
        byte[] xSignature = TeldeVexUtils.hmacSha256("YOUR_SIGNATURE_KEY", str.toString());
        String secretKey = SignatureEncoder.encode(xSignature);
        HashMap header = new HashMap();
        String signatureLog = "subscribe status request X-Signature signature data:" + secretKey;
        header.put("X-Signature", secretKey);
        String encryptKey = "YOUR_DES_KEY";
        // Only the body is encrypted; the headers, including the signature, are sent as plain
        // text.
        String encryptedParams = TeldeVexUtils.encryptDesSafe(encryptKey, requestJson);
        String encryptLog = "subscribe status request encryptDesSafe: " + encryptedParams;
        String mediaType = "application/json";
        MediaType contentType = MediaType.parse(mediaType);
        RequestBody body = RequestBody.create(contentType, encryptedParams);
        Map headers = header;
        // The callback keeps productId, forceRequest and listener so that a network retry can send
        // the same request again.
        api.postStatus(headers, body).enqueue(new StatusCallback(this, listener, productId, forceRequest));
    }

    /**
     * Device header for the request; returns null if any put fails, and requestStatus then sends
     * no "phead" key.
     */
    public JSONObject buildBaseParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("pkgname", this.context.getPackageName());
            params.put("country", GameLevelConfigs.getCountryCode(this.context));
            params.put("sid", IdHelper.getSid(this.context));
            params.put("aid", GameLevelConfigs.getAndroidId(this.context));
            boolean vendingInstalled = VersionUtil.isInstalled(this.context, "com.android.vending");
            // 1 when the package com.android.vending is installed, else 0.
            params.put("hasmarket", vendingInstalled ? 1:0);
            params.put("lang", GameLevelConfigs.getLanguageCode());
            params.put("resolution", GameLevelConfigs.getScreenSize(this.context));
            params.put("platform", "ANDROID");
            params.put("vcode", VersionUtil.getVersionCode(this.context, this.context.getPackageName()));
            params.put("vname", VersionUtil.getVersionName(this.context, this.context.getPackageName()));
            return params;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
