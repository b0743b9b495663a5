/*
 * Holds shared static converter instances and a serializer that joins the JSON of each record in a
 * list into one JSON array string. The array text is built by concatenation, so each element is
 * exactly the string returned by the record converter.
 */
package app.stats;

import app.upload.convert.Converter;
import app.upload.convert.CursorToRecords;
import app.upload.convert.RecordToContentValues;
import app.upload.convert.RecordToJson;
import app.upload.model.DataRecord;

import java.util.List;

public class Stats {

    public static final EventListSerializer listSerializer = new EventListSerializer();
    public static final RecordToContentValues encoder = new RecordToContentValues();
    public static final CursorToRecords utils = new CursorToRecords();

    public static class EventListSerializer implements Converter<List<DataRecord>, String> {

        public RecordToJson eventSerializer = new RecordToJson();

        public String serialize(List<DataRecord> eventList) {
            // A null or empty list yields null rather than "[]".
            if (eventList == null || eventList.isEmpty()) {
                return null;
            }
            StringBuilder sBuilder = new StringBuilder("[");
            final int size = eventList.size();
            for (int i = 0; i < size; i++) {
                DataRecord event = eventList.get(i);
                String json = eventSerializer.toJson(event);
                if (json != null) {
                    // A length above 1 means an element already follows "[", so a comma is needed.
                    // Records whose JSON is null are skipped without leaving an empty slot:
                    // outputs a, null, b give [a,b].
                    if (sBuilder.length() > 1) {
                        sBuilder.append(",");
                    }
                    sBuilder.append(json);
                }
            }
            return sBuilder.append("]").toString();
        }
    }
}
