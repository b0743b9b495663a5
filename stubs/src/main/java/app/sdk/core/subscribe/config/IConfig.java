// Stands in for the maker's subscription SDK product config (not rebuilt): its entry, a code and a value.
package app.sdk.core.subscribe.config;

public interface IConfig {
    Entry getEntry();

    class Entry {
        public final int code;
        public final String value;

        public Entry(int code, String value) {
            this.code = code;
            this.value = value;
        }
    }
}
