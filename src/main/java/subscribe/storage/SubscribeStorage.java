/*
 * Stores subscription settings in a private SharedPreferences file. The device id is loaded into a
 * field at construction and kept in step by saveDeviceId. saveStatus and getUserInfo write and
 * read the teldeVex and userFrom pair directly on each call.
 */
package subscribe.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The subscription settings ("subscribeSdkCfg" preferences): device id and the buy-channel user
 * info.
 */
public class SubscribeStorage {
    public final SharedPreferences sharedPreferences;
    public String deviceId;

    public SubscribeStorage(Context context) {
        sharedPreferences = context.getSharedPreferences("subscribeSdkCfg", Context.MODE_PRIVATE);
        deviceId = sharedPreferences.getString("deviceId", null);
    }

    public void saveDeviceId(String id) {
        deviceId = id;
        // apply writes in the background; the field is set first, so readers see the new id at
        // once.
        sharedPreferences.edit().putString("deviceId", id).apply();
    }

    public void saveStatus(subscribe.model.SubscribeStatus status) {
        sharedPreferences.edit().putString("teldeVex", status.teldeVex).putString("userFrom", status.userFrom).apply();
    }

    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        info.teldeVex = sharedPreferences.getString("teldeVex", null);
        // Keys that were never saved read back as null.
        info.userFrom = sharedPreferences.getString("userFrom", null);
        return info;
    }

    public static class UserInfo {
        public String teldeVex;
        public String userFrom;
    }
}
