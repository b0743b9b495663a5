/*
 * Reads every remaining row of a cursor into a DataRecord. Column 0 becomes the id, and the
 * columns after it map to RecordField constants in declaration order.
 */
package app.upload.convert;

import android.database.Cursor;

import app.upload.model.DataRecord;
import app.upload.model.RecordField;

import java.util.ArrayList;
import java.util.List;

public class CursorToRecords implements Converter<Cursor,List<DataRecord>> {
    public List<DataRecord> toRecords(Cursor cursor) {
        List<DataRecord> records = new ArrayList<>();
        RecordField[] values = RecordField.values();
        int i;
        // moveToNext starts from the cursor's current position, so rows already passed are not
        // read; the cursor is not closed here.
        while (cursor.moveToNext()){
            DataRecord record = new DataRecord();
            record.id = cursor.getString(0);
            //第 0 列为 _id，字段从第 1 列开始
            for (i = 0; i < values.length; i++) {
                RecordField field = values[i];
                int kind = field.valueKind;
                if (kind == 1){
                    Integer value = cursor.getInt(i + 1);
                    record.values.put(field,value);
                }else  if (kind == 2){
                    String value = cursor.getString(i + 1);
                    record.values.put(field,value);
                }
            }
            records.add(record);
        }
        return records;
    }
}
