/*
 * Fetches an A/B test configuration from a remote server, throttled by stored request data, and
 * hands a successful reply to AbTest610Config or to SplashResourceLoader. requestAbTest compares
 * the saved user channel data and last request time with the current ones. It then picks a base
 * URL and endpoint from the custom domain or the product, and sends the query built by buildParams
 * asynchronously. On failure it registers one shared static network listener that retries when
 * connectivity changes; a reply with status 200 removes it. SubscribeManager.splashEnabled is set
 * true before the request and cleared on failure or when splash resources are not loaded.
 */
package app.abtest.cfg;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.cs.bd.subscribe.client.Product;
import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import app.api.ServerHosts;
import app.subscribe2.SubscribeManager;
import subscribe.storage.SubscribeStorage;
import app.abtest.data.loader.SplashResourceLoader;
import app.stat.event.ReportSender;
import app.config.domain.DomainConfig;
import app.config.domain.GameLevelConfigs;
import app.base.util.VersionUtil;
import app.base.util.codec.ConfigStringHelper;
import app.common.prefs.PrefsHelper;
import app.teldevex.util.TeldeVexUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AbTestManager {

	public Context context = null;
	/**
	 * Shared by every instance and non-null only while a failed request waits for a network
	 * change; null means no retry listener is registered.
	 */
	public static NetWorkStateReceiver.NetworkListener networkListener;
	/**
	 * Wall-clock millis when requestAbTest last sent a config request or started a splash load.
	 */
	public static long lastRequestTime = 0;


	public AbTestManager(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new client on each call that retries failed connections and allows up to 60 seconds
	 * each to connect, read and write.
	 */
	public static OkHttpClient createHttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)
				.connectTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.writeTimeout(60, TimeUnit.SECONDS);

		return builder.build();
	}

	/**
	 * Sends the request when the stored data says it is due or when force is true; otherwise it
	 * only loads splash resources, if they are enabled. Returns at once when the subscribe A/B
	 * feature is disabled.
	 */
	public void requestAbTest(boolean force) {
		if (SubscribeManager.isSubscribeAbDisabled(context)) {
			return;
		}

		boolean canRequest = false;
		SubscribeStorage prefs = SubscribeManager.getInstance(context).prefs;

		SharedPreferences sharedPreferences = PrefsHelper.getSharedPreferences(context, "subscribeSdkCfg", Context.MODE_PRIVATE);

		String canRequestLog = "SubscribeAb canRequest ->  use SplashResources : " + !SubscribeManager.isSplashResourcesDisabled(context);

		long checkLastRequestTime = 0;
		String checkLastData = "";
		// Separate key pairs keep the time and parameters for the splash-disabled and
		// splash-enabled modes apart, so each mode is throttled on its own record.
		if (SubscribeManager.isSplashResourcesDisabled(context)) {
			checkLastRequestTime = sharedPreferences.getLong("SAbBean610_last_req_time_without_SR", 0L);
			checkLastData = sharedPreferences.getString("SAbBean610_data_prams_without_SR", "");
		} else {
			checkLastRequestTime = sharedPreferences.getLong("SAbBean610_last_req_time", 0L);
			checkLastData = sharedPreferences.getString("SAbBean610_data_prams", "");
		}

		long currentTime = System.currentTimeMillis();
		// The saved value is teldeVex and userFrom joined by '&', and a null field concatenates as
		// the text "null". The default "" can never equal a string that contains '&', so the first
		// run always counts as changed.
		boolean paramsChanged = !checkLastData.equals(prefs.getUserInfo().teldeVex + "&" + prefs.getUserInfo().userFrom);

		// request again when the channel data changed or 28,200,000 ms have passed
		canRequest = paramsChanged || currentTime - checkLastRequestTime > 28200000L;


		// 28,200,000 ms is 7 hours 50 minutes, so for example a last request 8 hours ago makes
		// canRequest true even with unchanged data.
		if (canRequest || force) {
			Retrofit.Builder builder = new Retrofit.Builder();
			Product product = SubscribeManager.getInstance(context).product;

			String baseUrl = "";
			Uri uri = DomainConfig.getInstance(context).customDomainUri;
			String schemeHttpOrHttps = null;
			String hostName = null;
			if (uri != null) {
				schemeHttpOrHttps = uri.getScheme();
				hostName = uri.getHost();
			}
			if (!TextUtils.isEmpty(schemeHttpOrHttps) && !TextUtils.isEmpty(hostName)) {
				StringBuilder baseUrlBuilder = new StringBuilder()
						.append(schemeHttpOrHttps)
						.append("://control.")
						.append(hostName)
						.append("/");
				baseUrl = baseUrlBuilder.toString();
			} else if (product.useAlternateServer()) {
				baseUrl = "https://abtest.service-a.example/";
			} else {
				try {
					// If decoding throws, baseUrl stays empty and is still passed to
					// ServerHosts.url.
					baseUrl = ConfigStringHelper.decode("aHR0cDovL2FidGVzdC5nb2ZvcmFuZHJvaWQuY29tLw==", "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			String baseUrlLog = "Subscribe AbTest request baseUrl：" + baseUrl;


			builder.baseUrl(ServerHosts.url(baseUrl));
			builder.client(createHttpClient());
			Retrofit retrofit = builder.build();
			AbTestManager.AbTestApi abTestApi = retrofit.create(AbTestManager.AbTestApi.class);
			Product currentProduct = SubscribeManager.getInstance(context).product;
			// The endpoint follows the same order as the base URL: cfg for a custom domain URI,
			// abtestcenter/cfg for the alternate server, abtestcenter/config otherwise.
			Call<ResponseBody> request = DomainConfig.getInstance(context).customDomainUri != null
					? abTestApi.getCfg(buildParams())
					: currentProduct.useAlternateServer() ? abTestApi.getAbtestCenterCfg(buildParams()) : abTestApi.getAbtestConfig(buildParams());
			// Set before enqueue so the flag is true while the request is in flight; onFailure and
			// the non-splash success branch clear it.
			SubscribeManager.splashEnabled = true;
			lastRequestTime = System.currentTimeMillis();
			request.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					// Only the first failure registers a listener; later failures reuse it, so
					// retries do not pile up. Each network change starts a non-forced request,
					// which still passes through the time and data check.
					if (networkListener == null) {
						networkListener = new NetWorkStateReceiver.NetworkListener() {
							@Override
							public void onNetworkChanged(boolean isConnected) {
								AbTestManager abTestManager = new AbTestManager(context);
								abTestManager.requestAbTest(false);
							}
						};
						NetWorkStateReceiver.getInstance(context).addListener(networkListener);
					}
					ReportSender.sendGetConfig(context, "3", "0", -1L);
					SubscribeManager.splashEnabled = false;
				}

				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {

						String decodePrimaryKey = "";
						// The key choice mirrors the URL choice: the decoded built-in key only for
						// the default server, the fixed key for the alternate server or a custom
						// domain. A decoding error leaves the key empty.
						if (!SubscribeManager.getInstance(context).product.useAlternateServer() && DomainConfig.getInstance(context).customDomainUri == null) {
							try {
								decodePrimaryKey = ConfigStringHelper.decode("Z29tb19hYnRlc3RfMTYxMjE2", "UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
								decodePrimaryKey = "";
							}
						} else {
							decodePrimaryKey = "YOUR_ABTEST_DES_KEY";
						}

						// A null body, a decryption error or bad JSON throws into the catch below,
						// which routes it to onFailure.
						String decrypt = TeldeVexUtils.decryptDesSafe(decodePrimaryKey, new String(response.body().bytes()));

						String bodyLog = "Response Body:" + decrypt;
						JSONObject jsonObject = new JSONObject(decrypt);
						// Only status 200 is accepted; any other status, including a missing one
						// that optInt reads as 0, goes to onFailure and so arms the retry
						// listener.
						if (jsonObject.optInt("status") == 200) {
							// Kept in a static field whichever branch runs next.
							AbTest610Config.repJson = jsonObject;
							if (networkListener != null) {
								NetWorkStateReceiver.getInstance(context).removeListener(networkListener);
								networkListener = null;
							}

							SplashResourceLoader syncer = new SplashResourceLoader(context);

							// When splash resources are enabled and the loader says a load is due,
							// the loader takes over and splashEnabled stays true here. Otherwise
							// the reply is applied directly with false and the flag is cleared.
							if (!SubscribeManager.isSplashResourcesDisabled(context) && syncer.shouldLoad()) {
								syncer.load();
							} else {
								AbTest610Config.handleResponse(context, jsonObject, false);
								SubscribeManager.splashEnabled = false;
							}
						} else {
							onFailure(call, new Exception("status " + jsonObject.optInt("status")));
						}
					} catch (Exception e) {
						e.printStackTrace();
						onFailure(call, e);
					}
				}
			});

		} else if (!SubscribeManager.isSplashResourcesDisabled(context)) {
			lastRequestTime = System.currentTimeMillis();
			SplashResourceLoader syncer = new SplashResourceLoader(context);
			syncer.load();
		} else {
			SubscribeManager.splashEnabled = false;
		}
	}


	/**
	 * Builds the query shared by all three endpoints. Values come from the product, the stored
	 * user info and device lookups.
	 */
	public Map<String, String> buildParams() {
		Product product = SubscribeManager.getInstance(context).product;
		SubscribeStorage prefs = SubscribeManager.getInstance(context).prefs;
		Map<String, String> params = new HashMap();
		params.put("gzip", "0");
		params.put("cid", product.getCid());
		boolean testMode = SubscribeManager.getInstance(context).testMode;
		// Test mode replaces the product entrance with 999.
		params.put("entrance", testMode ? "999" : product.getEntrance());
		params.put("cversion", "" + VersionUtil.getAppVersionCode(context));
		params.put("local", GameLevelConfigs.getCountryCode(context));
		// utm_source is put even when teldeVex is null, while teldevex is added only when it is
		// non-null.
		params.put("utm_source", prefs.getUserInfo().teldeVex);
		if (prefs.getUserInfo().teldeVex != null) {
			params.put("teldevex", prefs.getUserInfo().teldeVex);
		}
		// userFrom is skipped when it is null or the literal text "null".
		if (prefs.getUserInfo().userFrom != null && !prefs.getUserInfo().userFrom.equals("null")) {
			params.put("user_from", prefs.getUserInfo().userFrom + "");
		}
		params.put("cdays", String.valueOf(TeldeVexUtils.getInstallDays(context)));
		boolean isUpdrade = prefs.sharedPreferences.getBoolean("isUpgrade", false);
		// isupgrade is 1 for an upgraded install and 2 otherwise, including when the flag was
		// never stored.
		params.put("isupgrade", isUpdrade ? "1" : "2");
		params.put("aid", GameLevelConfigs.getAndroidId(context));
		params.put("pkgname", context.getPackageName());
		params.put("sid", "610");
		String paramsLog = "Subscribe AbTest request params：" + params.toString();
		Map<String, String> params2 = new HashMap<>();
		// Copies each entry, URL-encoded as UTF-8, into a new map. An entry whose encoding throws,
		// such as a null utm_source, is left out instead of failing the whole request.
		Iterator iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String value = (String) params.get(key);
			try {
				params2.put(key, URLEncoder.encode((String) params.get(key), "UTF-8"));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return params2;
	}

	/**
	 * Three GET endpoints that take the same query map; requestAbTest picks one to match its base
	 * URL.
	 */
	public interface AbTestApi {

		@GET("cfg")
		@Headers("Content-Type: application/json;charset=UTF-8")
		Call<ResponseBody> getCfg(@QueryMap Map<String, String> params);

		@GET("abtestcenter/cfg")
		@Headers("Content-Type: application/json;charset=UTF-8")
		Call<ResponseBody> getAbtestCenterCfg(@QueryMap Map<String, String> params);

		@GET("abtestcenter/config")
		@Headers("Content-Type: application/json;charset=UTF-8")
		Call<ResponseBody> getAbtestConfig(@QueryMap Map<String, String> params2);
	}
}
