package app.base.util.codec;

/**
 * Stands where the code hid its configured strings: nothing is decoded, the text is returned as
 * given.
 */
public final class ConfigStringHelper {

    public static String decode(String text, String charset) {
        return text;
    }

    public static String decodeString(String text, String charset) {
        return decode(text, charset);
    }

    public static String decryptString(String text, String charset) {
        return decode(text, charset);
    }
}
