package app.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Ids of this installation: a random id kept in preferences (also used as the sid) and the
 * Google advertising id.
 */
public final class IdHelper {

    public static String getGoId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("identity", Context.MODE_PRIVATE);
        String id = prefs.getString("go_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("go_id", id).apply();
        }
        return id;
    }

    public static String getSid(Context context) {
        return getGoId(context);
    }

    public static void saveIdToSdCard(Context context, String fileName, String id) {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName))) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Empty when the id can't be had (no Play services, or called on the main thread). */
    public static String getGoogleAdvertisingId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return "";
        }
    }
}
