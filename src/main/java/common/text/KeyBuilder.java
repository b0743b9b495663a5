/*
 * Static helpers that join values into strings. create and newBuilder start a builder with a
 * prefix, while appendToString, concat and buildMessage append each part in order and return the
 * text.
 */
package common.text;

/**
 * Builds keys and messages by plain concatenation.
 */
public final class KeyBuilder {

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return create(prefix);
    }

    public static String appendToString(StringBuilder builder, Object... parts) {
        // Each part goes through StringBuilder.append(Object), so a null part appears as the text
        // null.
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(Object... parts) {
        return appendToString(new StringBuilder(), parts);
    }

    public static String buildMessage(String message, Object value) {
        return concat(message, value);
    }
}
