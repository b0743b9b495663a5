/*
 * One row's values keyed by field, with an id taken from System.nanoTime when the object is
 * created.
 */
package app.upload.model;

import android.util.ArrayMap;

public class DataRecord{
    public String id;//数据库再入口对应的值
    public ArrayMap<RecordField, Object> values;//映射表字段和对应值

    public DataRecord(){
        id = String.valueOf(System.nanoTime());//创建时的纳秒时间，用作 _id
        values = new ArrayMap<>(RecordField.values().length);
    }
}
