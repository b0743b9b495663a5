// Stands in for the maker's commerce SDK (not rebuilt): a request description; the stand-in executor does not send it.
package sdk.commerce.connect.core.request;

import java.util.HashMap;
import java.util.Map;
import sdk.commerce.connect.core.RequestListener;
import sdk.commerce.core.base.util.http.StringResponseOperator;

public class HttpRequestHandler {
    public final String url;
    public final Map<String, String> headers = new HashMap<>();
    public final RequestListener listener;
    public Map<String, String> params;
    public int protocol;
    public int timeout;
    public int priority;
    public StringResponseOperator operator;

    public HttpRequestHandler(String url, Map<String, String> headers, RequestListener listener) {
        this.url = url;
        if (headers != null) this.headers.putAll(headers);
        this.listener = listener;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
