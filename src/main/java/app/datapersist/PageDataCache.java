/*
 * Keeps page data maps in memory in one shared instance so a page can get them back from a saved
 * Bundle. saveData files the map under a string key and puts only that key into the Bundle;
 * restoreData reads the key back and looks the map up in persistedData.
 */
package app.datapersist;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import common.text.KeyBuilder;

public class PageDataCache {
    public static final PageDataCache instance = new PageDataCache();

    public Map<String, Object> defaultData;
    public Map<String, Map<String, Object>> persistedData;
    @NonNull
    public Map<String, Object> restoreData(@Nullable Bundle savedInstanceState) {
        // Falls back to the shared defaultData map when there is no Bundle, no key, or no map
        // under the key, as after a process restart, since persistedData exists only in memory.
        if (savedInstanceState == null) return defaultData;

        String str = savedInstanceState.getString("page_data_persist");
        if (TextUtils.isEmpty(str)) return defaultData;

        Map<String, Object> map = persistedData.get(str);
        return map == null ? defaultData : map;
    }

    public AtomicInteger idCounter;

    public PageDataCache() {
        idCounter = new AtomicInteger();
        defaultData = new HashMap<>();
        persistedData = new HashMap<>();
    }

    public static PageDataCache getInstance() {
        return instance;
    }

    public void saveData(Bundle outState, Map<String, Object> data){
        // A map equal to one saved before keeps its key; otherwise the key combines a fixed prefix
        // with the next counter value, so each new map gets a distinct key.
        String key = null;
        for (Map.Entry<String, Map<String, Object>> entry : persistedData.entrySet()) {
            // Matching uses Map.equals, so contents count, not identity.
            if (entry.getValue().equals(data)) key = entry.getKey();
        }
        if (key == null) key = KeyBuilder.create("data_persist_")
                .append(idCounter.incrementAndGet())
                .toString();
        outState.putString("page_data_persist", key);
        persistedData.put(key, data);
    }
}
