// Stands in for the maker's commerce SDK (not rebuilt): Base64 decoding of data.
package sdk.commerce.core.base.util.codec;

import android.util.Base64;

public final class Base64Coder {
    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
