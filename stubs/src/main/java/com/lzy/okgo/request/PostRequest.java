// Stands in for OkGo's PostRequest (no registry serves OkGo): an async POST over OkGo's OkHttp client.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final HttpHeaders params = new HttpHeaders();
    private Object tag;
    private RequestBody body;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    /** Posts in the background; the callback runs on the main thread. Params go in the query when a body is set. */
    public void execute(Callback<T> callback) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        RequestBody requestBody = body;
        if (requestBody == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.headersMap.entrySet()) form.add(e.getKey(), e.getValue());
            requestBody = form.build();
        } else {
            for (Map.Entry<String, String> e : params.headersMap.entrySet()) httpUrl.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(httpUrl.build()).post(requestBody).tag(tag);
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        if (common != null) {
            for (Map.Entry<String, String> e : common.headersMap.entrySet()) request.header(e.getKey(), e.getValue());
        }
        send(OkGo.getInstance().getOkHttpClient().newCall(request.build()), callback, OkGo.getInstance().getRetryCount());
    }

    private void send(Call call, Callback<T> callback, int retriesLeft) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Any I/O failure is retried here, up to the shared retry count, while OkGo
                // retries only socket timeouts.
                if (retriesLeft > 0 && !c.isCanceled()) {
                    send(c.clone(), callback, retriesLeft - 1);
                } else {
                    main.post(() -> callback.onError(new Response<>(null, e, null)));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    // Every non-2xx status counts as an error here, while OkGo fails only 404 and
                    // 5xx codes and converts the rest.
                    if (!raw.isSuccessful()) throw new HttpException(raw);
                    T value = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(new Response<>(value, null, raw)));
                } catch (Throwable t) {
                    main.post(() -> callback.onError(new Response<>(null, t, raw)));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
