/*
 * Enum of one HMAC variant whose toString gives its JCA name, HmacSHA256.
 */
package app.crypto;

public enum HmacAlgorithm {
    HMAC_SHA_256("HmacSHA256");

    public final String algorithmName;

    HmacAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }

    @Override
    public String toString() {
        return algorithmName;
    }
}
