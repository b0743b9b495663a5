package app.abtest.cfg.codec;

import android.util.Base64;

/**
 * Base64 text of a request signature, for the X-Signature header.
 */
public final class SignatureEncoder {

    public static String encode(byte[] signature) {
        return Base64.encodeToString(signature, Base64.NO_WRAP);
    }
}
