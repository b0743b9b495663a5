/*
 * Parses a server A/B test response into scene configs, each holding at most three usable prices,
 * and keeps the latest parse in the static instance. handleResponse reports whether the response
 * carried any cfgs and builds the config. For network data it also writes the raw JSON to a file
 * and records the request time and user params in the "subscribeSdkCfg" preferences, then asks
 * SubscribeManager to query SKU types. getReportConfig repeats the report and parse for the static
 * repJson but touches no file or preference. getFilePath picks one of two file names by the
 * splash-resources flag and caches the result in a static field.
 */
package app.abtest.cfg;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.teldevex.util.TeldeVexUtils;
import app.common.prefs.PrefsHelper;
import app.stat.event.ReportSender;
import app.subscribe2.SubscribeManager;
import subscribe.storage.SubscribeStorage;

/**
 * @Description: 服务端 AbTest 接口返回的数据
 */
public class AbTest610Config {
    /**
     * Both names are relative to the app files dir; getFilePath uses the _without_SR one when
     * splash resources are disabled.
     */
    public static final String dataFileName = "Subscribe" + File.separator + "AbTest610.data";
    public static final String dataFileNameWithoutSr = "Subscribe" + File.separator + "AbTest610_without_SR.data";
    /**
     * Filled by the first getFilePath call and never reset, so the file chosen then holds for the
     * rest of the process even if the splash flag later changes.
     */
    public static String cachedFilePath = null;
    public static JSONObject repJson;
    /**
     * Replaced only when handleResponse gets past its report step; an exception before that keeps
     * the previous value.
     */
    public static AbTest610Config instance;

    /**
     * 支持的弹窗出现场景的有哪些
     */
    public List<SceneConfig> sceneConfigs;

