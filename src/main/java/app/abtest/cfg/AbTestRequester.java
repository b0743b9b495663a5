/*
 * Fetches the 634 A/B test configuration over Retrofit and passes a successful response to
 * AbTest634Config.handleResponse. requestConfig throttles itself with the request time and user
 * params stored by that handler. It picks a base URL and a matching endpoint from the custom
 * domain and product settings and sends the query built by buildParams. The reply is decrypted
 * with a key chosen by the same settings, parsed as JSON and applied only when status is 200. On
 * failure, one static network listener is registered to retry on network changes, and it is
 * removed after the next applied response.
 */
package app.abtest.cfg;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.cs.bd.subscribe.client.Product;
import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.api.ServerHosts;
import app.teldevex.util.TeldeVexUtils;
import app.base.util.codec.ConfigStringHelper;
import app.common.prefs.PrefsHelper;
import app.base.util.VersionUtil;
import app.config.domain.DomainConfig;
import app.config.domain.GameLevelConfigs;
import app.stat.event.ReportSender;
import app.subscribe2.SubscribeManager;
import subscribe.storage.SubscribeStorage;

/**
 * @Description: 请求服务端 AbTest 接口的配置
 */
public class AbTestRequester {
    /**
     * Static so that at most one retry listener exists across instances; it is set in onFailure
     * and cleared after a status 200 response.
     */
    public static NetWorkStateReceiver.NetworkListener networkListener;

    public Context context;
    
    /**
     * One endpoint for each server choice made in requestConfig; all take the same query map.
     */
    public interface AbTestApi {
        @GET("cfg")
        @Headers({"Content-Type: application/json;charset=UTF-8"})
        Call<ResponseBody> fetchCfg(@QueryMap Map<String, String> params);

        @GET("abtestcenter/cfg")
        @Headers({"Content-Type: application/json;charset=UTF-8"})
        Call<ResponseBody> fetchCfgCenter(@QueryMap Map<String, String> params);

        @GET("abtestcenter/config")
        @Headers({"Content-Type: application/json;charset=UTF-8"})
        Call<ResponseBody> fetchConfig(@QueryMap Map<String, String> params);
    }

    public AbTestRequester(Context context) {
        this.context = context;
    }

