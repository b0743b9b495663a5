/*
 * Collects every http string in the AB 610 JSON and queues a DownloadTask for each one whose
 * download path has no file yet. It then starts the queue and hands the JSON to
 * AbTest610Config.handleResponse. load prefers the in-memory AbTest610Config.repJson, otherwise
 * reads the saved file, and tells handleResponse which source it used. shouldLoad looks only at
 * the in-memory JSON.
 */
package app.abtest.data.loader;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.abtest.cfg.AbTest610Config;
import app.download.task.DownloadTask;
import app.download.task.queue.DownloadQueue;
import app.teldevex.util.TeldeVexUtils;

/**
 * Splash resources of the AB 610 config: the files its scenes link to (http addresses) are
 * fetched one by one through DownloadQueue, then the config is applied. Without a fresh response
 * the saved config is used.
 */
public class SplashResourceLoader {
    public final Context context;

    public SplashResourceLoader(Context context) {
        this.context = context;
    }

    /** The fresh response links to at least one file not downloaded yet. */
    public boolean shouldLoad() {
        // findUrls gives an empty list for a null repJson, so without a fresh response this
        // returns false.
        for (String url : findUrls(AbTest610Config.repJson)) {
            if (!new File(DownloadQueue.getDownloadPath(context, url)).exists()) {
                return true;
            }
        }
        return false;
    }

    public void load() {
        JSONObject json = AbTest610Config.repJson;
        boolean fromFile = json == null;
        if (fromFile) {
            String text = TeldeVexUtils.readFileText(AbTest610Config.getFilePath(context));
            try {
                // An empty or unreadable file, or text that is not valid JSON, ends load with
                // nothing queued or applied.
                json = text == null || text.isEmpty() ? null : new JSONObject(text);
            } catch (JSONException e) {
                json = null;
            }
            if (json == null) {
                return;
            }
        }
        DownloadQueue queue = DownloadQueue.getInstance(context);
        for (String url : findUrls(json)) {
            String path = DownloadQueue.getDownloadPath(context, url);
            if (!new File(path).exists()) {
                // The task's file name is the text after the last slash of the URL.
                queue.taskQueue.add(new DownloadTask(url, url.substring(url.lastIndexOf("/") + 1), path));
            }
        }
        queue.startNextDownload();
        AbTest610Config.handleResponse(context, json, fromFile);
    }

    /**
     * Visits objects and arrays depth first and gathers the matches from every level; duplicate
     * URLs are kept.
     */
    static List<String> findUrls(Object node) {
        List<String> urls = new ArrayList<>();
        if (node instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) node).keys();
            while (keys.hasNext()) {
                urls.addAll(findUrls(((JSONObject) node).opt(keys.next())));
            }
        } else if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                urls.addAll(findUrls(((JSONArray) node).opt(i)));
            }
        } else if (node instanceof String && ((String) node).startsWith("http") && ((String) node).lastIndexOf("/") > 8) {
            urls.add((String) node);
        }
        return urls;
    }
}
