// Stands in for the maker's commerce SDK (not rebuilt): a response reader setting.
package sdk.commerce.core.base.util.http;

public class StringResponseOperator {
    public final boolean gzip;

    public StringResponseOperator(boolean gzip) {
        this.gzip = gzip;
    }
}
