/*
 * Copies a record's non-null String and Integer values into ContentValues keyed by each field's
 * key, and adds the record id under _id.
 */
package app.upload.convert;

import android.content.ContentValues;
import android.util.ArrayMap;

import app.upload.model.DataRecord;
import app.upload.model.RecordField;

public class RecordToContentValues implements Converter<DataRecord,ContentValues> {
    public ContentValues toContentValues(DataRecord record) {
        ArrayMap<RecordField, Object> entries = record.values;
        int size = entries.size();
        ContentValues values = new ContentValues();
        for (int i = 0; i < size; i++) {
            Object value = entries.valueAt(i);
            // _id is written only after a non-null value is found, so a record with no values
            // gives empty ContentValues; values of other types are left out.
            if (value == null) continue;
            values.put("_id", record.id);
            RecordField key = entries.keyAt(i);
            if (value instanceof String) values.put(key.key, (String) value);
            else if (value instanceof Integer) values.put(key.key, (int) value);
        }
        return values;
    }
}
