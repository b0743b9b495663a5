/*
 * Compresses outgoing request bodies as an OkHttp interceptor, wrapping each body in
 * GzipRequestBody and marking the request with a Content-Encoding header.
 */
package app.stats.upload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends request bodies gzip-compressed, with "Content-Encoding: gzip". */
public class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests with no body, or with any Content-Encoding already set, pass through untouched,
        // so a body is never encoded twice.
        if (request.body() == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        Request compressed = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), new GzipRequestBody(this, request.body()))
                .build();
        return chain.proceed(compressed);
    }
}
