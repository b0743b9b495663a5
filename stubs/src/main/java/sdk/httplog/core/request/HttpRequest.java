// Stands in for the maker's HTTP-log SDK (not rebuilt): an HTTP request description.
package sdk.httplog.core.request;

import java.util.HashMap;
import java.util.Map;
import sdk.httplog.core.HttpMethod;

public class HttpRequest {
    public final String url;
    public final HttpMethod method;
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String body;

    HttpRequest(Builder b) {
        url = b.url;
        method = b.method;
        headers = b.headers;
        params = b.params;
        body = b.body;
    }

    public static class Builder {
        String url;
        public HttpMethod method = HttpMethod.GET;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public String body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