    /**
     * Collects product, device and user fields, then URL-encodes each value as UTF-8 into a new
     * map. A value that cannot be encoded, such as a null teldeVex under utm_source, makes
     * URLEncoder throw; the Throwable is caught and that key is left out.
     */
    public Map<String, String> buildParams() {
        SubscribeManager sManager = SubscribeManager.getInstance(context);
        Product product = sManager.product;
        SubscribeStorage prefs = sManager.prefs;

        Map<String, String> params = new HashMap<>();
        params.put("gzip", "0");
        params.put("cid", product.getCid());
        // Test mode sends "999" in place of the product entrance.
        params.put("entrance", sManager.testMode ? "999" : product.getEntrance());
        params.put("cversion", "" + VersionUtil.getVersionCode(context));
        params.put("local", GameLevelConfigs.getCountryCode(context));
        params.put("utm_source", prefs.getUserInfo().teldeVex);
        if (prefs.getUserInfo().teldeVex != null) {
            params.put("teldevex", prefs.getUserInfo().teldeVex);
        }
        if (prefs.getUserInfo().userFrom != null) {
            params.put("user_from", prefs.getUserInfo().userFrom + "");
        }
        params.put("cdays", String.valueOf(TeldeVexUtils.getInstallDays(context)));
        boolean isUpgrade = prefs.sharedPreferences.getBoolean("isUpgrade", false);
        // The stored isUpgrade flag maps to "1" for true and "2" for false or unset.
        params.put("isupgrade", isUpgrade ? "1" : "2");
        params.put("aid", GameLevelConfigs.getAndroidId(context));
        params.put("pkgname", context.getPackageName());
        //组件appid为634
        params.put("sid", "634");

        String paramsStr = "AbTest request params：" + params.toString();
        
        Map<String, String> result2 = new HashMap<>();
        for (String str : params.keySet()) {
            String valueBefore = params.get(str);
            try {
                result2.put(str, URLEncoder.encode(params.get(str), "UTF-8"));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result2;
    }

    public void requestConfig() {
        if (SubscribeManager.isSubscribeAbDisabled(context)) {
            return;
        }

        SubscribeStorage prefs = SubscribeManager.getInstance(context).prefs;
        final SharedPreferences sharedPreferences = PrefsHelper.getSharedPreferences(context, "subscribeSdkCfg", 0);
        // A missing timestamp reads as 0, so the first run always passes the age check.
        long lastRequestTime = sharedPreferences.getLong("SAbBean634_last_request_time", 0);

        String lastParams = sharedPreferences.getString("SAbBean634_data_prams", "");
        String currentParams = prefs.getUserInfo().teldeVex + "&" + prefs.getUserInfo().userFrom;
        boolean paramsChange = !lastParams.equals(currentParams);
        long timeDiffer = System.currentTimeMillis() - lastRequestTime;
        // 470 * 60 * 1000 = 28,200,000 ms, which is 470 minutes. A request goes out when the last
        // one is older than that, or when teldeVex&userFrom differs from the stored value.
        boolean isMoreThan30min = timeDiffer > 470 * 60 * 1000;

        boolean shouldRequest = isMoreThan30min || paramsChange;
        if (!shouldRequest) {
            return;
        }

        Call<ResponseBody> bodyCall;

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        SubscribeManager sManager = SubscribeManager.getInstance(context);
        Product product = sManager.product;
        DomainConfig domainConfig = DomainConfig.getInstance(context);
        Uri customDomainUri = domainConfig.customDomainUri;
        String scheme = customDomainUri != null ? customDomainUri.getScheme() : null;
        String host = customDomainUri != null ? customDomainUri.getHost() : null;
        String baseUrl;
        if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
            baseUrl = scheme + "://control." + host + "/";
        } else if (product.useAlternateServer()) {
            baseUrl = "https://abtest.example/";
        } else {
            try {
                String domain_key = "aHR0cDovL2FidGVzdC5nb2ZvcmFuZHJvaWQuY29tLw==";
                baseUrl = ConfigStringHelper.decryptString(domain_key, "UTF-8");
            } catch (Exception e) {
                baseUrl = "";
                e.printStackTrace();
            }
        }

        String baseUrlStr = "AbTest request baseUrl：" + baseUrl;

        retrofitBuilder.baseUrl(ServerHosts.url(baseUrl));

        // Retries on connection failure and allows 60 s each for connect, read and write.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS);

        retrofitBuilder.client(httpClientBuilder.build());

        AbTestApi service = retrofitBuilder.build().create(AbTestApi.class);

        DomainConfig domainConfig2 = DomainConfig.getInstance(context);
        SubscribeManager sManager2 = SubscribeManager.getInstance(context);
        Product product2 = sManager2.product;

        // This follows the base URL choice but tests only for a non-null custom URI, so a URI
        // without scheme or host still selects fetchCfg.
        if (domainConfig2.customDomainUri != null) {
            bodyCall = service.fetchCfg(buildParams());
        } else if (product2.useAlternateServer()) {
            bodyCall = service.fetchCfgCenter(buildParams());
        } else {
            bodyCall = service.fetchConfig(buildParams());
        }

        // Retrofit on Android delivers these callbacks on the main thread by default, so the file
        // and preference writes in handleResponse run there.
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String appKey = "";
                    SubscribeManager sManager2 = SubscribeManager.getInstance(context);
                    Product product2 = sManager2.product;
                    Uri customDomainUri = DomainConfig.getInstance(context).customDomainUri;
                    // The key follows the server choice: the alternate server or a custom domain
                    // uses the fixed key, otherwise the decoded one is used.
                    if (product2.useAlternateServer() || customDomainUri != null) {
                        appKey = "YOUR_KEY";
                    } else {
                        try {
                            String app_key = "Z26dl11zKfHmu2RnNAIqKgD6";
                            String finalAppKey =  ConfigStringHelper.decryptString(app_key, "UTF-8");
                            appKey = finalAppKey;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // body() is null for a non-2xx HTTP reply, so that case throws here and goes
                    // to onFailure, like a decryption or JSON error.
                    String responseBodyDecode = TeldeVexUtils.decryptDesSafe(appKey, new String(response.body().bytes()));
                    String responseBodyStr = "Response Body:" + responseBodyDecode;
                    JSONObject obj = new JSONObject(responseBodyDecode);
                    // Only status 200 applies the config and removes the retry listener; any other
                    // status is ignored, with no failure report, and an existing listener stays.
                    if (obj.optInt("status") == 200) {
                        AbTest634Config.handleResponse(context, obj, false);

                        if (networkListener != null) {
                            NetWorkStateReceiver.getInstance(context).removeListener(networkListener);
                            networkListener = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and decode errors go through the failure path too, so they also
                    // register the retry listener and send the "3" report.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The null check keeps a single listener. It retries on every network change,
                // connected or not, and each retry still passes through the throttle in
                // requestConfig.
                if (networkListener == null) {
                    networkListener = new NetWorkStateReceiver.NetworkListener() {
                        @Override
                        public void onNetworkChanged(boolean connected) {
                            AbTestRequester requester = new AbTestRequester(context);
                            requester.requestConfig();
                        }
                    };
                    NetWorkStateReceiver.getInstance(context).addListener(networkListener);
                }
                // Sent on every failure, including repeat failures while a listener is already
                // registered.
                ReportSender.sendBussId(context, "3", "0");
            }
        });
    }
}
