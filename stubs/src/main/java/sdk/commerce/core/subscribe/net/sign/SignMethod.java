// Stands in for the maker's commerce SDK (not rebuilt): its signing algorithms.
package sdk.commerce.core.subscribe.net.sign;

public enum SignMethod {
    HMAC_SHA_256("HmacSHA256");

    public final String algorithm;

    SignMethod(String algorithm) {
        this.algorithm = algorithm;
    }
}
