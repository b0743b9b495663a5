// Stands in for the maker's commerce SDK (not rebuilt): a download record.
package sdk.commerce.core.subscribe.download;

public class DownloadInfo {
    public long id;
    public String url;
    public String filePath;
    public long fileSize;
    public long downloadedBytes;
    public int status;
    public boolean callbackOnMainThread;

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", url=" + url + ", status=" + status + "}";
    }
}
