// Stands in for the maker's HTTP-log SDK (not rebuilt): its signing algorithms.
package sdk.httplog.core.crypto;

public enum SignatureMethod {
    HMAC_SHA_256("HmacSHA256");

    public final String algorithm;

    SignatureMethod(String algorithm) {
        this.algorithm = algorithm;
    }
}
