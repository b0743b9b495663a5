/*
 * Process-wide entry point for the subscription SDK, kept as one lazily built instance bound to
 * the application context. initSdk saves the caller's status, install time and flags on every
 * call. On its first call only, it starts A/B config requests, creates the billing proxy through
 * initBilling and schedules eight-hour repeating jobs. initBilling installs static report and
 * purchase listeners that store and upload each purchase, then re-uploads every stored record.
 * queryAllSkuTypes gathers subscribe ids from the A/B scene config and fills skuTypeMap through
 * SkuQueryTask, which getSkuTypeByCache reads to label order reports.
 */
package app.subscribe2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cs.bd.subscribe.client.Product;
import com.cs.bd.subscribe.receiver.NetWorkStateReceiver;

import app.abtest.cfg.AbTest610Config;
import app.abtest.cfg.AbTestManager;
import app.abtest.cfg.AbTestRequester;
import app.abtest.cfg.SubscribeInfo;
import app.abtest.cfg.SubscriptionUploader;
import app.teldevex.util.TeldeVexUtils;
import app.config.domain.StringUtils;
import app.device.adid.AdIdFetcher;
import app.common.prefs.PrefsHelper;
import app.scheduler.ServiceScheduler;
import app.stat.event.ReportListener;
import app.stat.event.ReportSender;
import app.timer.TimerCallback;
import subscribe.manager.GooglePurchase;
import subscribe.manager.ProductDetail;
import subscribe.manager.ProxySubscriptionManager;
import subscribe.manager.SubscribeResult;
import subscribe.manager.SubscriptionManager;
import subscribe.manager.purchase.PurchaseListener;
import subscribe.model.SubscribeParams;
import subscribe.model.SubscribeStatus;
import subscribe.storage.SubscribeStorage;
import subscribe.storage.dao.SubscribeDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeManager {
	/**
	 * volatile so the double-checked locking in getInstance never publishes a half-built instance.
	 */
	public static volatile SubscribeManager instance;
	public static boolean splashEnabled = true;
	/**
	 * Ids checked in each purchase-result callback; any id not among the returned products is
	 * reported as an order query with states "2","2".
	 */
	public static List<String> extraSkus = new ArrayList<>();
	/**
	 * Maps a product id to "subs" or "inapp". SkuQueryTask fills it, queryAllSkuTypes clears it
	 * before each new query, and getSkuTypeByCache reads it.
	 */
	public static final HashMap<String, String> skuTypeMap = new HashMap<>();

	/**
	 * Set once by the first initSdk call; later calls only refresh the stored params.
	 */
	public volatile boolean initialized;
	public String channel;
	public ProxySubscriptionManager billing;
	public String sessionKey;
	/**
	 * Time of the last accepted non-empty purchase batch, used to drop batches that arrive within
	 * 5 seconds of it.
	 */
	public long lastBillingTime;
	public boolean testMode = false;
	public final Context appContext;
	public final SubscribeStorage prefs;
	public final Product product;
	public final AdIdFetcher network;


	public SubscribeManager(@NonNull Context context) {
		// Falls back to the given context when getApplicationContext returns null.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		prefs = new SubscribeStorage(appContext);
		product = new Product(appContext);
		network = new AdIdFetcher(appContext);
	}

	/**
	 * Checks before and after taking the class lock, so only the first callers pay for
	 * synchronization and exactly one instance is built.
	 */
	public static SubscribeManager getInstance(Context context) {
		if (instance == null) {
			synchronized (SubscribeManager.class) {
				if (instance == null) {
					instance = new SubscribeManager(context);
				}
			}
		}
		return instance;
	}

	public static boolean isSplashResourcesDisabled(Context context) {
		// Both flags live in the "subscribeSdkCfg" preferences and default to false, meaning
		// enabled.
		return PrefsHelper.getPrefs(context, "subscribeSdkCfg", 0).getBoolean("not_use_splashResources", false);
	}

	public static boolean isSubscribeAbDisabled(Context context) {
		return PrefsHelper.getPrefs(context, "subscribeSdkCfg", 0).getBoolean("not_use_subscrieb_ab", false);
	}

	/**
	 * Collects the distinct subscribe ids of every price in every scene config and queries their
	 * product types.
	 */
	public void queryAllSkuTypes() {
		List skusList = new ArrayList();
		Context appContext = this.appContext;
		AbTest610Config sabBean = AbTest610Config.instance;
		// With no cached config, it is read from its file. An empty file or a parse failure yields
		// an empty config that is not cached, so the next call reads the file again.
		if (sabBean == null) {

			String jsonStr = TeldeVexUtils.readFileText(AbTest610Config.getFilePath(appContext));
			String readLog = "SAbBean610.readFromFile() -> " + jsonStr;

			AbTest610Config parsedBean = null;
			if (jsonStr != null && !jsonStr.isEmpty()) {
				try {
					parsedBean = new AbTest610Config(new JSONObject(jsonStr));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (parsedBean == null) {
				sabBean = new AbTest610Config(new JSONObject());
			}else {
				sabBean = AbTest610Config.instance = parsedBean;
			}
		}
		Iterator sigIter = sabBean.sceneConfigs.iterator();
		while (sigIter.hasNext()) {
			AbTest610Config.SceneConfig sceneConfig = (AbTest610Config.SceneConfig) sigIter.next();
			Iterator priceIter = sceneConfig.prices.iterator();
			while (priceIter.hasNext()) {
				String subscribeId = ((AbTest610Config.PriceConfig) priceIter.next()).subscribeId;
				// Removes duplicates: two scenes sharing an id add it once.
				if (!skusList.contains(subscribeId)) {
					skusList.add(subscribeId);
				}
			}
		}
		// With no ids, the map is neither cleared nor refreshed.
		if (skusList.size() > 0) {
			String parseLog = "parseSkuTypeMap: " + skusList.toString();
			skuTypeMap.clear();
			SkuQueryTask task = new SkuQueryTask(this, skusList);
			// If billing exists the task runs now. Otherwise, once initialized, initBilling
			// replaces billing and runs the task on connect. Before initSdk, nothing is queried.
			if (billing != null) {
				task.run();
			} else if (initialized) {
				initBilling(appContext, channel, task);
			}
		}
	}

	public String getDeviceId() {
		AdIdFetcher adFetcher = network;
		String gaid;
		// A blank advertising id is replaced by the "UnableRetrieved" sentinel. For example, a
		// blank gaid returns the stored prefs.deviceId, while gaid "abc" is saved and returned.
		if (StringUtils.isBlank(adFetcher.gaid)) {
			gaid = "UnableRetrieved";
		} else {
			gaid = adFetcher.gaid;
		}
		if ("UnableRetrieved".equals(gaid) || StringUtils.isBlank(gaid)) {
			return prefs.deviceId;
		}
		prefs.saveDeviceId(gaid);
		return gaid;
	}

	/**
	 * Stores forceDisable as the splash flag and then always calls initSdk.
	 */
	public synchronized void setSplashResources(SubscribeParams params, boolean forceDisable) {
		SharedPreferences preference = PrefsHelper.getPrefs(appContext, "subscribeSdkCfg", 0);
		// The A/B request is repeated only when the stored value actually flips.
		boolean hasChanged = preference.getBoolean("not_use_splashResources", false) != forceDisable;
		preference.edit().putBoolean("not_use_splashResources", forceDisable).commit();
		if (hasChanged) {
			AbTestManager abManager = new AbTestManager(appContext);
			abManager.requestAbTest(false);
		}
		initSdk(params);
	}

	/**
	 * Writes forceDisable as the A/B opt-out, then passes forceEnable to setSplashResources, which
	 * stores it under not_use_splashResources.
	 */
	public synchronized void setSubscribeAb(SubscribeParams params, boolean forceEnable, boolean forceDisable) {
		SharedPreferences preference = PrefsHelper.getPrefs(appContext, "subscribeSdkCfg", 0);
		preference.edit().putBoolean("not_use_subscrieb_ab", forceDisable).commit();
		setSplashResources(params, forceEnable);
	}

	public synchronized void initSdk(SubscribeParams params) {
		SubscribeStatus subStatus = params.status;
		// Saved before the initialized check, so repeat calls still update status, timestamps,
		// channel and session key.
		prefs.saveStatus(subStatus);
		prefs.sharedPreferences.edit().putLong("installTimeStamp", params.installTime).commit();
		prefs.sharedPreferences.edit().putBoolean("isUpgrade", params.upgrade).commit();
		testMode = params.testMode;
		channel = params.channel;
		sessionKey = params.sessionKey;
		TeldeVexUtils.reportSubscribeStatistic(ReportSender.newBuilder(appContext, "sub_sdk_init").build());
		if (initialized) {
			StringUtils.logInfo("Sdk already init, ignore this time, but params will be updated! ", params.toString());
			return;
		}
		initialized = true;
		StringUtils.logInfo("Sdk init... ", params.toString());
		// A/B requests and their timer are skipped entirely when the A/B opt-out flag is set.
		if (!isSubscribeAbDisabled(appContext)) {
			AbTestManager manager = new AbTestManager(appContext);
			manager.requestAbTest(false);
			AbTestRequester requester = new AbTestRequester(appContext);
			requester.requestConfig();
			// 28,800,000 ms is 8 hours, used as both the first delay and the repeat interval.
			long hour8 = 28800000L;
			// Timer id 1 refreshes A/B config; cancelling first keeps a single schedule under that
			// id.
			ServiceScheduler.getInstance(appContext).forTag("SubscribeSdk").cancel(1);
			ServiceScheduler.getInstance(appContext).forTag("SubscribeSdk").schedule(1, hour8, hour8,true,  new TimerCallback() {
				@Override
				public void onTimer(int interval) {
					new AbTestManager(appContext).requestAbTest(false);
					new AbTestRequester(appContext).requestConfig();
				}
			});
		}

		// A null runnable means nothing extra runs when billing connects.
		initBilling(appContext, channel, null);
		NetWorkStateReceiver.b(appContext);
		// Timer id 2 disconnects billing every 8 hours; billing is assigned by initBilling just
		// above.
		ServiceScheduler.getInstance(appContext).forTag("SubscribeSdk").cancel(2);
		long hour8 = 28800000L;
		ServiceScheduler.getInstance(appContext).forTag("SubscribeSdk").schedule(2, hour8, hour8, true, new TimerCallback() {
			@Override
			public void onTimer(int interval) {
				billing.delegate.disconnect();
			}
		});
	}


	/**
	 * Replaces billing and both static listeners on every call, with str passed as the proxy's
	 * second argument. It also re-uploads all stored purchase records.
	 */
	public final void initBilling(final Context context, String str, final Runnable runnable) {
		ReportListener listener = new ReportListener() {
			public void report(Context context, String subChannel, String sku, String purchaseState) {
				TeldeVexUtils.sendSubscribeStatistic(context, subChannel, "p001", 1, null, sku, null, null, purchaseState);
				TeldeVexUtils.reportJ005(context, subChannel, sku, purchaseState);
			}
		};
		ProxySubscriptionManager.defaultCallback = listener;
		Context context2 = context;
		billing = new ProxySubscriptionManager(context2, str, new SubscriptionManager.ClientListener() {
			@Override
			public void onPurchased(SubscribeResult result) {

			}

			@Override
			public void onConnected() {

				// Lets a caller such as queryAllSkuTypes defer its SkuQueryTask until the
				// connection is up.
				if (runnable != null) {
					runnable.run();
				}
			}

			@Override
			public void onPurchaseResult(SubscribeResult result) {
				List<ProductDetail> products = result.products;
				if (products != null) {
					for (ProductDetail productDetail : products) {
						String price = productDetail.getPrice();
						// Products are looked up by getPrice(), the same value compared against
						// extraSkus below; products of unknown type are skipped.
						String skuType = getSkuTypeByCache(price);
						if (!skuType.equals("")) {
							// Casting to GooglePurchase assumes every product here is one.
							// Auto-renewing products report "1","1", others "1","2".
							if (!((GooglePurchase)productDetail).purchase.json.optBoolean("autoRenewing")) {
								ReportSender.sendSubOrderQuery(context, "1", "2", productDetail.getPrice(),
										productDetail.getSku(), skuType);
							} else {
								ReportSender.sendSubOrderQuery(context, "1", "1", productDetail.getPrice(),
										productDetail.getSku(), skuType);
							}
						}
					}
				}
				// Each extra id missing from the returned products is reported with its cached
				// type. If products is null, every extra id counts as missing.
				for (String skuId : extraSkus) {
					boolean contains = false;
					List<ProductDetail> purchases = result.products;
					if (purchases != null) {
						Iterator<ProductDetail> it = purchases.iterator();
						while (true) {
							if (!it.hasNext()) {
								break;
							}
							if (skuId.equals(it.next().getPrice())) {
								contains = true;
								break;
							}
						}
					}
					if (!contains) {
						String skuType = getSkuTypeByCache(skuId);
						ReportSender.sendSubOrderQuery(context, "2", "2", skuId, null, skuType);
					}
				}
			}
		});
		PurchaseListener purchaseListener = new PurchaseListener() {
			public void onPurchases(List<ProductDetail> purchases) {
				// Debounce: a batch at t=10000 is accepted, one at 13000 is dropped, and one at
				// 15001 is accepted. Empty batches never move the timestamp.
				if (System.currentTimeMillis() - lastBillingTime < 5000) {
					return;
				}
				if (purchases != null && purchases.size() > 0) {
					lastBillingTime = System.currentTimeMillis();
					String sizeLog = "BillingSucceed billingCallback purchasesList size:" + purchases.size();
					Iterator<ProductDetail> it = purchases.iterator();
					while (it.hasNext()) {
						ProductDetail productDetail = it.next();
						SubscribeInfo info = new SubscribeInfo();
						info.sku = productDetail.getSku();
						info.packageName = ((GooglePurchase)productDetail).purchase.json.optString("packageName");
						info.title = productDetail.getTitle();
						info.price = productDetail.getPrice();
						info.sessionKey = sessionKey;
						// Each purchase is stored before upload, so initBilling can upload it
						// again on its next call.
						SubscribeDao.getInstance(context).insert(info);
						SubscriptionUploader subscriptionUploader = new SubscriptionUploader(appContext);
						subscriptionUploader.uploadInfo(info);
						String uploadLog = "BillingSucceed startSubscribeInfoUpload purchase infos:" + productDetail.toString();
					}
				}
			}
		};
		ProxySubscriptionManager.defaultConfig = purchaseListener;

		// Uploads every stored record again each time initBilling runs.
		List subInfos = SubscribeDao.getInstance(context).queryAll();
		String queryLog = "SubscribeDaoManager queryAll list size:" + subInfos.size();
		if (subInfos.size() > 0) {
			for (int i = 0; i < subInfos.size(); i++) {
				SubscriptionUploader uloader = new SubscriptionUploader(appContext);
				uloader.uploadInfo((SubscribeInfo) subInfos.get(i));
				String itemLog = "SubscribeDaoManager queryAll list item id:"
						+ ((SubscribeInfo) subInfos.get(i)).id;
			}
		}
	}

	/**
	 * Returns "1" for "subs", "2" for "inapp", and "" for an unknown id or any other type. For
	 * example, an id never queried gives "".
	 */
	public String getSkuTypeByCache(String sku) {
		String cacheLog = "getSkuTypeByCache ->" + sku + " : " + skuTypeMap.toString();
		String str = "";
		if (!(skuTypeMap == null || skuTypeMap.isEmpty() || !skuTypeMap.containsKey(sku))) {
			String skuType = skuTypeMap.get(sku);
			if ("subs".equals(skuType)) {
				str = "1";
			} else if ("inapp".equals(skuType)) {
				str = "2";
			}
		}
		return str;
	}

}
