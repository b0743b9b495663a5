/*
 * Serialises a record as a JSON object string. It uses the fixed field list chosen by the record's
 * TYPE value, and accepts only types 4 and 6.
 */
package app.upload.convert;

import android.util.ArrayMap;

import com.google.gson.JsonPrimitive;

import app.upload.model.DataRecord;
import app.upload.model.ProtocolFields;
import app.upload.model.RecordField;

public class RecordToJson implements Converter<DataRecord,String> {
    public String toJson(DataRecord record) {
        ArrayMap<RecordField, Object> values = record.values;
        // An empty record yields an empty string, not "{}".
        if (values.size() == 0)return "";
        int protocolType = 0;
        // A missing or non-Integer TYPE makes the cast or the unboxing throw; the exception is
        // swallowed, protocolType stays 0, and the next line rejects it.
        try {protocolType = (int) record.values.get(RecordField.TYPE);}catch (Exception ignore){}
        if (protocolType == 0) throw new IllegalArgumentException("ProtocolType is not setting");
        RecordField[] fields;
        switch (protocolType){
            case 4:
                fields = ProtocolFields.protocol4Fields;break;
            case 6:
                fields = ProtocolFields.protocol6Fields;break;
            default:throw new RuntimeException("Unsupported protocolType:" + protocolType);
        }
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < fields.length; i++) {
            RecordField key = fields[i];
            Object value = values.get(key);
            builder.append("\"").append(key.key).append("\"").append(":");
            // Missing fields are still written: int-kind fields get 0 and String-kind fields get
            // "". For example, a type-4 record holding only TYPE starts {"pn":4,"ct":"", and
            // CHANNEL becomes "ch":0.
            if (value == null){
                if (key.valueKind == 1) value =0;//num
                else value = "";
            }
            if (value instanceof String) {
                builder.append(new JsonPrimitive((String) value));//string, quoted and escaped
            } else if (value instanceof Integer) {
                builder.append(value);//int
            }
            // The comma goes only between fields, so none follows the last one.
            if (i < fields.length -1 )builder.append(",");
        }
        builder.append("}");
        return builder.toString();
    }
}