    /**
     * Expects datas.infos.cfgs. A missing level or a non-object element throws JSONException,
     * which is caught here, leaving sceneConfigs empty or holding the scenes parsed before the
     * failure.
     */
    public AbTest610Config(JSONObject json) {
        sceneConfigs = new ArrayList<>();

        try {
            JSONObject dataObject = json.getJSONObject("datas").getJSONObject("infos");
            int abtestId = dataObject.optInt("abtest_id", -1);

            JSONArray sceneConfigJsons = json.getJSONObject("datas").getJSONObject("infos").getJSONArray("cfgs");

            StringBuilder str = new StringBuilder();
            //循环遍历sceneConfig
			for(int pos = 0; pos < sceneConfigJsons.length(); pos++) {
				// SceneConfig can throw NumberFormatException on a malformed number; that is not a
				// JSONException, so it escapes this constructor and also the catch blocks of
				// handleResponse and getReportConfig.
				SceneConfig sceneConfig = new SceneConfig(sceneConfigJsons.getJSONObject(pos));
				sceneConfigs.add(sceneConfig);
                str.append(", " + sceneConfig.appearScene);
			}

            String scene = "SAbBean 610 support Sence -> " + str.toString();
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
    }

    /**
     * 请求成功的回调函数
     */
    public static void handleResponse(Context context, JSONObject json, boolean fromFile) {
        // A JSONException here, such as a missing datas, infos or cfgs level, skips everything
        // after it: no new instance, no file write, no preference update and no SKU query.
        try {
            // A cfgs array that serialises to "[]" means no experiment; it is reported with status
            // "2", id "0" and duration -1.
            if (json.getJSONObject("datas").getJSONObject("infos").getJSONArray("cfgs").toString().equals("[]")) {
                ReportSender.sendGetConfig(context,"2" ,"0",-1);
            } else {
                // optInt gives 0 when abtest_id is absent or not numeric, and a zero id sends no
                // report. Otherwise the duration is the ms since AbTestManager.lastRequestTime;
                // for example, a request at 1,000 and a reply at 1,350 report 350.
                int repId = json.getJSONObject("datas").getJSONObject("infos").optInt("abtest_id");
                if (repId != 0) {
                    ReportSender.sendGetConfig(context, "1", String.valueOf(repId), System.currentTimeMillis() - AbTestManager.lastRequestTime);
                }
            }

            instance = new AbTest610Config(json);

            // fromFile true means json came from the saved file, so it is parsed again but the
            // file, timestamp and params are left as they were.
            if (!fromFile) {
                String saveStr = "SAbBean610.saveToFile() -> " + json.toString();
                byte[] data = json.toString().getBytes();
                String filePath = getFilePath(context);
                // Writes json.toString() in the platform default charset to the path from
                // getFilePath.
                TeldeVexUtils.writeBytesToFile(data, filePath);

                SubscribeManager subscribeManager = SubscribeManager.getInstance(context);
                SubscribeStorage prefs = subscribeManager.prefs;
                SharedPreferences sharedPreferences = PrefsHelper.getSharedPreferences(context, "subscribeSdkCfg", 0);
                boolean isSplashResourcesDisabled = SubscribeManager.isSplashResourcesDisabled(context);
                // The same flag that getFilePath uses picks which pair of preference keys is
                // written, so the two variants keep separate timestamps and params; each edit
                // commits synchronously on its own.
                if (isSplashResourcesDisabled) {
                    sharedPreferences.edit().putLong("SAbBean610_last_req_time_without_SR", System.currentTimeMillis()).commit();
                    sharedPreferences.edit().putString("SAbBean610_data_prams_without_SR", prefs.getUserInfo().teldeVex + "&" + prefs.getUserInfo().userFrom).commit();
                } else {
                    sharedPreferences.edit().putLong("SAbBean610_last_req_time", System.currentTimeMillis()).commit();
                    sharedPreferences.edit().putString("SAbBean610_data_prams", prefs.getUserInfo().teldeVex + "&" + prefs.getUserInfo().userFrom).commit();
                }
            }
            

            // Runs after every parse that passed the report step, whether the data came from the
            // network or from the file.
            SubscribeManager.getInstance(context).queryAllSkuTypes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * One popup scene with its appearScene and the prices that passed the checks below.
	 */
	public static class SceneConfig {
		/** 弹窗出现场景 */
		public int appearScene;
		/** 套餐类型列表 */
		public List<PriceConfig> prices;
		
		private SceneConfig(JSONObject jsonObj) {
            // 以下未保存的字段仍会被读取和解析，格式错误时抛出异常
            jsonObj.optInt("cfg_tb_id");
            jsonObj.optInt("cfg_id");
            jsonObj.optString("subscribe_switch").equals("1");
			// appear_scene is read as a string and then parsed, so a numeric JSON value works
			// through its string form, while a missing key gives "" and throws
			// NumberFormatException.
			appearScene = Integer.parseInt(jsonObj.optString("appear_scene"));
            Integer.parseInt(jsonObj.optString("show_style"));
            Integer.parseInt(jsonObj.optString("custom_style"));
            // Optional fields are checked for empty before parsing, so only a present but
            // malformed value throws; show_style, custom_style, default_button_effect and
            // close_button_position have no such check and must be present.
            if (!jsonObj.optString("default_price").isEmpty()) {
                Integer.parseInt(jsonObj.optString("default_price"));
            }
            Integer.parseInt(jsonObj.optString("default_button_effect"));
            Integer.parseInt(jsonObj.optString("close_button_position"));
            jsonObj.optString("if_hijack_return_key").equals("1");
            jsonObj.optString("if_hijack_home_key").equals("1");
            if (!jsonObj.optString("hijack_return_key").isEmpty()) {
                Integer.parseInt(jsonObj.optString("hijack_return_key"));
            }
            if (!jsonObj.optString("user_property").isEmpty()) {
                Integer.parseInt(jsonObj.optString("user_property"));
            }

			prices = new ArrayList<PriceConfig>();
			// Looks at price1, price2 and price3 in that order and uses only the first object of
			// each array. An entry is kept only with a non-zero priceModule and a non-empty
			// subscribeId; for example, price2 with price_module "" becomes 0 and is dropped,
			// leaving at most two prices.
			for(int i = 1; i <= 3; i++) {
				JSONObject partJson = null;
                JSONArray jsonArray = jsonObj.optJSONArray("price"+i);
                if (jsonArray != null && jsonArray.length() != 0) {
                    partJson = jsonArray.optJSONObject(0);
                    if (partJson != null) {
                        PriceConfig priceInfo = new PriceConfig(partJson);
                        if (priceInfo.priceModule != 0 && priceInfo.subscribeId != null && !priceInfo.subscribeId.isEmpty()) {
                            prices.add(priceInfo);
                        }
                    }
                }
			}
		}
	}
	
	/**
	 * One price slot, built from the first element of a priceN array.
	 */
	public static class PriceConfig {
		/** 套餐模块下标 */
		public int priceModule;
		/** 订阅id */
		public String subscribeId;

		public PriceConfig(JSONObject json) {
            // These fields are read but not stored. An empty price_module maps to 0, which
            // SceneConfig rejects, while a non-numeric one throws NumberFormatException.
            json.optInt("cfg_tb_id");
            json.optInt("cfg_id");
            json.optString("price_name");
            json.optString("label");
            //套餐下标
            priceModule = json.optString("price_module").isEmpty() ? 0 : Integer.parseInt(json.optString("price_module"));
            //订阅id
            subscribeId = json.optString("subscribe_id");
            //产品类型，仅解析
            if (!json.optString("service_type").isEmpty()) {
                Integer.parseInt(json.optString("service_type"));
            }
		}
	}

    /**
     * Returns null when repJson is unset. Otherwise it reports like handleResponse and returns a
     * fresh config that is not cached. If the report step throws, the fallback is built from an
     * empty object, whose constructor fails at datas and so yields an empty sceneConfigs list.
     */
    public static AbTest610Config getReportConfig(Context context) {
        if (repJson == null) {
            return null;
        }

        String reportStr = "getSAbBean610ByRepJson - >" + repJson.toString();

        try {
            if (repJson.getJSONObject("datas").getJSONObject("infos").getJSONArray("cfgs").toString().equals("[]")) {
                ReportSender.sendGetConfig(context, "2", "0", -1);
            } else {
                int repId = repJson.getJSONObject("datas").getJSONObject("infos").optInt("abtest_id");
                if (repId != 0) {
                    ReportSender.sendGetConfig(context, "1", String.valueOf(repId), System.currentTimeMillis() - AbTestManager.lastRequestTime);
                }
            }

            return new AbTest610Config(repJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return new AbTest610Config(new JSONObject());
        }
    }

    /**
     * Builds filesDir/Subscribe/AbTest610.data, or the _without_SR name when splash resources are
     * disabled, on the first call only.
     */
    public static String getFilePath(Context context) {
        if (cachedFilePath == null) {
            cachedFilePath = context.getFilesDir() + File.separator + (SubscribeManager.isSplashResourcesDisabled(context)? dataFileNameWithoutSr : dataFileName);
        }

        return cachedFilePath;
    }
}
