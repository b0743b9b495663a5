/*
 * Names the stat table's columns: _id comes from BaseColumns, and every other constant reuses the
 * key string of the matching RecordField entry. As a result, column names and record field keys
 * are the same strings.
 */
package app.stats.db;

import android.provider.BaseColumns;

import app.upload.model.RecordField;

 public class StatColumns implements BaseColumns {
    /**
     * Changing a RecordField key renames the column in CREATE_TABLE_SQL. Existing databases keep
     * the old name, because the schema version stays 1 and onUpgrade does nothing.
     */
    public static final String columnType = RecordField.TYPE.key;
    public static final String columnTimestamp = RecordField.TIMESTAMP.key;
    public static final String columnPackage = RecordField.PACKAGE.key;
    public static final String columnUuid = RecordField.UUID.key;
    public static final String columnGaid = RecordField.GAID.key;
    public static final String columnAbId = RecordField.AB_ID.key;
    public static final String columnSimCountry = RecordField.SIM_COUNTRY.key;
    public static final String columnVersionCode = RecordField.VERSION_CODE.key;
    public static final String columnVersionName = RecordField.VERSION_NAME.key;
    public static final String columnChannel = RecordField.CHANNEL.key;
    public static final String columnOperation = RecordField.OPERATION.key;
    public static final String columnStatObject = RecordField.STAT_OBJECT.key;
    public static final String columnLocation = RecordField.LOCATION.key;
    public static final String columnEntrance = RecordField.ENTRANCE.key;
    public static final String columnResult = RecordField.RESULT.key;
    public static final String columnTab = RecordField.TAB.key;
    public static final String columnMark = RecordField.MARK.key;
    public static final String columnAssignObject = RecordField.ASSIGN_OBJECT.key;
}
