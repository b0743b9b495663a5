/*
 * Fetches the device advertising id on a background thread that the constructor starts, and stores
 * it in gaid. It first calls the Play services AdvertisingIdClient through reflection. If that
 * yields no id, it falls back to GameLevelConfigs.getAdvertisingIdInfo. gaid stays null until the
 * thread finishes, so readers must expect null right after construction. The final write happens
 * under the fetcher's own monitor.
 */
package app.device.adid;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.teldevex.util.TeldeVexUtils;
import app.config.domain.GameLevelConfigs;
import app.config.domain.StringUtils;

public class AdIdFetcher {
    public String gaid = null;
    public Context context;

    public AdIdFetcher(@NonNull Context context) {
        this.context = context;

        // A worker thread is needed because AdvertisingIdClient.getAdvertisingIdInfo blocks and
        // may not be called on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context ctx = AdIdFetcher.this.context;
                AdIdData info = null;
                if (ctx != null) {
                    try {
                        // The static method is invoked with a null receiver. Any reflection
                        // failure (class absent, method missing, invocation error) lands in the
                        // outer catch and leaves info null.
                        Object gmsInfo = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                                .getDeclaredMethod("getAdvertisingIdInfo", Context.class).invoke(null, ctx);
                        String id = null;
                        try {
                            // Failures reading the id or the flag are absorbed separately, so a
                            // missing getId still leaves a usable info object with a null id.
                            id = (String) TeldeVexUtils.invokeMethod(gmsInfo, "getId", new Object[0]);
                        } catch (Exception ignored) {
                        }
                        boolean latAdTracking;
                        try {
                            Boolean limited = (Boolean) TeldeVexUtils.invokeMethod(gmsInfo, "isLimitAdTrackingEnabled", new Object[0]);
                            latAdTracking = limited != null ? limited : false;
                        } catch (Exception ignored) {
                            latAdTracking = false;
                        }
                        info = new AdIdData(id, latAdTracking);
                    } catch (Exception e) {
                        StringUtils.log(new String[]{"Unable to obtain Google AdvertisingIdClient.Info via reflection.", e.getMessage()});
                    }
                }

                String result = null;
                if (info != null) {
                    result = info.adId;
                }

                // Fall back to the service lookup when reflection gave no id
                if (TextUtils.isEmpty(result)) {
                    try {
                        result = GameLevelConfigs.getAdvertisingIdInfo(AdIdFetcher.this.context).adId;
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringUtils.log(new String[]{"GAId:service retrieve fail ", e.toString()});
                    }
                }

                // Writing under the fetcher's monitor lets threads that lock the same fetcher see
                // the stored value.
                synchronized (AdIdFetcher.this) {
                    AdIdFetcher.this.gaid = result;
                    StringUtils.log(new String[]{"GAId:retrieved=", StringUtils.isEmpty(AdIdFetcher.this.gaid) ? "UnableRetrieved" : gaid});
                }

            }
        }, "getGAId").start();
    }
}
