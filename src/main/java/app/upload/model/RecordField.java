package app.upload.model;

/**
 * Declaration order matters. CursorToRecords reads column i + 1 for the i-th constant, so
 * inserting or reordering constants shifts every column.
 */
public enum RecordField {
    TYPE("pn", 1),//协议类型
    TIMESTAMP("ct", 2),//记录时间
    PACKAGE("pi", 2),//包名
    UUID("ui", 2),//设备标识
    GAID("ai", 2),//广告标识
    AB_ID("at", 2),//abid
    SIM_COUNTRY("sm", 2),//国家信息
    VERSION_CODE("vc", 2),//插件/SDK/APP等版本号
    VERSION_NAME("vn", 2),//插件/SDK/APP等版本名
    CHANNEL("ch", 1),//渠道
    OPERATION("op", 2),//操作类型
    STAT_OBJECT("oj", 2),//操作对象
    LOCATION("ac", 2),//操作位置
    ENTRANCE("et", 2),//入口
    RESULT("sr", 2),//结果
    TAB("tb", 2),//标签页
    MARK("mk", 2),//mark
    ASSIGN_OBJECT("ob", 2);//指定对象

    public final String key;
    public final int valueKind;//1 为 int，2 为 String

    RecordField(String key, int valueKind) {
        this.key = key;
        this.valueKind = valueKind;
    }
}
