/*
 * Static helpers shared by the buy-channel, subscription, HTTP-log and download code of the SDK,
 * grouped only by being stateless calls apart from a few static fields. Device and network facts
 * (buildDeviceInfo, getNetworkType, buildUserAgent) feed the JSON bodies of the user-tag request
 * and of the HTTP-log upload. Statistics are assembled as "||"-separated text lines and handed to
 * StatisticsManager under log ids 45, 59 and 103, with sendGaStatistic and uploadStatistic45
 * deciding through stored preferences whether a line is sent at all. HTTP-log results round-trip
 * through JSON and an external-storage cache file that uploadHttpCache reads back and posts
 * through postHttpLog, which rotates over the configured hosts. The static fields userAgent,
 * referrer, conversionData and errorCache are overwritten by the methods that read them, so their
 * values are simply whatever the latest call stored.
 */
package app.teldevex.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.cs.bd.commerce.util.io.DatabaseException;

import sdk.commerce.connect.core.RequestListener;
import sdk.commerce.connect.core.request.HttpRequestHandler;
import sdk.commerce.core.base.util.AndroidIdUtils;
import sdk.commerce.core.base.util.AppUtils;
import sdk.commerce.core.base.util.LogUtils;
import sdk.commerce.core.base.util.codec.Base64Coder;
import sdk.commerce.core.base.util.db.DatabaseHelper;
import sdk.commerce.core.base.util.http.StatisticsParams;
import sdk.commerce.core.base.util.http.StringResponseOperator;
import sdk.commerce.core.base.util.statistic.UploadPolicy;
import sdk.commerce.core.base.util.thread.ThreadExecutor;
import sdk.commerce.core.buychannel.AppsFlyerProxy;
import sdk.commerce.core.buychannel.BuyChannelSdk;
import sdk.commerce.core.buychannel.BuyChannelStore;
import sdk.commerce.core.buychannel.EncodedStrings;
import sdk.commerce.core.buychannel.internal.bean.BuyChannelBean;
import sdk.commerce.core.buychannel.internal.bean.FirstUserType;
import sdk.commerce.core.buychannel.internal.net.HttpExecutor;
import sdk.commerce.core.buychannel.internal.net.UserAgentManager;
import sdk.commerce.core.buychannel.internal.net.UserAgentTask;
import sdk.commerce.core.buychannel.internal.net.UserTagParams;
import sdk.commerce.core.buychannel.internal.referrer.GaReferrerManager;
import sdk.commerce.core.buychannel.internal.referrer.GooglePlayInfo;
import sdk.commerce.core.buychannel.internal.statistic.GaStatisticBean;
import sdk.commerce.core.buychannel.internal.util.AdIdProvider;
import sdk.commerce.core.buychannel.internal.util.AdvertisingConnection;
import sdk.commerce.core.buychannel.internal.util.AdvertisingInfo;
import sdk.commerce.core.buychannel.internal.util.AdvertisingInterface;
import sdk.commerce.core.buychannel.internal.util.DeviceUtils;
import sdk.commerce.core.buychannel.internal.util.ServerConfig;
import sdk.commerce.core.buychannel.internal.util.ServerSelector;
import sdk.commerce.core.codec.Base64Decoder;
import sdk.commerce.core.subscribe.SubscribeSdk;
import sdk.commerce.core.subscribe.download.DownloadInfo;
import sdk.commerce.core.subscribe.download.FailNotifyTask;
import sdk.commerce.core.subscribe.install.InstallInfo;
import sdk.commerce.core.subscribe.log.SubscribeLog;
import sdk.commerce.core.subscribe.net.sign.SignMethod;
import sdk.commerce.core.subscribe.statistic.SubscribeStatisticBean;
import app.stat.event.ReportRequest;
import sdk.commerce.core.subscribe.statistic.upload.Statistic59;
import sdk.commerce.statistic.StatisticsManager;
import sdk.commerce.statistic.StatisticsUtils;
import sdk.commerce.statistic.option.UploadOptions;
import sdk.daycount.DayCounter;
import sdk.errorcache.core.cache.ErrorCacheStore;
import sdk.errorcache.core.util.ErrorCacheLogger;
import sdk.httplog.core.HttpLogManager;
import sdk.httplog.core.HttpMethod;
import sdk.httplog.core.crypto.EncodeUtil;
import sdk.httplog.core.crypto.SignatureMethod;
import sdk.httplog.core.device.DeviceInfo;
import sdk.httplog.core.request.HttpRequest;
import sdk.httplog.core.result.HttpLogCallback;
import sdk.httplog.core.result.HttpLogHosts;
import sdk.httplog.core.result.HttpResult;
import sdk.httplog.core.result.HttpResultSet;
import sdk.httplog.core.task.HttpTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.api.ServerHosts;

public class TeldeVexUtils {

    /**
     * Cached user-agent string shared by getUserAgent and requestUserTag; it stays null until some
     * code assigns it, and requestUserTag keeps whatever value it resolves here for later calls.
     */
    public static String userAgent = null;
    /**
     * Last referrer used by reportGaStatistic; each call overwrites it with the event's referrer
     * or, when that is null, with the "referrer" preference.
     */
    public static String referrer = null;
    /**
     * Last conversion data used by reportGaStatistic; each call overwrites it with the event's
     * value or the "conversionData" preference.
     */
    public static String conversionData = null;
    /**
     * Store used by recordErrorCache; it is reassigned from ErrorCacheStore.getInstance on every
     * call before use.
     */
    public static ErrorCacheStore errorCache;

    /**
     * Reads datas.sdk_stat_<name>.cache_time from a JSON config; for name "abc" it looks up datas
     * → sdk_stat_abc → cache_time. A missing key, a wrong type or malformed JSON raises
     * JSONException and yields 0, which recordErrorCache treats as "no cache time found".
     */
    public static int getCacheTime(String paramString1, String paramString2) {
        int i = 0;
        try {
            int tmpTime = new JSONObject(paramString1).getJSONObject("datas").getJSONObject("sdk_stat_"
                    + paramString2).getInt("cache_time");
            i = tmpTime;
        } catch (JSONException e) {
        }
        return i;
    }

    /**
     * The key string's bytes build the DES key, so it must give at least 8 bytes or DESKeySpec
     * throws; the input is Base64 with flag 2 (NO_WRAP). Any failure, including a wrong key or
     * corrupt text, returns null and is logged only when LogUtils.isShowLog() is on.
     */
    public static String decryptDesSafe(String paramString0, String paramString1) {
        String str = null;
        try {
            DESKeySpec spec = new DESKeySpec(paramString0.getBytes());
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            str = new String(cipher.doFinal(Base64.decode(paramString1, 2)), "utf-8");
        } catch (Throwable throwable) {
            if (LogUtils.isShowLog()) {
                Log.d("DesUtil", "decryptDesSafe-> ", throwable);
                LogUtils.log("DesUtil", "decryptDesSafe-> ", throwable, 1);
            }
        }
        return str;
    }

    /**
     * Mirror of decryptDesSafe: the same key handling, transformation and Base64 flag, so text
     * encrypted here decrypts there with the same key string. Returns null on any failure instead
     * of throwing.
     */
    public static String encryptDesSafe(String paramString0, String paramString1) {
        String str = null;
        try {
            DESKeySpec spec = new DESKeySpec(paramString0.getBytes());
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            str = Base64.encodeToString(cipher.doFinal(paramString1.getBytes("utf-8")), 2);
        } catch (Throwable throwable) {
            if (LogUtils.isShowLog()) {
                Log.d("DesUtil", "encryptDesSafe-> ", throwable);
                LogUtils.log("DesUtil", "encryptDesSafe-> ", throwable, 1);
            }
        }
        return str;
    }

