// Stands in for the maker's HTTP-log SDK (not rebuilt): one log upload task.
package sdk.httplog.core.task;

import sdk.httplog.core.request.HttpRequest;
import sdk.httplog.core.result.HttpLogCallback;

public class HttpTask {
    public final HttpRequest request;
    public final HttpLogCallback callback;

    public HttpTask(HttpRequest request, HttpLogCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
