/*
 * Fixed output field order for protocols 4 and 6; RecordToJson writes exactly these keys in this
 * sequence. The two arrays list the same 18 fields in the same order, so both protocols currently
 * give identical key sets. Editing one array changes only that protocol's JSON, and each entry's
 * valueKind sets the default used when a value is missing.
 */
package app.upload.model;

public class ProtocolFields {

    public static final RecordField[] protocol4Fields = new RecordField[]{
            RecordField.TYPE, RecordField.TIMESTAMP, RecordField.PACKAGE, RecordField.UUID, RecordField.GAID,
            RecordField.AB_ID, RecordField.SIM_COUNTRY, RecordField.VERSION_CODE, RecordField.VERSION_NAME,
            RecordField.CHANNEL, RecordField.OPERATION, RecordField.STAT_OBJECT, RecordField.LOCATION,
            RecordField.ENTRANCE, RecordField.RESULT, RecordField.TAB, RecordField.MARK, RecordField.ASSIGN_OBJECT
    };

    public static final RecordField[] protocol6Fields = new RecordField[]{
            RecordField.TYPE, RecordField.TIMESTAMP, RecordField.PACKAGE, RecordField.UUID, RecordField.GAID,
            RecordField.AB_ID, RecordField.SIM_COUNTRY, RecordField.VERSION_CODE, RecordField.VERSION_NAME,
            RecordField.CHANNEL, RecordField.OPERATION, RecordField.STAT_OBJECT, RecordField.LOCATION,
            RecordField.ENTRANCE, RecordField.RESULT, RecordField.TAB, RecordField.MARK, RecordField.ASSIGN_OBJECT
    };
}
