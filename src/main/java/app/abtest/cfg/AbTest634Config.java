/*
 * Parses the 634 A/B test response into a list of Cfg634 entries plus the set of distinct ad
 * module ids they use. handleResponse reports whether any cfgs came back and, when they did,
 * clears the pending items of the shared SubscribeInitializer. It then parses the data and
 * rewrites the data file. For network responses it also stores the request time and user params
 * that AbTestRequester.requestConfig reads to decide when to ask again.
 */
package app.abtest.cfg;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.teldevex.util.TeldeVexUtils;
import app.common.prefs.PrefsHelper;
import app.stat.event.ReportSender;
import app.subscribe2.SubscribeManager;
import subscribe.init.SubscribeInitializer;
import subscribe.storage.SubscribeStorage;

/**
 * @Description: 服务端 AbTest 接口返回的数据
 */
public class AbTest634Config {
    public static final String dataFileName = "Subscribe" + File.separator + "AbTest634.data";
    /**
     * Filled by the first saveToFile call and reused afterwards.
     */
    public static String cachedFilePath = null;

    public List<Cfg634> cfgs;

    /**
     * Distinct adModuleId values across cfgs; an entry with no ad_module_id adds 0.
     */
    public Set<Integer> adModuleIds;

    /**
     * Reads the same datas.infos.cfgs path; a JSONException is caught here and leaves cfgs and
     * adModuleIds with whatever was parsed before it.
     */
    public AbTest634Config(JSONObject json) {
        cfgs = new ArrayList<>();
        adModuleIds = new HashSet<>();

        try {
            JSONObject dataObject = json.getJSONObject("datas").getJSONObject("infos");
            int abtestId = dataObject.optInt("abtest_id");

            JSONArray sceneConfigJsons = json.getJSONObject("datas").getJSONObject("infos").getJSONArray("cfgs");

            StringBuilder str = new StringBuilder();
            //循环遍历sceneConfig
			for(int pos = 0; pos < sceneConfigJsons.length(); pos++) {
				// Cfg634 can throw NumberFormatException from ad_module_id, which neither this
				// constructor nor handleResponse catches.
				Cfg634 sceneConfig = new Cfg634(sceneConfigJsons.getJSONObject(pos));
                cfgs.add(sceneConfig);
                if (!adModuleIds.contains(sceneConfig.adModuleId)) {
                    adModuleIds.add(sceneConfig.adModuleId);
                }
                str.append(", " + sceneConfig.subscribeScene);
			}

            String scene = "SAbBean 634 support Sence -> " + str.toString();
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
    }

    /**
     * One config entry. Int fields read through optInt default to 0 when missing or not numeric,
     * subscribeScene defaults to "0", interfacePriority to "1" and the interface names to "".
     */
    public static class Cfg634 {
        public int cfgTbId;
        public int cfgId;
        public String interface1;
        public String interface2;
        public String subscribeScene;
        public int adModuleId;
        public int subscribeTimesOnline;
        public int adTimesOnline;
        public int ejectSplitTime;
        public String interfacePriority;

        private Cfg634(JSONObject jsonObj) {
            cfgTbId = jsonObj.optInt("cfg_tb_id");
            cfgId = jsonObj.optInt("cfg_id");
            interface1 = jsonObj.optString("interface1", "");
            interface2 = jsonObj.optString("interface2", "");
            subscribeScene = jsonObj.optString("subscribe_scene", "0");
            // The default "0" applies only when the key is absent; a present value such as "" or
            // "abc" throws NumberFormatException.
            adModuleId = Integer.parseInt(jsonObj.optString("ad_module_id", "0"));
            subscribeTimesOnline = jsonObj.optInt("subscribe_times_online");
            adTimesOnline = jsonObj.optInt("ad_times_online");
            ejectSplitTime = jsonObj.optInt("eject_split_time");
            interfacePriority = jsonObj.optString("interface_priority", "1");
        }

        @Override
        public String toString() {
            return "AbBean634Cfg{" +
                    "cfgTbId=" + cfgTbId +
                    ", cfgId=" + cfgId +
                    ", interface1='" + interface1 + '\'' +
                    ", interface2='" + interface2 + '\'' +
                    ", subscribeScene='" + subscribeScene + '\'' +
                    ", adModuleId=" + adModuleId +
                    ", subscribeTimesOnline=" + subscribeTimesOnline +
                    ", adTimesOnline=" + adTimesOnline +
                    ", ejectSplitTime=" + ejectSplitTime +
                    ", interfacePriority='" + interfacePriority + '\'' +
                    '}';
        }
    }



    /**
     * 请求成功的回调函数
     */
    public static void handleResponse(Context context, JSONObject json, boolean fromFile) {
        try {
            // An empty cfgs array is reported as "2" with id "0"; otherwise it is reported as "1"
            // with abtest_id, or 0 when that is missing.
            if (json.getJSONObject("datas").getJSONObject("infos").getJSONArray("cfgs").toString().equals("[]")) {
                ReportSender.sendBussId(context, "2", "0");
            } else {
                ReportSender.sendBussId(context, "1", String.valueOf(json.getJSONObject("datas").getJSONObject("infos").optInt("abtest_id")));
                // Creates the shared initializer if needed and then drops its pending items; this
                // happens only for a non-empty cfgs array.
                if (SubscribeInitializer.instance == null) {
                    SubscribeInitializer.instance = new SubscribeInitializer(context);
                }
                //清空任务
                SubscribeInitializer.instance.pendingItems.clear();
            }

            new AbTest634Config(json);

            // Runs for file-loaded data too, so the saved file is rewritten with the same JSON on
            // every call.
            saveToFile(context, json);

            // Only network data refreshes these two keys, and requestConfig compares against them
            // to throttle the next request.
            if (!fromFile) {
                SubscribeManager sManager = SubscribeManager.getInstance(context);

                SubscribeStorage prefs = sManager.prefs;
                SharedPreferences sharedPreferences = PrefsHelper.getSharedPreferences(context, "subscribeSdkCfg", 0);
                sharedPreferences.edit().putLong("SAbBean634_last_request_time", System.currentTimeMillis()).commit();
                sharedPreferences.edit().putString("SAbBean634_data_prams", prefs.getUserInfo().teldeVex + "&" + prefs.getUserInfo().userFrom).commit();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes json.toString() in the platform default charset (UTF-8 on Android) to
     * filesDir/Subscribe/AbTest634.data, resolving the path once.
     */
    public static void saveToFile(Context context, JSONObject json) {
        String saveStr = "SAbBean634.saveToFile() -> " + json.toString();

        byte[] data = json.toString().getBytes();
        if (cachedFilePath == null) {
            cachedFilePath = context.getFilesDir() + File.separator + dataFileName;
        }

        String pathStr = "SAbBean634.保存数据的文件路径 -> " + cachedFilePath;
        TeldeVexUtils.writeBytesToFile(data, cachedFilePath);
    }
}
