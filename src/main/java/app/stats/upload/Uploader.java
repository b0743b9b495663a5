/*
 * Sends records to the stats endpoint as a JSON array over OkHttp, in batches of at most 40, and
 * reports each batch's outcome through UploadCallback. upload copies the list, drops records whose
 * id is already in flight, and adds the rest to the shared synchronized set uploadingIds.
 * UploadTask then enqueues the request. On a network failure or a missing body it resends up to
 * two more times, 2 s apart, via the worker thread. Ids leave the set once a response body has
 * been read or the retries run out.
 */
package app.stats.upload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServerHosts;
import app.stats.Stats;
import app.stats.db.BackgroundWorker;
import app.upload.model.DataRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Uploader {

    public OkHttpClient client;
    /**
     * Synchronized because upload touches it on the caller's thread while OkHttp callbacks remove
     * ids on dispatcher threads.
     */
    public Set<String> uploadingIds = Collections.synchronizedSet(new HashSet<String>());
    public BackgroundWorker handler;

    public Uploader(BackgroundWorker dispatcher) {
        this.handler = dispatcher;
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new GzipInterceptor())
                .build();
    }

    /**
     * 事件多于40条时, 按每批最多40条分次上传
     */
    public synchronized void uploadInBatches(List<DataRecord> events, UploadCallback listener) {
        // events must not be null.
        int size = events.size();
        if (size > 40) {
            // Example: 95 records give ceil(95 / 40.0) = 3 batches, covering indices [0,40),
            // [40,80) and [80,95).
            int batchCount = (int) Math.ceil(size / 40.0f);
            for (int batchIndex = 0; batchIndex < batchCount; batchIndex++) {
                int fromIndex = batchIndex * 40;
                int endIndex = Math.min(size, fromIndex + 40);//exclusive
                List<DataRecord> batch = events.subList(fromIndex, endIndex);
                upload(batch, listener);
            }
        } else {
            upload(events, listener);
        }
    }

    public final void upload(List<DataRecord> events, UploadCallback callback) {
        // Copying means removing filtered records never alters the caller's list or the subList
        // view over it.
        List<DataRecord> copyEvents = new ArrayList<>(events);
        Iterator<DataRecord> iterator = copyEvents.iterator();
        while (iterator.hasNext()) {
            DataRecord event = iterator.next();
            // A record whose id is already uploading is dropped from this batch. A second record
            // with the same id in one list is dropped too, because the first one added the id.
            if (uploadingIds.contains(event.id)) {
                iterator.remove();
                continue;
            }
            uploadingIds.add(event.id);
        }
        // If every record was filtered out, nothing is sent and the callback is not called.
        if (copyEvents.isEmpty()) {
            return;
        }
        String eventsJson = Stats.listSerializer.serialize(copyEvents);
        if (eventsJson == null) {
            if (callback != null) {
                callback.onUploadResult(false, copyEvents);
            }
            return;
        }
        new UploadTask(copyEvents, eventsJson, callback).send();
    }

    public class UploadTask implements Callback {

        public int retryCount = 0;
        public List<DataRecord> records;
        public String json;
        public UploadCallback callback;

        public UploadTask(List<DataRecord> events, String eventJson, UploadCallback listener) {
            this.records = events;
            this.json = eventJson;
            this.callback = listener;
        }

        public final void send() {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            String currTime = String.valueOf(System.currentTimeMillis());
            // The current time in milliseconds is appended as the last path segment.
            Request request = new Request.Builder().url(ServerHosts.url("https://stats.example/s/sample-android/APP_KEY_PLACEHOLDER/" + currTime))
                    .post(body)
                    .build();
            // enqueue returns at once. onFailure and onResponse run later on OkHttp's threads, so
            // several batches can be in flight together.
            client.newCall(request).enqueue(this);
        }

        public final void retry() {
            retryCount++;
            // retryCount counts failures: after failures 1 and 2, send runs again 2000 ms later
            // from the worker's handler. Failure 3 reports false and releases the ids, so at most
            // three requests are made.
            if (retryCount <= 2) {
                String retryMessage = "上传失败, 重试次数:" + retryCount;
                handler.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        send();
                    }
                }, 2000L);
            } else {
                if (callback != null) {
                    callback.onUploadResult(false, records);
                }
                // forget the ids of the records that could not be uploaded
                for (DataRecord event : records) {
                    uploadingIds.remove(event.id);
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call call, @Nullable IOException e) {
            retry();
        }

        @Override
        public void onResponse(@NonNull Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            // A response without a body is handled like a network failure and retried.
            if (body == null) {
                retry();
                return;
            }
            String entity = null;
            try {
                entity = body.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success depends only on the body text containing "SUCCESS", whatever the HTTP
            // status. An unreadable body leaves entity null and counts as failure, and any failure
            // here is reported without a retry.
            boolean isSuccessful = entity != null && entity.contains("SUCCESS");
            for (DataRecord event : records) {
                uploadingIds.remove(event.id);
            }
            if (callback != null) {
                if (isSuccessful) {
                    callback.onUploadResult(true, records);
                } else {
                    callback.onUploadResult(false, records);
                }
            }
        }
    }
}
