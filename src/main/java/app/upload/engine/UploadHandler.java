/*
 * Runs uploads on a message-handling worker: message 273 loads every cached record and uploads it,
 * and message 272 uploads a list it is given. One 273 is posted at construction and another on
 * each network-available event. Uploads go ahead only when the tracker's state is 1; an unknown
 * state is settled once by querying the active network. Records the dispatcher reports as uploaded
 * are then deleted from the cache asynchronously.
 */
package app.upload.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import app.net.monitor.NetworkMonitor;
import app.net.monitor.NetworkStateTracker;
import app.stats.db.BackgroundWorker;
import app.stats.db.EventDao;
import app.stats.upload.UploadCallback;
import app.stats.upload.Uploader;
import app.upload.model.DataRecord;

import java.util.List;

public class UploadHandler implements Handler.Callback,NetworkMonitor.StateListener {

    public EventDao cacheStore;//数据缓存存储池
    public Uploader dispatcher;//上传调度器

    public NetworkStateTracker networkMonitor;//网络监听器
    public BackgroundWorker handler;

    /**
     * Milliseconds when the last 273 flush finished; it starts at 0.
     */
    public long lastUploadTime;//上次上传时间

    public UploadHandler(Context context){
        handler = new BackgroundWorker(this, "UploadEngine");
        cacheStore = new EventDao(context);
        dispatcher = new Uploader(handler);
        networkMonitor = new NetworkStateTracker(context);
        // The tracker is already listening by this point, so events that came earlier do not reach
        // onAvailable.
        networkMonitor.listener = this;
        Message message = Message.obtain();
        message.what = 273;//读取缓存并上传
        // lastUploadTime is still 0, so the 100 ms guard never blocks this first flush.
        handler.handler.sendMessage(message);//启动时读取缓存并上传
    }

    /**
     * 批量上传
     * @param records 待上传的数据集合
     */
    public final void uploadRecords( List<DataRecord> records){
        NetworkStateTracker tracker = networkMonitor;
        if (tracker.networkType == -1){
            //网络状态未知时主动查询一次
            int state;
            try {
                ConnectivityManager manager = (ConnectivityManager) tracker.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        String typeName = info.getTypeName();
                        // Only Wi-Fi or mobile counts as available; for example, a network whose
                        // type name is "ETHERNET" gives state 0.
                        if (typeName.equalsIgnoreCase("WIFI") || typeName.equalsIgnoreCase("MOBILE")) {
                            state = 1;
                        } else {
                            state = 0;
                        }
                    } else {
                        state = 0;
                    }
                } else {
                    state = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                state = 0;
            }
            // The result is stored in the tracker, so later calls skip the query until a monitor
            // event overwrites it.
            tracker.networkType = state;
        }
        // Without a network nothing is uploaded; records held in the cache are tried again on the
        // next 273 flush.
        if (tracker.networkType != 1)return;
        dispatcher.uploadInBatches(records, new UploadCallback(){
            @Override
            public void onUploadResult(boolean success, List<DataRecord> records) {
                // Only successful batches are deleted, and failed ones stay in the cache.
                if (success){
                    cacheStore.deleteAsync(records);
                }
            }
        });
    }

    @Override
    public void onAvailable() {
        Message message = Message.obtain();
        message.what = 273;//读取缓存并上传
        handler.handler.sendMessage(message);
    }

    @Override
    public void onLost() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 273://读取缓存并上传
                long diff = System.currentTimeMillis() - lastUploadTime;
                // A flush that starts within 100 ms of the last one finishing is skipped; for
                // example, with a finish at 5,000 ms, a message at 5,050 ms is dropped.
                if (diff < 100L)return true;
                List<DataRecord> records = cacheStore.queryAll();
                if (records != null && !records.isEmpty()) uploadRecords(records);
                // Stamped even when the cache was empty, so empty flushes also start the guard
                // window.
                lastUploadTime = System.currentTimeMillis();
                break;
            case 272://上传指定数据
                // msg.obj must be a List<DataRecord>; the cast is unchecked.
                uploadRecords((List<DataRecord>)msg.obj);
                break;
        }
        // Returning true marks every message as handled, including unknown what values.
        return true;
    }
}
