// Stands in for OkGo's HttpException (no registry serves OkGo): an HTTP status that is not 2xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public final int code;

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        code = response.code();
    }
}