    /**
     * Null passes through as null; createHmacSha256 and createHmacSha256Signer then reject a null
     * key with "Null key".
     */
    public static byte[] toUtf8Bytes(String paramString) {
        Charset charset = Charset.forName("UTF-8");
        byte[] bytes;
        bytes = paramString == null ? null : paramString.getBytes(charset);
        return bytes;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes. Each byte is masked to 0..255
     * and padded to two digits, so byte 0x0A becomes "0a" rather than "a". A null argument throws
     * NullPointerException at getBytes.
     */
    public static String md5Hex(String paramString) {
        byte[] arrayOfByte;
        try {
            arrayOfByte = MessageDigest.getInstance("MD5").digest(paramString.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder localStringBuilder = new StringBuilder(arrayOfByte.length * 2);
        int length = arrayOfByte.length;
        for (int i = 0; i < length; i++) {
            int value = arrayOfByte[i] & 0xFF;
            if (value < 16) {
                localStringBuilder.append("0");
            }
            localStringBuilder.append(Integer.toHexString(value));
        }
        return localStringBuilder.toString();
    }

    public static boolean isMediaUri(Uri paramUri) {
        boolean isMedia = false;
        if (paramUri != null && ContentResolver.SCHEME_CONTENT.equals(paramUri.getScheme())
                && "media".equals(paramUri.getAuthority())) {
            isMedia = true;
        }
        return isMedia;
    }

    /**
     * Checks whether any path segment equals "video"; unlike isMediaUri it does not accept null,
     * so callers check the URI first.
     */
    public static boolean isVideoUri(Uri paramUri) {
        return paramUri.getPathSegments().contains("video");
    }

    /**
     * Builds a fixed referrer query with empty channel and click-id values; ("summer", true) gives
     * "utm_source=adwords_gdn&utm_medium=banner&utm_campaign=summer&cskey_channel=&cskey_click_id=".
     * The campaign is appended without URL encoding.
     */
    public static String buildAdwordsUtmParams(String paramString, boolean paramBoolean) {

        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("utm_source=");
        if (paramBoolean) {
            localStringBuilder.append("adwords_gdn");
        } else {
            localStringBuilder.append("adwords");
        }
        localStringBuilder.append("&utm_medium=banner").append("&utm_campaign=").append(paramString)
                .append("&").append("cskey_channel").append("=").append("&")
                .append("cskey_click_id").append("=");
        return localStringBuilder.toString();

    }

    public static void checkArgument(boolean expression, @NonNull String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    @NonNull
    public static String requireNonEmpty(@Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return str;
    }

    /**
     * Asks each parser in list order for the image type and returns the first answer other than
     * UNKNOWN. The stream is wrapped when it cannot mark, and the finally block resets it after
     * every attempt, including the successful one, so each parser and the caller see the header
     * from the start. A parser that reads past the 5 MB mark limit makes reset fail with an
     * IOException.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is,
            @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark 5MB so that every parser can read the header from the start again.
        is.mark(5 * 1024 * 1024);
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageType type = parser.getType(is);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Same mark/reset loop as getImageType, but for EXIF orientation; -1 means "unknown" both from
     * a parser and as the result for a null stream or when no parser knows.
     */
    public static int getImageOrientation(@NonNull List<ImageHeaderParser> parsers,
            @Nullable InputStream is,
            @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Mark 5MB so that every parser can read the header from the start again.
        is.mark(5 * 1024 * 1024);
        final int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return -1;
    }

    /**
     * Re-uploads cached HTTP-log results: the file text must be JSON with an "http_result_array"
     * key, and that array is posted as the body with host index 0. A parse failure or any other
     * exception in the block deletes the cache file so a bad file is not retried forever; a null
     * HttpLogManager.context returns early and keeps the file.
     */
    public static void uploadHttpCache() {
        String file = readHttpCacheFile();
        if (TextUtils.isEmpty(file)) {
            return;
        }
        try {
            String httpList = new JSONObject(file).getJSONArray("http_result_array").toString();
            Context context = HttpLogManager.context;
            if (context == null) {
                return;
            }
            // Stays null when buildDeviceInfo fails or UTF-8 encoding fails, and postHttpLog then
            // sends a null "device" parameter.
            String deviceInfo = null;
            try {
                JSONObject object = buildDeviceInfo(context);
                if (object != null) {
                    deviceInfo = EncodeUtil.encode(object.toString().getBytes("utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.toString();
            }
            postHttpLog(httpList, deviceInfo, 0);
        } catch (Exception e) {
            File cacheFile = getHttpCacheFile();
            if (cacheFile != null) {
                cacheFile.delete();
            }
        }
    }

    // Upload http log
    public static void postHttpLog(final String httpResultArray, final String deviceInfo,
            final int index) {
        LinkedList<String> paramLinkedList = HttpLogHosts.hosts;
        String host = paramLinkedList.get(index % paramLinkedList.size());

        HttpRequest.Builder localb = new HttpRequest.Builder();
        localb.headers.put("Content-Type", "application/json");
        localb.url(host);
        localb.params.put("device", deviceInfo);
        localb.body = httpResultArray;
        localb.method = HttpMethod.POST;
        HttpRequest localj = localb.build();

        HttpTask localObject = new HttpTask(localj,
                new HttpLogCallback(index, httpResultArray, deviceInfo));
        HttpLogManager.getInstance().dispatcher.enqueue(localObject);
    }

    /**
     * Replaces the whole cache file with the given text, since PrintWriter opens the file
     * truncated. Returns false when external storage is not mounted read-write or the file cannot
     * be opened; PrintWriter does not throw on write errors, so true means the file was opened.
     */
    public static boolean writeHttpLogToFile(String paramString) {
        if (!isExternalStorageMounted()) {
            return false;
        }
        try {
            File localFile = getHttpCacheFile();
            if (localFile == null) {
                return false;
            }
            PrintWriter localPrintWriter = new PrintWriter(localFile);
            localPrintWriter.print(paramString);
            localPrintWriter.close();
            String message = "写入Http日志缓存文件成功，文件内容：" + paramString;
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Path of the HTTP-log cache: a file named "HttpData" at the root of external storage, shared
     * by the read, write and delete paths. Returns null only if building the path throws.
     */
    public static File getHttpCacheFile() {
        File localObject = null;
        try {
            localObject = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "HttpData");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return localObject;
    }

    /**
     * Returns the file's lines joined with their line breaks removed, which is enough for a single
     * JSON document. Unmounted storage, a null path or a missing file give ""; an IOException
     * mid-read returns the text read so far.
     */
    public static String readHttpCacheFile() {
        if (!isExternalStorageMounted()) {
            return "";
        }
        File localFile = getHttpCacheFile();
        if (localFile == null) {
            return "";
        }
        StringBuilder localStringBuilder;
        BufferedReader localObject;
        localStringBuilder = new StringBuilder();
        try {
            localObject = new BufferedReader(new FileReader(localFile));
            for (;;) {
                String localObject2 = localObject.readLine();
                if (localObject2 == null) {
                    localObject.close();
                    String message = "读取Http日志缓存文件成功,文件内容：" + localStringBuilder;
                    return localStringBuilder.toString();
                }
                localStringBuilder.append(localObject2);
            }
        } catch (FileNotFoundException localFileNotFoundException) {

        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        return localStringBuilder.toString();
    }

    /**
     * Only the "mounted" state counts; "mounted_ro" sets readable but not writable, so read-only
     * storage also gives false, which means both reading and writing the cache require a writable
     * mount.
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        boolean bool1 = false;
        boolean readable;
        boolean writable;
        if ("mounted".equals(state)) {
            readable = true;
            writable = true;
        } else {
            readable = "mounted_ro".equals(state);
            writable = false;
        }
        return readable && writable ? true : bool1;
    }

    /**
     * 设备信息
     */
    public static JSONObject buildDeviceInfo(Context paramContext) {
        JSONObject localJSONObject;
        try {
            localJSONObject = new JSONObject();
            localJSONObject.put("did", DeviceInfo.getDeviceId(paramContext));
            localJSONObject.put("lang",
                    paramContext.getResources().getConfiguration().locale.getLanguage().toLowerCase());
            localJSONObject.put("country", paramContext.getResources().getConfiguration().locale.
                    getCountry().toUpperCase());
            localJSONObject.put("country_cm", DeviceInfo.getCountryCm(paramContext));
            localJSONObject.put("net_type", DeviceInfo.getNetType(paramContext));
            localJSONObject.put("channel", DeviceInfo.getChannel(paramContext));
            localJSONObject.put("phone_model", Build.MODEL);
            localJSONObject.put("dtype", 1);
            PackageManager localPackageManager = paramContext.getPackageManager();
            // -1 is sent as app_version_number when there is no PackageManager or the package
            // lookup fails.
            int i = -1;
            if (localPackageManager != null) {
                try {
                    PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 16384);
                    if (localPackageInfo != null) {
                        i = localPackageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                    localNameNotFoundException.printStackTrace();
                }
            }
            localJSONObject.put("app_version_number", i);
            localJSONObject.put("system_version_name", Build.VERSION.RELEASE);
            localJSONObject.put("sdk_version_number", 1);
            String str1 = "";
            try {
                TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
                // State 5 is TelephonyManager.SIM_STATE_READY, so the SIM operator name is read
                // only when a SIM is ready; otherwise "" is sent.
                if ((localTelephonyManager != null)
                        && (localTelephonyManager.getSimState() == 5)) {
                    str1 = localTelephonyManager.getSimOperatorName();
                }
            } catch (Exception localException) {
                localException.printStackTrace();
                str1 = "";
            }
            // putOpt drops only null values, so the empty string is still sent as "sim_operator".
            localJSONObject.putOpt("sim_operator", str1);
            String str2 = "";
            try {
                TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (localTelephonyManager != null) {
                    str2 = localTelephonyManager.getNetworkOperatorName();
                }
            } catch (Exception localException1) {
                localException1.printStackTrace();
            }
            localJSONObject.putOpt("network_operator", str2);
            localJSONObject.put("package_name", paramContext.getPackageName());
            return localJSONObject;
        } catch (JSONException localException2) {

        }
        return null;
    }

    // Result Set
    public static HttpResultSet parseHttpResult(String paramString) throws JSONException {

        JSONObject localJSONObject1 = new JSONObject(paramString);
        String str = localJSONObject1.getString("date");
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date localDate;
        try {
            localDate = localSimpleDateFormat.parse(str);
        } catch (ParseException localParseException) {
            localDate = new Date();
            localParseException.printStackTrace();
        }
        LinkedList<HttpResult> localLinkedList = new LinkedList<>();
        JSONArray localJSONArray = localJSONObject1.getJSONArray("http_result_array");
        for (int i = 0; i < localJSONArray.length(); i++) {
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
            HttpResult locala = null;
            if (localJSONObject2 != null) {
                locala = new HttpResult();
                locala.status = localJSONObject2.getInt("status");
                locala.method = localJSONObject2.getString("method");
                locala.uri = localJSONObject2.getString("uri");
                locala.responseTime = localJSONObject2.getInt("response_time");
                locala.statusCode = localJSONObject2.optInt("status_code");
                locala.exception = localJSONObject2.optString("exception");
                // The JSON carries the size in kilobytes and the result holds bytes, so 3 becomes
                // 3072; httpResultToJson divides by 1024 on the way back out.
                locala.responseBodySize = (1024 * localJSONObject2.optInt("response_body_size"));
                locala.responseBody = localJSONObject2.optString("response_body");
                locala.resolveIp = localJSONObject2.optString("resolve_ip");
            }
            if (locala != null) {
                localLinkedList.add(locala);
            }
        }
        return new HttpResultSet(localDate, localLinkedList);
    }

    /**
     * Serializes a result set for the cache file and the upload body. Empty resolve_ip and
     * exception, a zero status_code and a zero size are left out. With no results the
     * "http_result_array" key is omitted entirely, which makes uploadHttpCache's getJSONArray fail
     * and delete the cache file.
     */
    public static JSONObject httpResultToJson(HttpResultSet paramb) throws JSONException {
        JSONObject localJSONObject1 = new JSONObject();
        Date localDate = paramb.date;
        localJSONObject1.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(localDate));
        if ((paramb.results != null) && (0 < paramb.results.size())) {
            JSONArray localJSONArray = new JSONArray();

            for (HttpResult locala : paramb.results) {
                JSONObject localJSONObject2 = new JSONObject();
                localJSONObject2.put("status", locala.status);
                localJSONObject2.put("method", locala.method);
                localJSONObject2.put("uri", locala.uri);
                localJSONObject2.put("response_time", locala.responseTime);
                String resolveIp = locala.resolveIp;
                if (!TextUtils.isEmpty(resolveIp)) {
                    localJSONObject2.put("resolve_ip", resolveIp);
                }
                String exception = locala.exception;
                if (!TextUtils.isEmpty(exception)) {
                    localJSONObject2.put("exception", exception);
                }
                int status_code = locala.statusCode;
                if (status_code != 0) {
                    localJSONObject2.put("status_code", status_code);
                }
                int responseSize = locala.responseBodySize;
                // The body is kept only when the size in whole kilobytes is at most 2: 2500 bytes
                // gives kb 2 and keeps the body, while 3072 bytes gives kb 3 and drops it. Sizes
                // between 1 and 1023 bytes become 0 KB on output, and parseHttpResult then reads
                // them back as 0 bytes.
                if (responseSize != 0) {
                    int kb = responseSize / 1024;
                    localJSONObject2.put("response_body_size", kb);
                    if (responseSize >= 0
                            && kb <= 2
                            && !TextUtils.isEmpty(locala.getResponseBody())) {
                        localJSONObject2.put("response_body", locala.getResponseBody());
                    }
                }
                localJSONArray.put(localJSONObject2);
            }
            localJSONObject1.put("http_result_array", localJSONArray);
        }
        return localJSONObject1;
    }

    /**
     * Deletes a file, or a directory's contents depth-first and then the directory itself, because
     * File.delete fails on a non-empty directory. A null path or a missing file does nothing; a
     * directory whose listing fails (null) is treated as empty.
     */
    public static void deleteRecursively(String file) {
        if (file == null) {
            return;
        }
        File fileToDelete = new File(file);
        if (fileToDelete.exists()) {
            if (fileToDelete.isFile()) {
                fileToDelete.delete();
            } else if (fileToDelete.isDirectory()) {
                File allFile[] = fileToDelete.listFiles();
                int size = allFile != null ? allFile.length : 0;
                for (int i = 0; i < size; i++) {
                    File each = allFile[i];
                    if (each.isDirectory()) {
                        deleteRecursively(each.getAbsolutePath());
                    }
                    each.delete();
                }
                fileToDelete.delete();
            }
        }
    }

    /**
     * Checks the cache-entry header that isCacheExpired parses: more than 15 bytes, byte 13 is '-'
     * (45), and the first space comes after index 14. For "1700000000000-60 data" the digits fill
     * 0..12, '-' sits at 13, "60" at 14..15 and the space at 16, so the result is true.
     */
    public static boolean isDateFormatted(byte[] data) {
        boolean result = false;
        if (data != null && data.length > 15 && data[13] == 45) {
            int spaceIndex = -1;
            // 32: space
            for (int i = 0; i < data.length; i++) {
                if (data[i] == ' ') {
                    spaceIndex = i;
                    break;
                }
            }
            if (spaceIndex > 14) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the first index whose byte equals the char, or -1. The char is compared as a number,
     * so only values 0..127 can match a signed byte.
     */
    public static int indexOfByte(byte[] data, char value) {
        int result = -1;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Reads a header of the form "<13-digit epoch ms>-<seconds> ..." and reports expiry when now
     * is past timestamp + seconds × 1000. For "1700000000000-60 x" the entry expires at
     * 1700000060000 ms. Content without that header is reported as not expired; a non-numeric
     * timestamp or duration throws NumberFormatException to the caller.
     */
    public static boolean isCacheExpired(String content) {
        boolean isExpired = false;
        byte[] data = content.getBytes();
        String[] valueArray = null;
        long timeInMills, duration;
        if (isDateFormatted(data)) {
            valueArray = new String[]{new String(copyOfRange(data, 0, 13)),
                    new String(copyOfRange(data, 14, indexOfByte(data, ' ')))};
        }
        if (valueArray != null && valueArray.length == 2) {
            String timeString = valueArray[0];
            while (timeString.startsWith("0")) {
                timeString = timeString.substring(1, timeString.length());
            }
            timeInMills = Long.valueOf(timeString).longValue();
            duration = Long.valueOf(valueArray[1]).longValue();
            isExpired = System.currentTimeMillis() > timeInMills + (duration * 1000);
        }

        return isExpired;
    }

    /**
     * Same contract as Arrays.copyOfRange: the result has end - start bytes and is zero-padded
     * past the end of the source. For a 10-byte array, (8, 12) gives 4 bytes whose last 2 are
     * zero. end < start throws IllegalArgumentException, and start beyond the array length makes
     * the copy length negative and arraycopy throw.
     */
    public static byte[] copyOfRange(byte[] original, int start, int end) {
        int originalLength = original.length;
        int resultLength = end - start;
        if (resultLength < 0) {
            throw new IllegalArgumentException(start + " > " + end);
        }
        int copyLength = Math.min(resultLength, originalLength - start);

        byte[] result = new byte[resultLength];
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }

    /**
     * 对QueryUri进行签名
     */
    public static String signRequest(String method, String queryUri, String secret, String queryString,
            String payload) {
        // Builds a readable trace of all inputs, secret included; it is extended with the
        // signature below but the method returns only the signature.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("method : ").append(method).append("\n");
        stringBuilder.append("queryUri : ").append(queryUri).append("\n");
        stringBuilder.append("secret : ").append(secret).append("\n");
        stringBuilder.append("queryString : ").append(queryString).append("\n");
        stringBuilder.append("payload : ").append(payload).append("\n");

        // Compose the string to be signed.
        String serializedString = method + '\n' + queryUri + '\n' + queryString + '\n' + payload;
        byte[] keyBytes = toUtf8Bytes(secret);
        byte[] serializedBytes = toUtf8Bytes(serializedString);
        // Sign it.
        byte[] signedBytes;

        try {
            signedBytes = createHmacSha256Signer(keyBytes).doFinal(serializedBytes);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }

        // The signature is the HMAC-SHA256 bytes encoded by EncodeUtil, the same encoder used for
        // the device parameter. A null secret fails earlier with IllegalArgumentException("Null
        // key").
        String signature = EncodeUtil.encode(signedBytes);
        stringBuilder.append("signature:").append(signature).append("\n");
        return signature;
    }

    /**
     * Reads the advertising id and limit-tracking flag by binding to the Google Play services
     * identifier service. Calling it on the main thread throws IllegalStateException at once. A
     * missing Play Store package propagates NameNotFoundException, a failed bind throws
     * IOException, and once the bind succeeds the connection is always unbound in finally, even
     * when the binder call throws.
     */
    public static AdvertisingInfo fetchAdvertisingInfo(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdvertisingConnection connection = new AdvertisingConnection(null);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
                return new AdvertisingInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
            } catch (Exception e) {
                throw e;
            } finally {
                context.unbindService(connection);
            }
        }
        throw new IOException("Google Play connection failed");
    }

    /**
     * Under the same class lock as buildUserAgent, a null cache triggers a UserAgentTask posted to
     * the main thread, but the method does not wait for it and returns the current value, which
     * may still be null. requestUserTag therefore falls back to buildUserAgent.
     */
    public static String getUserAgent(Context paramContext) {
        synchronized (UserAgentManager.class) {
            if (userAgent == null) {
                ThreadExecutor executor = ThreadExecutor.getInstance();
                UserAgentTask task = new UserAgentTask(paramContext);
                executor.mainHandler.post(task);
            }
            String str = userAgent;
            return str;
        }
    }

    /**
     * True when the cached buy-channel record's firstUserType equals the organic enum name; no
     * cached record gives false.
     */
    public static boolean isOldOrganic(Context paramContext) {
        BuyChannelBean locala = BuyChannelSdk.getInstance(paramContext).getTeldeVexBean();
        if ((locala != null) && (locala.firstUserType.equals(FirstUserType.organic.toString()))) {
            LogUtils.i("buychannelsdk",
                    "[TeldeVexUtils::isOldOrgnic] 缓存中，已经保存了自然:" + locala.toString());
            return true;
        }
        return false;
    }

    /**
     * Same check as isOldOrganic but against FirstUserType.apkbuy; sendGaStatistic uses it to skip
     * the first-referrer handling with reason 3.
     */
    public static boolean isOldApkBuy(Context paramContext) {
        BuyChannelBean teldeVexCache = BuyChannelSdk.getInstance(paramContext).getTeldeVexBean();
        if ((teldeVexCache != null) && (teldeVexCache.firstUserType.equals(FirstUserType.apkbuy.toString()))) {
            LogUtils.i("buychannelsdk", new StringBuilder().append("[TeldeVexUtils::isOldApkBuy] 缓存中，已经保存了apk买量:").append(teldeVexCache.toString()).toString());
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the cached record's secondUserType is 2, 3, 4 or 6, each with its own log line;
     * any other value, or no cache, gives false.
     */
    public static boolean isOldFbAdTw(Context paramContext) {
        BuyChannelBean teldeVexCache = BuyChannelSdk.getInstance(paramContext).getTeldeVexBean();
        if ((teldeVexCache != null) && (teldeVexCache.secondUserType == 2)) {
            LogUtils.i("buychannelsdk", new StringBuilder()
                    .append("[TeldeVexUtils::isOldFbAdTw] 缓存中，已经保存了fb自投:")
                    .append(teldeVexCache.toString()).toString());
            return true;
        }
        if ((teldeVexCache != null) && (teldeVexCache.secondUserType == 3)) {
            LogUtils.i("buychannelsdk", new StringBuilder()
                    .append("[TeldeVexUtils::isOldFbAdTw] 缓存中，已经保存了fb非自投:")
                    .append(teldeVexCache.toString()).toString());
            return true;
        }
        if ((teldeVexCache != null) && (teldeVexCache.secondUserType == 4)) {
            LogUtils.i("buychannelsdk", new StringBuilder()
                    .append("[TeldeVexUtils::isOldFbAdTw] 缓存中，已经保存了adwords自投:")
                    .append(teldeVexCache.toString()).toString());
            return true;
        }
        if ((teldeVexCache != null) && (teldeVexCache.secondUserType == 6)) {
            LogUtils.i("buychannelsdk", new StringBuilder()
                    .append("[TeldeVexUtils::isOldFbAdTw] 缓存中，已经保存了adwords非自投:")
                    .append(teldeVexCache.toString()).toString());
            return true;
        }
        return false;
    }

    /**
     * Any Throwable raised while loading the record is printed and treated like a missing record,
     * so the result is true in both cases.
     */
    public static boolean isCacheEmpty(Context paramContext) {
        boolean bool = false;
        BuyChannelBean teldeVexCache = null;
        try {
            teldeVexCache = BuyChannelSdk.getInstance(paramContext).getTeldeVexBean();
        } catch (Throwable x) {
            x.printStackTrace();
        }
        if (teldeVexCache == null) {
            bool = true;
        }
        return bool;
    }

    /**
     * Shortcut for sendSubscribeStatistic with "j005" as the function id passed to
     * Statistic59.Builder and an operation result of 1.
     */
    public static void reportJ005(Context paramContext, String paramString1, String paramString2,
            String paramString3) {
        sendSubscribeStatistic(paramContext, paramString1, "j005", 1, null,
                paramString2, null, null, paramString3);
    }

    /**
     * 上报订阅模块统计
     */
    public static void sendSubscribeStatistic(Context context, String location,
            String anotherLocation,
            int actionIsTrue,
            String actionCode,
            String valueToTab,
            String productId,
            String RelateId,
            String subscribeType) {
        Statistic59.Builder vpsSubscribeBean = new Statistic59.Builder(context, anotherLocation);
        // "subs" maps to subscribe type "3"; any other value, null included, maps to "4".
        vpsSubscribeBean.subscribeType = "subs".equals(subscribeType) ? "3" : "4";
        vpsSubscribeBean.operationCode = location;
        vpsSubscribeBean.operationResult = actionIsTrue;
        vpsSubscribeBean.statisticObject = actionCode;
        vpsSubscribeBean.tabCategory = valueToTab;
        vpsSubscribeBean.position = productId;
        vpsSubscribeBean.adId = RelateId;

        String simCountry = null;
        Statistic59 vpsSubscribeStatisic = new Statistic59(vpsSubscribeBean, null);

        if (!TextUtils.isEmpty(vpsSubscribeStatisic.operationCode)) {
            Context statisticContext = vpsSubscribeStatisic.context;
            StringBuffer buffer = new StringBuffer().append(59).append("||")
                    .append(AndroidIdUtils.getAndroidId(statisticContext)).append("||");
            Date date = new Date();
            StringBuffer buffer1 = buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)).append("||")
                    .append(vpsSubscribeStatisic.funId).append("||").append(vpsSubscribeStatisic.statisticObject)
                    .append("||").append(vpsSubscribeStatisic.operationCode).append("||")
                    .append(vpsSubscribeStatisic.operationResult).append("||");
            try {
                TelephonyManager localTelephonyManager = (TelephonyManager) statisticContext
                        .getSystemService("phone");
                if (localTelephonyManager != null) {
                    simCountry = localTelephonyManager.getSimCountryIso().toLowerCase();
                }
            } catch (Throwable t) {
            }
            // Uses the SIM's lowercase country ISO and falls back to the default locale's country
            // when the SIM lookup fails, returns null or returns "".
            String sb = buffer1.append(simCountry == null || simCountry.equals("")
                            ? Locale.getDefault().getCountry().toLowerCase() : simCountry)
                    .append("||").append(vpsSubscribeStatisic.channel).append("||")
                    .append(AppUtils.getCurrentVersionCode(statisticContext)).append("||")
                    .append(AppUtils.getVersionName(statisticContext, statisticContext.getPackageName()))
                    .append("||").append(vpsSubscribeStatisic.entrance).append("||")
                    .append(vpsSubscribeStatisic.tabCategory).append("||").append(vpsSubscribeStatisic.position)
                    .append("||").append("0").append("||").append(StatisticsUtils.getUserId(statisticContext))
                    .append("||").append(vpsSubscribeStatisic.associatedObject).append("||")
                    .append(vpsSubscribeStatisic.remark).append("||").append(vpsSubscribeStatisic.subscribeType)
                    .append("||").append(vpsSubscribeStatisic.extra).toString();
            StatisticsManager.getInstance(vpsSubscribeStatisic.context).uploadRaw(sb);
            SubscribeLog.log("SubscribeSdkUpStatistic( ", sb, " )");
        }
    }

    /**
     * Sends a pre-built statistic line under log id functionId and function point location. The
     * first varargs policy chooses the upload: immediately_always uses UploadOptions(3, true),
     * immediately_care_switch uses UploadOptions(0, true), and no policy or any other one uses the
     * plain upload. Debug mode is switched on in StatisticsManager whenever logging is shown.
     */
    public static void logStatistic(Context context, int functionId, int location,
            StringBuffer paramString4, UploadPolicy... paramVarArgs) {
        boolean showLog = LogUtils.isShowLog();
        Boolean immediately = Boolean.valueOf(true);
        if (showLog) {
            StatisticsManager.getInstance(context).setDebugMode(true);
            LogUtils.d("CommerceStatistic", new StringBuilder().append("logId:").append(functionId)
                    .append(", funId:")
                    .append(location).append("-->").append(toTrimmedString(paramString4))
                    .toString());
        }
        if ((paramVarArgs.length > 0)
                && (paramVarArgs[0] == UploadPolicy.immediately_always)) {
            StatisticsManager.getInstance(context).upload(
                    functionId, location, toTrimmedString(paramString4), null,
                    new UploadOptions(3, immediately));
        } else if ((paramVarArgs.length > 0)
                && (paramVarArgs[0] == UploadPolicy.immediately_care_switch)) {
            StatisticsManager.getInstance(context).upload(
                    functionId, location, toTrimmedString(paramString4), null,
                    new UploadOptions(0, immediately));
        } else {
            // In this branch the trimmed text goes as the fourth argument with the third left
            // null, unlike the two immediate branches above; the argument order differs between
            // the upload overloads.
            StatisticsManager.getInstance(context).upload(functionId,
                    location, null, toTrimmedString(paramString4),
                    null);
        }
    }

    /**
     * Caches the server's error "message" under key paramString1 for a time read from config JSON
     * paramString3. paramString2 is a comma-separated list of stat names: with several names the
     * first one with a non-zero cache_time wins, and if none has one nothing is stored. For "a,b"
     * where only b has cache_time 30, the store gets (key, message, 30). A single name is stored
     * even when its time is 0.
     */
    public static void recordErrorCache(Context paramContext, String paramString1,
            String paramString2, String paramString3)
            throws JSONException {
        try {
            errorCache = ErrorCacheStore.getInstance(paramContext);
        } catch (FileNotFoundException localFileNotFoundException) {
            return;
        }
        // A missing "message" key throws JSONException to the caller, as declared; an unavailable
        // store returns silently above.
        String message = new JSONObject(paramString3).getString("message");
        String[] localObject = paramString2.split(",");
        int num = 0;
        if (localObject.length != 1) {
            for (String item : localObject) {
                num = getCacheTime(paramString3, item);
                if (num != 0) {
                    break;
                }
            }
            if (num != 0) {
                errorCache.put(paramString1, message, num);
                ErrorCacheLogger.log("errorCache", message);
            }
        } else {
            num = getCacheTime(paramString3, paramString2);
            errorCache.put(paramString1, message, num);
            ErrorCacheLogger.log("errorCache", message);
        }
    }

    /**
     * Looks in the class and then each superclass in turn, so private fields inherited from a
     * parent are found. After Object the class becomes null and NoSuchFieldException("Error field
     * !") ends the search.
     */
    public static Field findField(Class<?> paramClass, String paramString)
            throws NoSuchFieldException {
        if (paramClass == null) {
            throw new NoSuchFieldException("Error field !");
        }
        try {
            return paramClass.getDeclaredField(paramString);
        } catch (NoSuchFieldException e) {
            return findField(paramClass.getSuperclass(), paramString);
        }
    }

    /**
     * Same superclass walk as findField; the parameter types must match the declared ones exactly,
     * since getDeclaredMethod does no widening or boxing.
     */
    public static Method findMethod(Class<?> paramClass, String paramString,
            Class<?>[] paramArrayOfClass) throws NoSuchMethodException {
        if (paramClass == null) {
            throw new NoSuchMethodException("Error method !");
        }
        try {
            return paramClass.getDeclaredMethod(paramString, paramArrayOfClass);
        } catch (NoSuchMethodException localNoSuchMethodException) {
            return findMethod(paramClass.getSuperclass(), paramString, paramArrayOfClass);
        }
    }

    /**
     * Infers parameter types from the arguments' runtime classes, so a declared int parameter is
     * not found for an Integer argument, and neither is a parameter declared as a supertype or
     * interface. A null argument leaves a null type slot. The found method is made accessible, so
     * private methods are invoked too, and exceptions from inside the method arrive wrapped in
     * InvocationTargetException.
     */
    public static Object invokeMethod(Object paramObject, String paramString,
            Object... paramVarArgs) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Object object = null;

        // 提取参数类型
        Class[] classes = null;
        if (paramVarArgs != null) {
            classes = new Class[paramVarArgs.length];
            for (int i = 0; i < paramVarArgs.length; i++) {
                Object obj = paramVarArgs[i];
                if (obj != null) {
                    classes[i] = obj.getClass();
                }
            }
        }

        Method method = findMethod(paramObject.getClass(), paramString, classes);
        method.setAccessible(true);
        object = method.invoke(paramObject, paramVarArgs);
        return object;
    }

    /**
     * Posts the user-tag request: the JSON "phead" of device and app facts plus product and access
     * keys go to getUserTagUrl's address, and the response reaches paramc through the handler. If
     * the handler cannot be built, the error is logged and nothing is sent. paramBoolean true
     * sends usertype "new", false sends "old".
     */
    public static void requestUserTag(Context paramContext, RequestListener paramc,
            UserTagParams paramh, boolean paramBoolean) {
        HttpRequestHandler localHttpRequestHandler = null;
        try {
            localHttpRequestHandler = new HttpRequestHandler(getUserTagUrl(paramContext), null, paramc);
        } catch (Exception localException) {
            LogUtils.e("buychannelsdk", "requestUserTagInfo(error, " + localException.getMessage() + ")");
        }
        if (localHttpRequestHandler != null) {
            HashMap<String, String> localHashMap = new HashMap<>();
            String new_old;
            if (paramBoolean) {
                new_old = "new";
            } else {
                new_old = "old";
            }
            String goid = paramh.goId;
            String adId = paramh.adId;
            String channelId = paramh.channel;

            // Stays null when the context is null or the JSON fails, and toTrimmedText then sends
            // "" as phead.
            JSONObject phead = null;
            if (paramContext != null) {
                try {
                    JSONObject userTagInfo = new JSONObject();
                    userTagInfo.put("channel", channelId);
                    userTagInfo.put("vcode", AppUtils.getVersionCode(paramContext, paramContext.getPackageName()));
                    userTagInfo.put("vname", AppUtils.getVersionName(paramContext, paramContext.getPackageName()));
                    String userCountry = DeviceUtils.getCountry(paramContext);
                    userTagInfo.put("country", toTrimmedText(userCountry).toUpperCase());
                    String userLang = DeviceUtils.getLanguage();
                    userTagInfo.put("lang", toTrimmedText(userLang).toLowerCase());
                    userTagInfo.put("goid", goid);
                    userTagInfo.put("aid", toTrimmedText(DeviceUtils.getAndroidId(paramContext)));
                    userTagInfo.put("sys", Build.VERSION.RELEASE);
                    userTagInfo.put("sdk", Build.VERSION.SDK_INT);
                    userTagInfo.put("net", getNetworkType(paramContext));
                    userTagInfo.put("sbuy", 0);
                    String packageStr = "com.android.vending";
                    userTagInfo.put("hasmarket", AppUtils.isAppExist(paramContext, packageStr) ? 1 : 0);
                    DisplayMetrics paramDisplayMetrics = new DisplayMetrics();
                    WindowManager paramWindowManager = null;
                    WindowManager localObject = (WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE);
                    if (localObject != null) {
                        paramWindowManager = localObject;
                    }
                    Display localDisplay = null;
                    if (paramWindowManager != null) {
                        localDisplay = paramWindowManager.getDefaultDisplay();
                    }
                    if (localDisplay != null) {
                        localDisplay.getMetrics(paramDisplayMetrics);
                    }
                    // When no window manager or display is available, the metrics keep their
                    // default densityDpi, so that default value is sent.
                    userTagInfo.put("dpi", String.valueOf(paramDisplayMetrics.densityDpi));
                    userTagInfo.put("resolution", DeviceUtils.getResolution(paramContext));
                    userTagInfo.put("adid", adId);
                    // User agent is resolved in three steps: the static cache, then getUserAgent
                    // (which may only post a task and return null), then the locally built string;
                    // the result is kept in the static field for later requests.
                    if (userAgent == null) {
                        userAgent = TeldeVexUtils.getUserAgent(paramContext);
                        if (userAgent == null) {
                            userAgent = buildUserAgent(paramContext);
                        }
                    }
                    userTagInfo.put("ua", userAgent);
                    userTagInfo.put("usertype", new_old);
                    phead = userTagInfo;
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                }
            }
            localHashMap.put("phead", toTrimmedText(phead));
            localHashMap.put("prodKey", paramh.prodKey);
            localHashMap.put("accessKey", paramh.accessKey);
            localHashMap.put("handle", "0");
            localHashMap.put("shandle", "1");
            localHttpRequestHandler.params = localHashMap;
            // Request settings: protocol 1, a 15 000 ms (15 s) timeout and priority 10, with the
            // body returned as a string by StringResponseOperator.
            localHttpRequestHandler.protocol = 1;
            localHttpRequestHandler.timeout = 15000;
            localHttpRequestHandler.setPriority(10);
            localHttpRequestHandler.operator = new StringResponseOperator(false);
            ServerConfig serverConfig = ServerConfig.getInstance(paramContext);
            // With a direct host the URL points at the configured host, so the Host header
            // "adviap.<package name>" tells the server which virtual host is meant.
            if (serverConfig.directHost) {
                localHttpRequestHandler.addHeader("Host", "adviap." + paramContext.getPackageName());
            }
            HttpExecutor.getInstance(paramContext).execute(localHttpRequestHandler, false);
        } else if (LogUtils.isShowLog()) {
            LogUtils.d("buychannelsdk", "requestUserTagInfo(error, httpRequest is null)");
        }

    }

    public static String getUserTagUrl(Context paramContext) {
        String str = null;
        ServerConfig locald = ServerConfig.getInstance(paramContext);
        if (locald.isCustomServer()) {
            str = new StringBuilder()
                    .append(locald.directHost ? locald.getScheme() + "://" + locald.getHost() : locald.getScheme() + "://" + "adviap." + locald.getDomain()).append("/adv_iap/userTag").toString();
        } else {
            str = "https://adviap.teldevex.example/adv_iap/userTag";
        }
        LogUtils.d("buychannelsdk", "UserTagUrl=" + str);
        return ServerHosts.url(str);
    }

    /**
     * Same scheme as getUserTagUrl with the "newstoredata." prefix and "/newstore/usertype" path.
     * Without a custom server, ServerSelector.useDefaultHost chooses between the fixed default and
     * an alternate address stored encoded and decoded by EncodedStrings.
     */
    public static String getUserTypeUrl(Context paramContext) {
        String str = null;
        ServerConfig locald = ServerConfig.getInstance(paramContext);
        if (locald.isCustomServer()) {
            str = new StringBuilder()
                    .append(locald.directHost ? locald.getScheme() + "://" + locald.getHost() : locald.getScheme() + "://" + "newstoredata." + locald.getDomain()).append("/newstore/usertype").toString();
        } else {
            str = ServerSelector.useDefaultHost(paramContext) ? "https://newstoredata.teldevex.example/newstore/usertype" : EncodedStrings.decode("aHR0cHM6Ly9uZXdzdG9yZWRhdGEuZ29mb3JhbmRyb2lkLmNvbS9uZXdzdG9yZS91c2VydHlwZQ==");
        }
        LogUtils.d("buychannelsdk", "TeldeVexTypeUrl=" + str);
        return ServerHosts.url(str);
    }

    /**
     * Stores a value with its timestamp in the "ab_net_cache" preferences as JSON {VALUE_KEY,
     * TIME_KEY}. Before writing, every stored key for which getCachedValue returns "" is removed,
     * which covers entries older than 4 hours, empty values and unparsable text. A null time is
     * not stored, and getCachedValue then reads 0 and treats the entry as expired.
     */
    public static void cacheNetValue(Context context, String key, String value, Long time) {
        SharedPreferences cache = context.getSharedPreferences("ab_net_cache", Context.MODE_PRIVATE);
        Map<String, ?> all = cache.getAll();
        Set<String> keySet = all.keySet();

        for (String k : keySet) {
            // Get the cached values
            String cached = getCachedValue(context, k);
            // Check if cached value is present. If it's empty, remove it from SharedPreferences
            if (TextUtils.isEmpty(cached)) {
                cache.edit().remove(k).apply();
            }
        }
        // Now store the value to SharedPreferences
        try {
            JSONObject valueObject = new JSONObject();
            valueObject.put("VALUE_KEY", value);
            valueObject.put("TIME_KEY", time);
            context.getSharedPreferences("ab_net_cache",
                    Context.MODE_PRIVATE).edit().putString(key, valueObject.toString())
                    .apply();
        } catch (JSONException e) {
            // Ignore
        }

    }

    /**
     * Returns the cached value only while it is less than 4 hours old: 4 × 1000 × 60 × 60 = 14 400
     * 000 ms. Stored at T, it is returned at T + 3 h and "" at T + 5 h. A missing key parses "" as
     * JSON, fails and also returns "".
     */
    public static String getCachedValue(Context context, String key) {
        String value = "";
        try {
            SharedPreferences cache = context.getSharedPreferences("ab_net_cache",
                    Context.MODE_PRIVATE);
            String dynamicValue = cache.getString(key, "");
            JSONObject cachedValue = new JSONObject(dynamicValue);
            Long timestamp = cachedValue.optLong("TIME_KEY");
            Long now = System.currentTimeMillis();
            if ((now - timestamp) < (4 * 1000 * 60 * 60)) {
                value = cachedValue.optString("VALUE_KEY");
            }
        } catch (JSONException e) {
            // Ignore
        }

        return value;
    }

    /**
     * Reads "old_user_msg" from the buy-channel preferences and splits it on the literal text
     * "%26" (an encoded '&'); the second field decides the result via Boolean.parseBoolean.
     * "abc%26true" gives true, "abc%26yes" or "abc" gives false, and a missing value gives false
     * without logging.
     */
    public static boolean isOldUser(Context context) {
        boolean isOldUser = false;
        String conversionData =
                BuyChannelSdk.getInstance(context).getPreferences(context).getString("old_user_msg", (String) null);
        if (!TextUtils.isEmpty(conversionData)) {
            String[] datas = conversionData.split("%26");
            if (datas.length >= 2) {
                isOldUser = Boolean.parseBoolean(datas[1]);
            }
            LogUtils.i("buychannelsdk",
                    "获取老用户,[TeldeVexUtils::isOldUser]   isOldUser:" + isOldUser);
        }
        return isOldUser;
    }

    /**
     * Maps the active network to "wifi", "2g", "3g", "4g", "other" or "unknown". Type 1
     * (TYPE_WIFI) is wifi; type 0 (TYPE_MOBILE) is classified by subtype; types 2..9 count as
     * other. No active network, or a mobile subtype not listed, leaves netType 0 and gives
     * "unknown".
     */
    public static String getNetworkType(Context paramContext) {
        int netType = 0;
        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        if (localNetworkInfo != null) {
            if (LogUtils.isShowLog()) {
                LogUtils.d("appcenter_network", "网络类型：" + localNetworkInfo.getType());
            }
            switch (localNetworkInfo.getType()) {
                case 1:
                    netType = 1;
                    break;
                case 0:
                    if (LogUtils.isShowLog()) {
                        LogUtils.d(
                                "appcenter_network", "手机网制类型：" + localNetworkInfo.getSubtype());
                    }
                    switch (localNetworkInfo.getSubtype()) {
                        // Mobile subtypes 1, 2, 4 and 7 are GPRS, EDGE, CDMA and 1xRTT in
                        // TelephonyManager's numbering, reported as 2g.
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                            netType = 2;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                            netType = 3;
                            break;
                        // Subtype 13 is NETWORK_TYPE_LTE, the only subtype reported as 4g.
                        case 13:
                            netType = 4;
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    netType = 5;
            }
        }
        String result = "unknown";
        if (0 != netType) {
            switch (netType) {
                default:
                    break;
                case 5:
                    result = "other";
                    break;
                case 4:
                    result = "4g";
                    break;
                case 3:
                    result = "3g";
                    break;
                case 2:
                    result = "2g";
                    break;
                case 1:
                    result = "wifi";
                    break;
            }
        }
        return result;
    }

    /**
     * Uses NetworkInfo.isAvailable, which can be true while the network is not yet connected; a
     * null context, a missing service, an exception or no active network give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = null;

        try {
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ni == null) {
            return false;
        }

        return ni.isAvailable();
    }

    /**
     * True only when the active network is connected and its type is Wi-Fi; a connecting Wi-Fi or
     * a connected mobile network gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo ni = null;

        try {
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ni != null) {
            return ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    /**
     * Builds an initialized HMAC-SHA256 Mac using the algorithm name carried by
     * SignMethod.HMAC_SHA_256. A null key throws "Null key", an empty key is rejected by
     * SecretKeySpec, and the checked provider exceptions are rethrown as IllegalArgumentException,
     * so callers handle one unchecked type.
     */
    public static Mac createHmacSha256(byte[] paramArrayOfByte) {
        SignMethod localb = null;

        String str = "";

        localb = SignMethod.HMAC_SHA_256;
        str = localb.algorithm;

        Mac localMac = null;
        if (paramArrayOfByte == null) {
            throw new IllegalArgumentException("Null key");
        }
        try {
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(paramArrayOfByte, str);
            localMac = Mac.getInstance(str);
            localMac.init(localSecretKeySpec);
            return localMac;
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            throw new IllegalArgumentException(localNoSuchAlgorithmException);
        } catch (InvalidKeyException localInvalidKeyException) {
            throw new IllegalArgumentException(localInvalidKeyException);
        }

    }

    /**
     * Signs the UTF-8 bytes of data with the UTF-8 bytes of key; a null key fails in
     * createHmacSha256, while null data reaches doFinal as null.
     */
    public static byte[] hmacSha256(String key, String data) {
        byte[] keyBytes = toUtf8Bytes(key);
        byte[] dataBytes = toUtf8Bytes(data);
        try {
            return createHmacSha256(keyBytes).doFinal(dataBytes);
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Same construction as createHmacSha256, but the algorithm name comes from the HTTP-log
     * package's SignatureMethod; signRequest uses this one.
     */
    public static Mac createHmacSha256Signer(byte[] paramArrayOfByte) {
        SignatureMethod localb = null;

        String str = "";

        localb = SignatureMethod.HMAC_SHA_256;
        str = localb.algorithm;

        Mac localMac = null;
        if (paramArrayOfByte == null) {
            throw new IllegalArgumentException("Null key");
        }
        try {
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(paramArrayOfByte, str);
            localMac = Mac.getInstance(str);
            localMac.init(localSecretKeySpec);
            return localMac;
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            throw new IllegalArgumentException(localNoSuchAlgorithmException);
        } catch (InvalidKeyException localInvalidKeyException) {
            throw new IllegalArgumentException(localInvalidKeyException);
        }

    }

    /**
     * A report request as a protocol-103 line: module id, product, action, type, event type, then
     * its five extras. Nothing is sent when the product turns reporting off.
     */
    public static void reportSubscribeStatistic(ReportRequest request) {
        if (!request.enabled) {
            return;
        }
        SubscribeStatisticBean bean = new SubscribeStatisticBean();
        bean.context = request.context;
        bean.funId = request.moduleId;
        bean.statisticObject = request.productInfo;
        bean.operationCode = request.action;
        bean.operationResult = request.type;
        bean.entrance = request.eventType;
        bean.tabCategory = request.extra1;
        bean.position = request.extra2;
        bean.associatedObject = request.extra3;
        bean.adId = request.extra4;
        bean.remark = request.extra5;
        // The bean overload skips sending when the action is null or empty.
        reportSubscribeStatistic(bean);
    }

    /**
     * Builds and uploads a log-103 line
     * "funId||object||code||result||entrance||tab||position||associated||adId||remark", prefixed
     * with the current epoch ms and "||" when weirdProduct is set. Null fields are appended as the
     * text "null". Nothing is sent or logged when operationCode is empty.
     */
    public static void reportSubscribeStatistic(SubscribeStatisticBean paramc) {
        if (!TextUtils.isEmpty(paramc.operationCode)) {
            StringBuffer paramContext = new StringBuffer();
            if (paramc.weirdProduct) {
                paramContext.append(System.currentTimeMillis()).append("||");
            }
            int funId = paramc.funId;
            paramContext.append(funId).append("||").append(paramc.statisticObject).append("||").append(paramc.operationCode)
                    .append("||").append(paramc.operationResult).append("||").append(paramc.entrance).append("||").append(paramc.tabCategory).append("||")
                    .append(paramc.position).append("||").append(paramc.associatedObject).append("||").append(paramc.adId).append("||").append(paramc.remark);
            Context context = paramc.context;
            Object[] extras = new Object[0];
            if (extras.length > 0) {
                StatisticsManager.getInstance(context).upload(103, funId, toTrimmedString(paramContext), null,
                        new UploadOptions(0, (Boolean) extras[0]));
            } else {
                // The upload goes under log id 103 with funId as the function point.
                StatisticsManager.getInstance(context).upload(103, funId, toTrimmedString(paramContext), null);
            }
            SubscribeLog.log("SubscribeSdkUpStatistic( ", "/日志序列：103",
                    "/功能点ID : " + funId,
                    "   /isWeridProduct : " + paramc.weirdProduct,
                    "   /统计对象(mapId) : ", paramc.statisticObject,
                    "   /操作代码 : ", paramc.operationCode,
                    "   /操作结果 : " + paramc.operationResult,
                    "   /入口 : ", paramc.entrance,
                    "   /Tab分类 : " + paramc.tabCategory,
                    "   /位置 : ", paramc.position,
                    "   /关联对象 : ", paramc.associatedObject,
                    "   /广告ID : ", paramc.adId,
                    "   /备注 : ", paramc.remark,
                    " )");
        }
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. Any failure, such as a wrong key, bad padding or an
     * unavailable algorithm, is rethrown as IOException with the cause attached.
     */
    public static byte[] desDecrypt(byte[] paramArrayOfByte,
            Key paramKey) throws IOException {
        try {
            Cipher localCipher = Cipher.getInstance("DES");
            localCipher.init(2, paramKey);
            byte[] arrayOfByte = localCipher.doFinal(paramArrayOfByte);
            return arrayOfByte;
        } catch (Exception localException) {
            throw new IOException(localException);
        }
    }

    /**
     * The string is decoded by EncodeUtil into raw key bytes before building the DES key, so it
     * must decode to at least 8 bytes; every failure surfaces as IOException.
     */
    public static Key createDesKey(String paramString) throws IOException {
        try {
            DESKeySpec localDESKeySpec = new DESKeySpec(EncodeUtil.decode(paramString));
            Key key = SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec);
            return key;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns "0" when the SIM reports a non-empty country ISO and "-1" otherwise, including when
     * the telephony service is missing or throws. uploadStatistic45 sends this as its last field.
     */
    public static String getSimCountryFlag(Context context) {
        String str2 = null;
        try {
            TelephonyManager paramContext = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (paramContext != null) {
                str2 = paramContext.getSimCountryIso().toUpperCase();
                if (!TextUtils.isEmpty(str2)) {
                    return "0";
                }
            }
        } catch (Throwable paramContext) {
        }
        if (TextUtils.isEmpty(str2)) {
            Locale.getDefault().getCountry().toUpperCase();
        }
        return "-1";
    }

    /**
     * Sends the log-45 attribution line unless this sender and user type were already sent. When
     * both stored values are non-null and equal to the new ones, a GA event "ga_not_send45" with
     * reason 4 is reported instead and nothing else happens. After a send the pair is stored with
     * commit, so the next identical call is skipped.
     */
    public static void uploadStatistic45(Context context, boolean withTime, int functionId, String sender,
            String afDetail, String referrerId, String userType, String oldUserFlag, String afAgency,
            boolean paramBoolean) {
        String oldParamsSender = BuyChannelSdk.getInstance(context).getPreferences(context).getString("sender", null);
        String oldParamsStatus = BuyChannelSdk.getInstance(context).getPreferences(context).getString("userType", null);
        if ((oldParamsSender != null) && (sender != null) && (sender.equals(oldParamsSender))
                && (oldParamsStatus != null) && (userType != null) && (userType.equals(oldParamsStatus))) {
            LogUtils.i("buychannelsdk",
                    "[UserStatistics::upload45] sender数据或者用户类型和上一次45上传的相同，不在上传45协议,oldParams:sender=" + oldParamsSender + ",oldParams:userType=" + oldParamsStatus);
            GaStatisticBean event = new GaStatisticBean();
            event.operation = "ga_not_send45";
            event.referrer = referrerId;
            event.reason = 4;
            reportGaStatistic(context, event);
            return;
        }
        String gpVersionName = GooglePlayInfo.getInstance(context).getVersionName();
        String packageName = context.getPackageName();
        String cid = AdIdProvider.get(context);
        StringBuffer paramStringBuffer = new StringBuffer();

        // An optional leading epoch-ms timestamp shifts every later field by one position.
        if (withTime) {
            paramStringBuffer.append(System.currentTimeMillis());
            paramStringBuffer.append("||");
        }
        paramStringBuffer.append(45);
        paramStringBuffer.append("||");
        // StatisticsParams caches androidId, versionCode (with -1 meaning "not yet read") and
        // versionName in static fields, so each is looked up once per process.
        if (StatisticsParams.androidId == null) {
            StatisticsParams.androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        String androidID = StatisticsParams.androidId;
        String paramString10 = "";
        paramStringBuffer.append(androidID == null ? "" : androidID);
        paramStringBuffer.append("||");
        String currentTime;
        try {
            Date currentDate = new Date(System.currentTimeMillis());
            // The time field is formatted in the GMT+8 zone with milliseconds, for example
            // "2024-01-02 03:04:05:006", independent of the device time zone.
            SimpleDateFormat paramDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);
            paramDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            currentTime = paramDate.format(currentDate);
        } catch (Exception e) {
            currentTime = null;
        }
        paramStringBuffer.append(currentTime == null ? "" : currentTime);
        paramStringBuffer.append("||");
        paramStringBuffer.append(functionId);
        paramStringBuffer.append("||");
        paramStringBuffer.append(sender == null ? "" : sender);
        paramStringBuffer.append("||");
        paramStringBuffer.append("k001");
        paramStringBuffer.append("||");
        paramStringBuffer.append("1");
        paramStringBuffer.append("||");
        String simCountry;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                simCountry = telephonyManager.getSimCountryIso().toUpperCase();
            } else {
                simCountry = null;
            }
        } catch (Throwable t) {
            simCountry = null;
        }
        // Country falls back from the SIM ISO to the default locale's country and then to "ZZ", so
        // the field is never empty.
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = Locale.getDefault().getCountry().toUpperCase();
        }
        if (TextUtils.isEmpty(simCountry)) {
            simCountry = "ZZ";
        }
        paramStringBuffer.append(simCountry == null ? "" : simCountry);
        paramStringBuffer.append("||");
        paramStringBuffer.append("");
        paramStringBuffer.append("||");
        if (StatisticsParams.versionCode == -1) {
            StatisticsParams.versionCode = AppUtils.getVersionCode(context, context.getPackageName());
        }
        paramStringBuffer.append(StatisticsParams.versionCode);
        paramStringBuffer.append("||");
        if (StatisticsParams.versionName == null) {
            StatisticsParams.versionName = AppUtils.getCurrentVersionName(context);
        }
        String realVersion = StatisticsParams.versionName;
        paramStringBuffer.append(realVersion == null ? "" : realVersion);
        paramStringBuffer.append("||");
        paramStringBuffer.append("");
        paramStringBuffer.append("||");
        paramStringBuffer.append(afDetail == null ? "" : afDetail);
        paramStringBuffer.append("||");
        paramStringBuffer.append(referrerId == null ? "" : referrerId);
        paramStringBuffer.append("||");
        paramStringBuffer.append("");
        paramStringBuffer.append("||");
        String userId = StatisticsUtils.getUserId(context);
        paramStringBuffer.append(userId == null ? "" : userId);
        paramStringBuffer.append("||");
        paramStringBuffer.append(packageName == null ? "" : packageName);
        paramStringBuffer.append("||");
        paramStringBuffer.append(afAgency == null ? "" : afAgency);
        paramStringBuffer.append("||");
        paramStringBuffer.append(cid == null ? "" : cid);
        paramStringBuffer.append("||");
        paramStringBuffer.append(gpVersionName == null ? "" : gpVersionName);
        paramStringBuffer.append("||");
        paramStringBuffer.append(userType == null ? "" : userType);
        paramStringBuffer.append("||");
        paramStringBuffer.append(oldUserFlag != null ? oldUserFlag : paramString10);
        paramStringBuffer.append("||");
        paramStringBuffer.append("1.6");
        paramStringBuffer.append("||");
        paramStringBuffer.append(getSimCountryFlag(context));
        String paramString16 = paramStringBuffer.toString();
        try {
            // The whole assembled line is URL-decoded, so "%26" in a field becomes '&' and '+'
            // becomes a space; if decoding fails on the charset, the raw line is sent.
            paramString16 = URLDecoder.decode(paramStringBuffer.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context).upload(45, functionId, paramString16);
        LogUtils.i("buychannelsdk", "[Statistics45::upload] 直接上传45协议");

        StringBuilder sb2 = new StringBuilder();
        sb2.append("/功能点ID : ")
                .append(functionId);
        sb2.append("   /统计对象 : ").append(sender).append("   /操作代码 : ")
                .append("k001");
        sb2.append("   /操作结果 : ").append("1").append("   /入口 : ")
                .append((String) null);
        sb2.append("   /AF明细 : ").append(afDetail).append("   /Referrer : ")
                .append(referrerId);
        sb2.append("   /关联对象 : ").append(packageName).append("   /广告ID : ")
                .append(cid);
        sb2.append("   /AF Agency : ").append(afAgency).append("   gp版本名 : ").append(gpVersionName);
        sb2.append("   用户类型 : ").append(userType).append("   原用户类型标志 : ").append(oldUserFlag);
        sb2.append("   推广SDK版本 : ").append("1.6").append("   是否可以获取SIM卡国家 : ").append(getSimCountryFlag(context));
        LogUtils.w("buychannelsdk", sb2.toString());

        BuyChannelSdk.getInstance(context).getPreferences(context).edit().putString("sender", sender).commit();
        BuyChannelSdk.getInstance(context).getPreferences(context).edit().putString("userType", userType).commit();

    }

    /**
     * Handles an incoming install-referrer string. The ordering matters: a first broadcast is
     * reported as "ga_receive", then repeats stop with reason 1, known old users with reason 2 and
     * known APK-buy users with reason 3, each reported as "ga_not_send45". Only a first broadcast
     * from a new user reaches the referrer save, and setting "isfirst" to false there makes every
     * later call stop at reason 1.
     */
    public static void sendGaStatistic(Context paramContext, String event) {
        GaReferrerManager referrerManager = GaReferrerManager.getInstance(paramContext);
        if (referrerManager.isFirstReceive()) {
            GaStatisticBean programReceived = new GaStatisticBean();
            programReceived.operation = "ga_receive";
            programReceived.referrer = event;
            reportGaStatistic(paramContext, programReceived);
        }
        if (!referrerManager.isFirstReceive()) {
            GaStatisticBean notFirstSend = new GaStatisticBean();
            notFirstSend.operation = "ga_not_send45";
            notFirstSend.referrer = event;
            notFirstSend.reason = 1;
            reportGaStatistic(paramContext, notFirstSend);
            LogUtils.i("buychannelsdk", "[byzcjqqvgxkbunjegjt::onReceive] 不是第一次GA广播");
            return;
        }
        if (isOldUser(paramContext)) {
            GaStatisticBean isOldUser = new GaStatisticBean();
            isOldUser.operation = "ga_not_send45";
            isOldUser.referrer = event;
            isOldUser.reason = 2;
            reportGaStatistic(paramContext, isOldUser);
            LogUtils.i("buychannelsdk", "[byzcjqqvgxkbunjegjt::onReceive] 已明确老用户");
            return;
        }

        if (isOldApkBuy(paramContext)) {
            GaStatisticBean isOldUser = new GaStatisticBean();
            isOldUser.operation = "ga_not_send45";
            isOldUser.referrer = event;
            isOldUser.reason = 3;
            reportGaStatistic(paramContext, isOldUser);
            LogUtils.i("buychannelsdk", "[byzcjqqvgxkbunjegjt::onReceive] 已明确APK买量");
            return;
        }

        // Before saving, the attribution proxy is reset and any pending first upload task is
        // cancelled and cleared, so that task does not also send for this referrer.
        try {
            AppsFlyerProxy.getInstance(paramContext).reset();
            AppsFlyerProxy appsflyer = AppsFlyerProxy.getInstance(paramContext);
            if (appsflyer.firstUploadTask != null) {
                ThreadExecutor.getInstance().cancel(appsflyer.firstUploadTask);
                appsflyer.firstUploadTask = null;
                LogUtils.i("buychannelsdk",
                        "[AppsFlyerProxy::cancelUploadFirst45]");
            }
            String decodedReferrer = URLDecoder.decode(event, "utf-8");
            String utmSource = referrerManager.getUtmSource(decodedReferrer);
            LogUtils.i("buychannelsdk",
                    new StringBuilder()
                            .append("[byzcjqqvgxkbunjegjt::onReceive] 接收第一次GA广播，referrer = ")
                            .append(event).append(",utmSource=")
                            .append(utmSource)
                            .toString());
            referrerManager.save(utmSource, decodedReferrer);
            referrerManager.preferences.edit().putBoolean("isfirst", false).commit();
            referrerManager.notifyReferrer(event);
        } catch (Exception localException) {
            localException.printStackTrace();
            LogUtils.e("buychannelsdk", localException.toString());
            String getFirstSend = referrerManager.getUtmSource(event);
            LogUtils.i("buychannelsdk",
                    new StringBuilder()
                            .append("[byzcjqqvgxkbunjegjt::onReceive] 接收第一次GA广播，referrer = ")
                            .append(event)
                            .append(",utmSource=").append(getFirstSend)
                            .toString());
            referrerManager.save(getFirstSend, event);
            referrerManager.preferences.edit().putBoolean("isfirst", false).commit();
            referrerManager.notifyReferrer(event);
        }
    }

    /**
     * Builds the GA line "670||teldeVex||operation||1||referrer||conversionData||reason||cid_45"
     * and sends it through logStatistic as log 103, function point 670, with the default upload.
     * Null parts become "". The static referrer and conversionData fields are updated along the
     * way.
     */
    public static void reportGaStatistic(Context paramContext, GaStatisticBean event) {
        SharedPreferences prefs = BuyChannelSdk.getInstance(paramContext).getPreferences(paramContext);
        BuyChannelBean teldeVexCache = BuyChannelStore.load(paramContext);
        String cid45 = prefs.getString("cid_45", null);
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append("670");
        localStringBuffer.append("||");
        String appVersion = teldeVexCache.teldeVex;
        if (appVersion == null) {
            appVersion = "";
        }
        localStringBuffer.append(appVersion);
        localStringBuffer.append("||");
        String gaStaticFlag = event.operation;
        if (gaStaticFlag == null) {
            gaStaticFlag = "";
        }

        localStringBuffer.append(gaStaticFlag);
        localStringBuffer.append("||");
        localStringBuffer.append("1");
        localStringBuffer.append("||");
        if (event.referrer != null) {
            referrer = event.referrer;
        } else {
            referrer = prefs.getString("referrer", null);
        }
        String from = referrer == null ? "" : referrer;
        localStringBuffer.append(from);
        localStringBuffer.append("||");

        // A blank value or the literal text "null" in the event falls back to the "conversionData"
        // preference.
        if ((isBlankOrNull(event.conversionData))) {
            conversionData = prefs.getString("conversionData", null);
        } else {
            conversionData = event.conversionData;
        }

        from = conversionData;
        if (from == null) {
            from = "";
        }
        localStringBuffer.append(from);
        localStringBuffer.append("||");
        from = String.valueOf(event.reason);
        if (from == null) {
            from = "";
        }
        localStringBuffer.append(from);
        localStringBuffer.append("||");
        if (cid45 == null) {
            cid45 = "";
        }
        localStringBuffer.append(cid45);
        logStatistic(paramContext, 103, 670, localStringBuffer);
    }

    /**
     * True for null, "", or the text "null" in any letter case; "NULL" gives true and " " gives
     * false.
     */
    public static boolean isBlankOrNull(String cameFrom) {
        return (cameFrom == null || cameFrom.length() == 0 || cameFrom.equalsIgnoreCase("null")
                || cameFrom.equals("")) ? true : false;
    }

    /**
     * Builds the referrer query with all four values appended unencoded; ("src", "camp", "ch",
     * "id") gives
     * "utm_source=src&utm_medium=banner&utm_campaign=camp&cskey_channel=ch&cskey_click_id=id". The
     * third argument fills cskey_channel and the fourth fills cskey_click_id.
     */
    public static String buildUtmParams(String utmSource, String utmCampaign, String clickId, String paramString4) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("utm_source=").append(utmSource);
        localStringBuilder.append("&utm_medium=banner")
                .append("&utm_campaign=").append(utmCampaign).append("&")
                .append("cskey_channel").append("=")
                .append(clickId).append("&").append("cskey_click_id")
                .append("=").append(paramString4);
        return localStringBuilder.toString();
    }

    /**
     * Gives "utm_source=" plus the value as is; null becomes "utm_source=null".
     */
    public static String buildUtmSourceParam(String adNetwork) {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("utm_source=").append(adNetwork);
        return localStringBuilder.toString();
    }

    /**
     * Form-encodes and then converts to percent-encoding with spaces as %20, '*' as %2A, '~'
     * literal and '/' kept. "a b/c*~" becomes "a+b%2Fc*%7E" from URLEncoder and then
     * "a%20b/c%2A~". Null gives "" and an unknown charset name throws IllegalArgumentException.
     */
    public static String urlEncode(String paramString1, String paramString2) {
        String str = null;
        if (paramString1 == null) {
            return "";
        }
        try {
            str = URLEncoder
                    .encode(paramString1, paramString2).replace("+", "%20")
                    .replace("*", "%2A").replace("%7E", "~").replace("%2F", "/");
        } catch (Exception e) {
            throw new IllegalArgumentException("failed to encode url!", e);
        }
        return str;
    }

    /**
     * Builds a browser-style user agent from the OS release, language and country, model and build
     * id. With release "10", language "en_US", country "US", model "M1" and build "QP1A" the
     * parenthesis reads "Linux; U; Android 10; en-us; M1 Build/QP1A". It holds the same lock as
     * getUserAgent.
     */
    public static String buildUserAgent(Context context) {
        synchronized (UserAgentManager.class) {
            StringBuffer localStringBuffer = new StringBuffer();
            String releaseName = Build.VERSION.RELEASE;
            if (releaseName.length() > 0) {
                localStringBuffer.append(releaseName);
            } else {
                localStringBuffer.append("1.0");
            }
            localStringBuffer.append("; ");
            String language = DeviceUtils.getLanguage();
            if (language != null) {
                language = language.toLowerCase();
                // "en_us" is shortened to "en" before the country is added, so it still becomes
                // "en-us" rather than "en_us-us".
                if ("en_us".equals(language)) {
                    language = "en";
                }
                localStringBuffer.append(language);
                String country = DeviceUtils.getCountry(context);
                if (country != null) {
                    localStringBuffer.append("-");
                    localStringBuffer.append(country.toLowerCase());
                }
            } else {
                localStringBuffer.append("en");
            }
            // The model is added only on release builds (codename "REL"); preview builds leave it
            // out.
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = Build.MODEL;
                if (model.length() > 0) {
                    localStringBuffer.append("; ");
                    localStringBuffer.append(model);
                }
            }
            String buildId = Build.ID;
            if (buildId.length() > 0) {
                localStringBuffer.append(" Build/");
                localStringBuffer.append(buildId);
            }
            String param = String.format(
                    "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1",
                    localStringBuffer);
            return param;
        }
    }

    /**
     * Integer.MIN_VALUE marks an unknown dimension and is rejected; otherwise the limit is 512 ×
     * 384 inclusive, so 512 × 384 passes and 513 × 100 fails. Other negative values pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) {
            return false;
        } else if (width > 512 || height > 384) {
            return false;
        }
        return true;
    }

    /**
     * Always starts from an empty file because prepareFile is called with false, which deletes an
     * existing file. Any failure, including prepareFile returning null, is printed and returns
     * false.
     */
    public static boolean writeBytesToFile(byte[] paramArrayOfByte, String path) {
        try {
            File localFile = prepareFile(path, false);
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
            localFileOutputStream.write(paramArrayOfByte);
            localFileOutputStream.flush();
            localFileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With paramBoolean false an existing file is deleted and recreated empty; with true it is
     * kept. Missing parent directories are created. Returns null for a null path or when the path
     * does not end up as a regular file, for example when it names a directory or creation failed.
     */
    public static File prepareFile(String path, boolean paramBoolean) {
        if (path == null) {
            return null;
        }
        File localFile = new File(path);
        if ((!paramBoolean) && (localFile.exists())) {
            localFile.delete();
        }
        if (!localFile.exists()) {
            try {
                File dir = localFile.getParentFile();
                if ((dir != null) && (!dir.exists())) {
                    dir.mkdirs();
                }
                localFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((localFile.exists()) && (localFile.isFile())) {
            return localFile;
        }
        return null;
    }

    /**
     * Reads a whole file as UTF-8; an empty path, a missing file or any read error gives null.
     */
    public static String readFileText(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return null;
        }
        File localFile = new File(paramString);
        if (!localFile.exists()) {
            return null;
        }
        try {
            paramString = readStreamToString(new FileInputStream(localFile), "UTF-8");
            return paramString;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Reads until read returns 0 or less and decodes with the given charset, using UTF-8 when it
     * is empty. A null stream gives "". A failure while reading or decoding returns null, and the
     * input stream is closed in every case; an IOException from that close propagates.
     */
    public static String readStreamToString(InputStream paramInputStream, String paramString) throws IOException {
        if (paramInputStream == null) {
            return "";
        }
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] arrayOfByte = new byte[1024];
            while (true) {
                int i = paramInputStream.read(arrayOfByte);
                if (i <= 0) {
                    break;
                }
                localByteArrayOutputStream.write(arrayOfByte, 0, i);
            }
            arrayOfByte = localByteArrayOutputStream.toByteArray();
            paramString = new String(arrayOfByte, TextUtils.isEmpty(paramString) ? "UTF-8" : paramString);
            return paramString;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            paramInputStream.close();
            localByteArrayOutputStream.close();
        }
    }

    /**
     * Reads to end of stream (-1) into memory and closes only the output buffer, so the caller
     * still owns and must close the input stream. Any Throwable is rethrown after the buffer is
     * closed.
     */
    public static byte[] readBytes(InputStream stream) throws Exception {
        ByteArrayOutputStream outputStream = null;
        byte[] bytes;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                int read = stream.read(buffer);
                if (-1 == read) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            bytes = outputStream.toByteArray();
        } catch (Throwable t) {
            if (outputStream != null) {
                outputStream.close();
            }
            throw t;
        }
        outputStream.close();
        return bytes;
    }

    /**
     * Buffers the entire compressed stream, inflates it with GZIPInputStream and decodes the
     * result as UTF-8. Non-gzip data or any read failure prints the error and returns null; the
     * input stream is not closed here.
     */
    public static String readGzipString(InputStream stream) {
        try {
            byte[] compressed = readBytes(stream);
            ByteArrayInputStream byteStream = null;
            GZIPInputStream gzipStream = null;
            byte[] data;
            try {
                byteStream = new ByteArrayInputStream(compressed);
                gzipStream = new GZIPInputStream(byteStream);
                data = readBytes(gzipStream);
            } catch (Throwable t) {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (gzipStream != null) {
                    gzipStream.close();
                }
                throw t;
            }
            byteStream.close();
            gzipStream.close();
            return new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 text with DES under the fixed key string held in this method, decoding with
     * Base64Coder; unlike decryptDesSafe it throws on failure instead of returning null.
     */
    public static String decryptDesFixedKey(String paramString) throws Exception {
        String key = "REPLACE_WITH_DES_KEY";
        DESKeySpec dks = new DESKeySpec(key.getBytes());

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey);
        byte[] texryp = cipher.doFinal(Base64Coder.decodeBase64(paramString));

        return new String(texryp, "utf-8");
    }

    /**
     * DES-decrypts Base64 text with an inline decoder state machine. State 0..3 counts the
     * characters of the current 4-character group, state 4 follows one '=' after two characters,
     * state 5 follows complete padding, and state 6 marks an error. In the alphabet table, -1
     * marks a character to skip, -2 marks '=', and any other negative value is invalid.
     */
    public static String decryptDes(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, UnsupportedEncodingException, IllegalBlockSizeException,
            BadPaddingException {
        byte[] keyBytes = key.getBytes();
        DESKeySpec spec = new DESKeySpec(keyBytes);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] input = data.getBytes();
        int length = input.length;
        // Four Base64 characters yield at most three bytes, so length × 3 / 4 is an upper bound;
        // the unused tail is trimmed after decoding.
        byte[] buffer = new byte[length * 3 / 4];
        // Decode the Base64 input into the buffer
        Base64Decoder decoder = new Base64Decoder(2, buffer);
        int state = decoder.state;
        boolean success;
        decode:
        {
            if (state != 6) {
                int end = length;
                int value = decoder.value;
                byte[] output = decoder.output;
                int[] alphabet = decoder.alphabet;
                int op = 0;
                int p = 0;
                while (true) {
                    inputDone:
                    {
                        if (p < end) {
                            if (state == 0) {
                                // Fast path: four characters at a time
                                while (true) {
                                    // Fast path: decodes whole 4-character groups while in state
                                    // 0. If any character is not a plain digit its negative table
                                    // value makes the combined value negative, and that group is
                                    // redone one character at a time below.
                                    int blockEnd = p + 4;
                                    if (blockEnd <= end) {
                                        int high = alphabet[input[p] & 0xff] << 18;
                                        int middle = alphabet[input[p + 1] & 0xff] << 12 | high
                                                | alphabet[input[p + 2] & 0xff] << 6;
                                        value = alphabet[input[p + 3] & 0xff] | middle;
                                        if (value >= 0) {
                                            output[op + 2] = (byte) value;
                                            output[op + 1] = (byte) (value >> 8);
                                            output[op] = (byte) (value >> 16);
                                            op += 3;
                                            p = blockEnd;
                                            continue;
                                        }
                                    }
                                    // Leaving the labelled block goes straight to the end-of-input
                                    // check; the plain break just below falls back to the
                                    // one-character path.
                                    if (p >= end) {
                                        break inputDone;
                                    }
                                    break;
                                }
                            }
                            int next = p + 1;
                            int digit = alphabet[input[p] & 0xff];
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            if (state != 4) {
                                                if (state == 5 && digit != -1) {
                                                    decoder.state = 6;
                                                    break;
                                                }
                                            } else if (digit == -2) {
                                                state++;
                                            } else if (digit != -1) {
                                                decoder.state = 6;
                                                break;
                                            }
                                        } else if (digit >= 0) {
                                            value = value << 6 | digit;
                                            output[op + 2] = (byte) value;
                                            output[op + 1] = (byte) (value >> 8);
                                            output[op] = (byte) (value >> 16);
                                            op += 3;
                                            state = 0;
                                        } else if (digit == -2) {
                                            output[op + 1] = (byte) (value >> 2);
                                            output[op] = (byte) (value >> 10);
                                            op += 2;
                                            state = 5;
                                        } else if (digit != -1) {
                                            decoder.state = 6;
                                            break;
                                        }
                                    } else if (digit < 0) {
                                        if (digit == -2) {
                                            // An '=' as the third character gives one byte (value
                                            // >> 4) and waits for the second '=' in state 4.
                                            output[op] = (byte) (value >> 4);
                                            op++;
                                            state = 4;
                                        } else if (digit != -1) {
                                            decoder.state = 6;
                                            break;
                                        }
                                    } else {
                                        digit |= value << 6;
                                        value = digit;
                                        state++;
                                    }
                                } else if (digit < 0) {
                                    if (digit != -1) {
                                        decoder.state = 6;
                                        break;
                                    }
                                } else {
                                    digit |= value << 6;
                                    value = digit;
                                    state++;
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    decoder.state = 6;
                                    break;
                                }
                            } else {
                                value = digit;
                                state++;
                            }
                            p = next;
                            continue;
                        }
                    }
                    // End of input: a lone leftover character (state 1) or a missing second '='
                    // (state 4) fails. Two or three leftover characters are flushed as one or two
                    // bytes, so unpadded input such as "TWE" still decodes to "Ma".
                    success = true;
                    if (state != 0) {
                        if (state == 1) {
                            decoder.state = 6;
                            break;
                        }
                        if (state != 2) {
                            if (state != 3) {
                                if (state == 4) {
                                    decoder.state = 6;
                                    break;
                                }
                            } else {
                                int second = op + 1;
                                output[op] = (byte) (value >> 10);
                                op = second + 1;
                                output[second] = (byte) (value >> 2);
                            }
                        } else {
                            output[op] = (byte) (value >> 4);
                            op++;
                        }
                    }
                    decoder.state = state;
                    decoder.op = op;
                    break decode;
                }
            }
            // Reached when the decoder starts in the error state or when a break inside the loop
            // leaves it on bad input; both end in IllegalArgumentException("bad base-64").
            success = false;
        }
        if (!success) {
            throw new IllegalArgumentException("bad base-64");
        }
        int decodedLength = decoder.op;
        byte[] decoded = decoder.output;
        if (decodedLength != decoded.length) {
            byte[] trimmed = new byte[decodedLength];
            System.arraycopy(decoded, 0, trimmed, 0, decodedLength);
            decoded = trimmed;
        }
        // Wrong keys or corrupted ciphertext surface as BadPaddingException or
        // IllegalBlockSizeException from doFinal, both declared by the method.
        byte[] plain = cipher.doFinal(decoded);
        return new String(plain, "utf-8");
    }

    /**
     * Runs the callback on the main thread when the download asked for it and otherwise on the
     * shared async executor; in both cases it runs later, not inside this call.
     */
    public static void postToThread(DownloadInfo paramp_2, Runnable paramRunnable) {
        if (!paramp_2.callbackOnMainThread) {
            ThreadExecutor.getInstance().asyncExecutor.execute(paramRunnable);
        } else {
            ThreadExecutor.getInstance().mainHandler.post(paramRunnable);
        }
    }

    /**
     * Logs before the null check, so a null download is still logged; the fail notification is
     * then delivered on the thread chosen by postToThread.
     */
    public static void notifyFail(DownloadInfo paramp_2, int paramInt, String paramString) {
        LogUtils.i("dydownload", "NotifyUtil#onFail() errorCode = [" + paramInt + "], errorMsg = ["
                + paramString + "], [" + paramp_2 + "]");
        if (paramp_2 == null) {
            return;
        }
        postToThread(paramp_2, new FailNotifyTask(paramp_2, paramInt, paramString));
    }

    /**
     * Rewrites the "downloadinfo" row whose id matches, with the columns from
     * downloadInfoToValues; a database error is printed and the row stays unchanged.
     */
    public static void updateDownloadInfo(DatabaseHelper paramAdapter,
            DownloadInfo paramp_2) {
        if (paramp_2 == null) {
            return;
        }
        try {
            paramAdapter.update("downloadinfo", downloadInfoToValues(paramp_2),
                    "id=" + paramp_2.id, null);
        } catch (DatabaseException localDatabaseException) {
            localDatabaseException.printStackTrace();
        }
    }

    /**
     * Records today's use with DayCounter and returns its count of days since install. When the
     * DayCounter class is absent, it instead returns whole days elapsed since the install time, at
     * least 1: 36 hours gives 1, 12 hours gives 0 and then 1, 3.2 days gives 3.
     */
    public static int getInstallDays(Context paramContext) {
        boolean bool = true;
        try {
            if (DayCounter.instance == null) {
                DayCounter.instance = new DayCounter(paramContext);
            }
            DayCounter.record(DayCounter.instance.store, System.currentTimeMillis());
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
            bool = false;
        }
        InstallInfo installDays = SubscribeSdk.getInstance(paramContext).installInfo;
        long day = 86400000L;
        int days = 0;
        if (bool) {
            return DayCounter.getDays(paramContext, installDays.getInstallTime());
        }
        days = (int) ((System.currentTimeMillis() - installDays.getInstallTime()) / day);
        return days <= 0 ? 1 : days;
    }

    /**
     * Maps a download to the "downloadinfo" columns id, url, filepath, filesize, downloadedbytes
     * and status; null gives null.
     */
    public static ContentValues downloadInfoToValues(DownloadInfo paramp_2) {
        ContentValues localContentValues = null;
        if (paramp_2 == null) {
            return localContentValues;
        }
        localContentValues = new ContentValues();
        localContentValues.put("id", Long.valueOf(paramp_2.id));
        localContentValues.put("url", paramp_2.url);
        localContentValues.put("filepath", paramp_2.filePath);
        localContentValues.put("filesize", Long.valueOf(paramp_2.fileSize));
        localContentValues.put("downloadedbytes", Long.valueOf(paramp_2.downloadedBytes));
        localContentValues.put("status", Integer.valueOf(paramp_2.status));
        return localContentValues;
    }

    /**
     * Returns the value unchanged so it can be checked inline; null throws NullPointerException
     * with the given message.
     */
    @NonNull
    public static <T> T requireNonNull(@Nullable T data, @NonNull String errorMsg) {
        if (data == null) {
            throw new NullPointerException(errorMsg);
        }

        return data;
    }

    /**
     * Creates ContentValues through its non-public HashMap constructor by reflection; when that
     * constructor is missing or fails, the cause is rethrown as RuntimeException.
     */
    public static ContentValues newContentValuesFromMap(
            HashMap<String, Object> paramHashMap) {
        try {
            Class<ContentValues> localClass = ContentValues.class;
            Class[] arrayOfClass = new Class[1];
            Class<?> localObject1 = HashMap.class;
            arrayOfClass[0] = localObject1;
            Constructor<ContentValues> localObject2 = localClass.getDeclaredConstructor(arrayOfClass);
            localObject2.setAccessible(true);
            ContentValues contentValues = localObject2.newInstance(paramHashMap);
            return contentValues;
        } catch (IllegalArgumentException localIllegalArgumentException) {
            throw new RuntimeException(localIllegalArgumentException);
        } catch (IllegalAccessException localIllegalAccessException) {
            throw new RuntimeException(localIllegalAccessException);
        } catch (InvocationTargetException localInvocationTargetException) {
            throw new RuntimeException(localInvocationTargetException);
        } catch (NoSuchMethodException localNoSuchMethodException) {
            throw new RuntimeException(localNoSuchMethodException);
        } catch (InstantiationException localInstantiationException) {
            throw new RuntimeException(localInstantiationException);
        }
    }

    /**
     * Same reflective construction as newContentValuesFromMap, with the same rethrow of every
     * failure as RuntimeException.
     */
    public static ContentValues createContentValues(HashMap<String, Object> paramHashMap) {
        try {
            Constructor<ContentValues> declaredConstructor = ContentValues.class.getDeclaredConstructor(HashMap.class);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(paramHashMap);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null becomes ""; otherwise toString() with surrounding whitespace removed.
     */
    public static String toTrimmedString(Object paramObject) {
        String str = "";
        if (paramObject != null) {
            str = paramObject.toString();
        }
        return str.trim();
    }

    /**
     * Same result as toTrimmedString: null is replaced by "" before toString() and trim.
     */
    public static String toTrimmedText(Object paramObject) {
        return (paramObject == null ? "" : paramObject).toString().trim();
    }

    /**
     * Formats with a fixed English locale so numbers use Western digits and '.' decimals on any
     * device.
     */
    public static String formatEnglish(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * Log.isLoggable defaults to INFO, so verbose lines appear only when the tag's log level has
     * been lowered through the system property.
     */
    public static void logVerbose(String tag, String msg) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }

    /**
     * Warnings pass the default INFO threshold, so these print unless the tag's level has been
     * raised above WARN.
     */
    public static void logWarn(String tag, String msg) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

}
