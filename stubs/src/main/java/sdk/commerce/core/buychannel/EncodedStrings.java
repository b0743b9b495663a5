// Stands in for the maker's commerce SDK (not rebuilt): its hidden-string decoder, which here decodes nothing.
package sdk.commerce.core.buychannel;

public final class EncodedStrings {
    /** Returns the text as given: hidden strings stay hidden. */
    public static String decode(String encoded) {
        return encoded;
    }
}
