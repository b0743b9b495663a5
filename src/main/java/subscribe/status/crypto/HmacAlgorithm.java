/*
 * Names HMAC algorithms by their Java Cryptography Architecture name; toString returns it, for
 * example HmacSHA256.
 */
package subscribe.status.crypto;

public enum HmacAlgorithm {
    HMAC_SHA_256("HmacSHA256");

    public final String algorithmName;

    HmacAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public String toString() {
        return this.algorithmName;
    }
}
