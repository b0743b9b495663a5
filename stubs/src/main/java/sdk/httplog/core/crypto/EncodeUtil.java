// Stands in for the maker's HTTP-log SDK (not rebuilt): Base64 encoding of data.
package sdk.httplog.core.crypto;

import android.util.Base64;

public final class EncodeUtil {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
