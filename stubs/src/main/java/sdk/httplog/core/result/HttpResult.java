// Stands in for the maker's HTTP-log SDK (not rebuilt): one logged HTTP result.
package sdk.httplog.core.result;

public class HttpResult {
    public int status;
    public String method;
    public String uri;
    public int responseTime;
    public int statusCode;
    public String exception;
    public int responseBodySize;
    public String responseBody;
    public String resolveIp;

    public String getResponseBody() {
        return responseBody;
    }
}
