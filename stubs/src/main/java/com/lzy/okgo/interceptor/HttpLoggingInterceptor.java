// Stands in for OkGo's HttpLoggingInterceptor (no registry serves OkGo): logs requests and responses.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        logger.log(colorLevel, "--> " + request.method() + " " + request.url());
        if (printLevel.compareTo(Level.HEADERS) >= 0) logger.log(colorLevel, request.headers().toString());
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // Any request body is logged as UTF-8 text here, while OkGo's interceptor logs only
            // plain-text bodies.
            logger.log(colorLevel, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // This line lacks the status message and elapsed time that OkGo's interceptor prints.
        logger.log(colorLevel, "<-- " + response.code() + " " + response.request().url());
        if (printLevel.compareTo(Level.HEADERS) >= 0) logger.log(colorLevel, response.headers().toString());
        if (printLevel == Level.BODY) logger.log(colorLevel, response.peekBody(1024 * 1024).string());
        return response;
    }
}
