/*
 * Uploads a purchased subscription order to a subscription server and reports each outcome through
 * ReportSender. uploadInfo picks a base URL from the custom domain, the alternate server or a
 * decoded default. It builds a JSON body from the device header of buildPhead and the order of
 * buildSubscriptionJson, signs the method, path and plain body into an X-Signature header, and
 * sends the body encrypted. A failed call registers one static network listener that re-sends the
 * same order when connectivity changes. A decrypted reply with success 1 removes that listener and
 * marks the order uploaded in SubscribeDao.
 */
package app.abtest.cfg;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cs.bd.subscribe.client.Product;
import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import app.api.ServerHosts;
import app.subscribe2.SubscribeManager;
import app.abtest.cfg.codec.SignatureEncoder;
import subscribe.storage.dao.SubscribeDao;
import app.stat.event.ReportSender;
import app.config.domain.DomainConfig;
import app.config.domain.GameLevelConfigs;
import app.base.util.VersionUtil;
import app.base.util.codec.ConfigStringHelper;
import app.identity.IdHelper;
import app.teldevex.util.TeldeVexUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import java.io.File;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionUploader {

	/**
	 * Shared across instances and non-null only while a failed upload waits for a network change.
	 */
	public static NetWorkStateReceiver.NetworkListener networkListener;

	public Context context = null;

	private static final String SUBSCRIBE_FOLDER = "Subscribe";

	private static final String UPLOAD_SUBSCRIBE_FILE_SP_KEY = "SubscribeInfo.data";

	/**
	 * Resolves to Subscribe/SubscribeInfo.data, joined with the platform file separator.
	 */
	private static final String UPLOAD_SUBSCRIBE_FILE_PATH = SUBSCRIBE_FOLDER + File.separator + UPLOAD_SUBSCRIBE_FILE_SP_KEY;


	public SubscriptionUploader(Context context) {
		this.context = context;
	}

	/**
	 * Device and app header for the upload; returns null if any put throws JSONException.
	 */
	public JSONObject buildPhead() {
		try {
			JSONObject object = new JSONObject();
			object.put("pkgname", this.context.getPackageName());
			object.put("country", GameLevelConfigs.getCountryCode(this.context));
			object.put("sid", IdHelper.getSid(this.context));
			object.put("aid", GameLevelConfigs.getAndroidId(this.context));
			// hasmarket is 1 when the package com.android.vending is installed, else 0.
			object.put("hasmarket", VersionUtil.isPackageInstalled(this.context, "com.android.vending") ? 1 : 0);
			object.put("lang", GameLevelConfigs.getLanguageCode());
			object.put("resolution", GameLevelConfigs.getScreenSize(this.context));
			object.put("platform", "ANDROID");
			object.put("vcode", VersionUtil.getPackageVersionCode(this.context, this.context.getPackageName()));
			object.put("vname", VersionUtil.getPackageVersionName(this.context, this.context.getPackageName()));
			return object;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Starts one asynchronous upload for info and returns before the result; the outcome is
	 * handled in the Retrofit callback.
	 */
	public void uploadInfo(final SubscribeInfo info) {
		Retrofit.Builder builder = new Retrofit.Builder();
		Product product = SubscribeManager.getInstance(this.context).product;

		String baseUrl = "";
		String schemeHttpOrHttps = null;
		String hostName = null;
		Uri uri = DomainConfig.getInstance(context).customDomainUri;
		if (uri != null) {
			schemeHttpOrHttps = uri.getScheme();
			hostName = uri.getHost();
		}

		if (!TextUtils.isEmpty(schemeHttpOrHttps) && !TextUtils.isEmpty(hostName)) {
			StringBuilder baseUrlBuilder = new StringBuilder()
					.append(schemeHttpOrHttps)
					.append("://subsvr.")
					.append(hostName)
					.append("/api/");
			baseUrl = baseUrlBuilder.toString();
		} else if (product.useAlternateServer()) {
			baseUrl = "https://subsvr.service-b.example/api/";
		} else {
			try {
				baseUrl = ConfigStringHelper.decode("aHR0cHM6Ly9zdWJzdnIuZ29mb3JhbmRyb2lkLmNvbS9hcGkv", "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String baseUrlLog = "upload subscribe info baseUrl：" + baseUrl;

		builder.baseUrl(ServerHosts.url(baseUrl));

		// The client is built here and then changed below, so all its settings except the hostname
		// verifier and socket factory come from this builder.
		OkHttpClient httpClient = new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)
				.connectTimeout(60L, TimeUnit.SECONDS)
				.readTimeout(60L, TimeUnit.SECONDS)
				.writeTimeout(60L, TimeUnit.SECONDS)
				.build();

		// Initialized with default key and trust managers and a new SecureRandom; if this throws,
		// sslContext stays null.
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, null, new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
		}

		SubscribeHostnameVerifier tlsVersionHostnameVerifier2 = new SubscribeHostnameVerifier();

		// swaps the built client's hostname verifier and socket factory through reflection
		try {
			// If a field lookup or set throws, the exception is swallowed and the client keeps
			// whatever was set before. A null sslContext fails at getSocketFactory after the
			// verifier has already been replaced.
			Field hostnameVerifierField = OkHttpClient.class.getDeclaredField("hostnameVerifier");
			hostnameVerifierField.setAccessible(true);
			hostnameVerifierField.set(httpClient, tlsVersionHostnameVerifier2);
			Field sslSocketFactoryField = OkHttpClient.class.getDeclaredField("sslSocketFactory");
			sslSocketFactoryField.setAccessible(true);
			sslSocketFactoryField.set(httpClient, sslContext.getSocketFactory());
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		builder.client(httpClient);
		Retrofit build = builder.build();
		SubscriptionUploader.SubscriptionApi api = build.create(SubscriptionUploader.SubscriptionApi.class);
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("phead", buildPhead());
			jsonObject.put("subscription", buildSubscriptionJson(info));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String paramsLog = "upload subscribe info params：" + jsonObject.toString();
		String jsonParams = jsonObject.toString();
		// The path only enters the signature; the request URL comes from the base URL plus the
		// interface's relative path.
		String path = SubscribeManager.getInstance(this.context).testMode ? "/subscription-server/api/v1/subscription/subscriptionOrder" : "/api/v1/subscription/subscriptionOrder";
		// signed text: method, path, an empty line and the body, separated by line breaks
		StringBuilder signBuilder = new StringBuilder();
		signBuilder.append("POST");
		signBuilder.append('\n');
		signBuilder.append(path);
		signBuilder.append('\n');
		signBuilder.append("");
		signBuilder.append('\n');
		signBuilder.append(jsonParams);
		// For a body {"a":1} outside test mode this gives "POST",
		// "/api/v1/subscription/subscriptionOrder", an empty line and {"a":1}, joined by line
		// breaks.
		String dataForSign = signBuilder.toString();
		String dataForSignLog = "upload subscribe info X-Signature init data: " + dataForSign;
		// The signature covers the unencrypted JSON, while the body actually sent is the encrypted
		// text.
		String sign = SignatureEncoder.encode(TeldeVexUtils.hmacSha256("YOUR_SIGNATURE_KEY", dataForSign));
		Map headers = new HashMap();
		String signLog = "upload subscribe info X-Signature signature data: " + sign;
		headers.put("X-Signature", sign);
		String encryptedParams = TeldeVexUtils.encryptDesSafe("YOUR_SUBSCRIBE_DES_KEY", jsonParams);
		String encryptedLog = "upload subscribe info encryptDesSafe: " + encryptedParams;
		Call<ResponseBody> call = api.postSubscriptionOrder(headers, RequestBody.create(MediaType.parse("application/json"), encryptedParams));
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Only the first failure registers the retry listener and sends the code 3 report.
				// While the listener is set, later failures are neither reported nor retried
				// separately, and the retry re-sends this same info.
				if (SubscriptionUploader.networkListener == null) {
					SubscriptionUploader.networkListener = new NetWorkStateReceiver.NetworkListener() {
						@Override
						public void onNetworkChanged(boolean isConnected) {
							SubscriptionUploader subscriptionUploader = new SubscriptionUploader(SubscriptionUploader.this.context);
							subscriptionUploader.uploadInfo(info);
						}
					};
					NetWorkStateReceiver.getInstance(SubscriptionUploader.this.context).addListener(SubscriptionUploader.networkListener);
					ReportSender.sendUpOrder(SubscriptionUploader.this.context, "3", info.orderId, info.token, info.productId);
				}

			}

			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response == null) {
					ReportSender.sendUpOrder(SubscriptionUploader.this.context, "2", info.orderId, info.token, info.productId);
				} else {
					String responseLog = "upload subscribe info onResponse. responseCode: " + response.code();
					// A non-200 HTTP code is reported as the status itself, for example 500, and
					// no retry is scheduled.
					if (response.code() != 200) {
						ReportSender.sendUpOrder(SubscriptionUploader.this.context, String.valueOf(response.code()), info.orderId, info.token, info.productId);
					} else {
						try {
							// A null body, a decryption error or bad JSON throws into the catch,
							// which reports code 2.
							String body = TeldeVexUtils.decryptDesSafe("YOUR_SUBSCRIBE_DES_KEY", new String(response.body().bytes()));
							String bodyLog = "upload subscribe info Response Body:" + body;
							JSONObject jsonObject = new JSONObject(body);
							// success 1 is the only accepted outcome. The listener is cleared
							// first so no pending retry runs, then the order is reported with 1
							// and marked uploaded.
							if (jsonObject.optInt("success") == 1) {
								if (SubscriptionUploader.networkListener != null) {
									NetWorkStateReceiver.getInstance(SubscriptionUploader.this.context).removeListener(SubscriptionUploader.networkListener);
									SubscriptionUploader.networkListener = null;
								}

								ReportSender.sendUpOrder(SubscriptionUploader.this.context, "1", info.orderId,
										info.token, info.productId);
								SubscribeDao subscribeDao = SubscribeDao.getInstance(SubscriptionUploader.this.context);
								subscribeDao.markUploaded(info);
							} else {
								// If errorResult is missing, json is null and the resulting
								// exception is reported as code 2 by the catch.
								JSONObject json = jsonObject.optJSONObject("errorResult");
								String code = json.optString("code");
								String message = json.optString("message");
								String errorLog = "upload subscribe info Response Body errorResult json code:" + code + " message:" + message;
								ReportSender.sendUpOrder(SubscriptionUploader.this.context, code, info.orderId, info.token, info.productId);
							}
						} catch (Exception e) {
							e.printStackTrace();
							String errorMessage = e.getMessage();
							String exceptionLog = "upload subscribe info request callback Exception: " + errorMessage;
							ReportSender.sendUpOrder(SubscriptionUploader.this.context, "2", info.orderId,
									info.token, info.productId);
						}

					}
				}
			}
		});
	}

	/**
	 * Returns null if a put throws; orderId, token and productId come straight from info, and
	 * packageName comes from the context.
	 */
	public JSONObject buildSubscriptionJson(SubscribeInfo info) {
		try {
			JSONObject object = new JSONObject();
			object.put("orderId", info.orderId);
			object.put("token", info.token);
			object.put("packageName", this.context.getPackageName());
			object.put("productId", info.productId);
			return object;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Single POST endpoint: the header map carries X-Signature, and the relative path resolves
	 * against the /api/ base URL.
	 */
	public interface SubscriptionApi {
		@Headers({"Content-Type: application/json; charset=utf-8"})
		@POST("v1/subscription/subscriptionOrder")
		Call<ResponseBody> postSubscriptionOrder(@HeaderMap Map<String, String> params, @Body RequestBody body);
	}
}
