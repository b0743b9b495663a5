/*
 * Mutable upload settings: retries, timeouts in milliseconds, part size, concurrency, extra
 * headers, HTTPS and log flags, plus endpoint, port, token and bucket, which have no defaults.
 */
package app.oss.task;

import java.util.ArrayList;
import java.util.List;

public class UploadConfig {

    public int maxRetryCount = 5;//最大重试上传次数

    public int connectTimeout = 1000 * 60;//连接超时1分钟
    public int socketTimeout = 1000 * 60;//网络超时1分钟

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    public long partSize = 1024 * 1024 * 5;//分片大小
    public int maxConcurrentRequests = 2;//最大并发请求数
    public List<String> extraHeaders = new ArrayList<>();

    public boolean enableHttps = true;
    public boolean enableLog = false;

    public String endpoint;
    public int port;
    public String token;
    public String bucketName;
}
