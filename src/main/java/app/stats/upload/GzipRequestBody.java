/*
 * Wraps another request body and gzip-compresses its bytes as OkHttp writes the request, while
 * keeping the wrapped body's content type.
 */
package app.stats.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestBody extends RequestBody {

    public final RequestBody body;

    public GzipRequestBody(GzipInterceptor gzipInterceptor, RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        BufferedSink gzipBuffer = Okio.buffer(new GzipSink(bufferedSink));
        body.writeTo(gzipBuffer);
        // Closing the gzip buffer flushes the remaining compressed data and writes the gzip
        // trailer. Without it, the sent stream would be incomplete.
        gzipBuffer.close();
    }

    //-1是指该请求body的字节大小是未知的,不会使用Content-Length字段
    @Override
    public long contentLength() {
        return -1;
    }
}
