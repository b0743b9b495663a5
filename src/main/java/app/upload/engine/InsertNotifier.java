/*
 * When the database reports an insert, puts the one record into a list and posts it to the upload
 * worker as message 272. UploadHandler handles that message by uploading the list.
 */
package app.upload.engine;

import android.os.Message;

import app.stats.db.DbListener;
import app.upload.model.DataRecord;

import java.util.ArrayList;
import java.util.List;

public class InsertNotifier implements DbListener{

    public final DataRecord record;
    public final UploadHandler uploader;

    public InsertNotifier(UploadHandler uploader,DataRecord record){ this.uploader = uploader;this.record = record;}

    @Override
    public void onInserted(long rowId) {
        new StringBuilder("insert database finish in id:").append(record.id).toString();
        Message message = Message.obtain();
        message.what = 272;//上传指定数据
        List<DataRecord> list = new ArrayList<>(1);
        list.add(record);
        message.obj = list;
        uploader.handler.handler.sendMessage(message);
    }
}
