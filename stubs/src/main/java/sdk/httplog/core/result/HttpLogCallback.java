// Stands in for the maker's HTTP-log SDK (not rebuilt): the callback of one log upload.
package sdk.httplog.core.result;

public class HttpLogCallback {
    public final int index;
    public final String httpResultArray;
    public final String deviceInfo;

    public HttpLogCallback(int index, String httpResultArray, String deviceInfo) {
        this.index = index;
        this.httpResultArray = httpResultArray;
        this.deviceInfo = deviceInfo;
    }
}
