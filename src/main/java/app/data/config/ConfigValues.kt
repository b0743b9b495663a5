/*
 * Abstract config set: subclasses supply app credentials and four numeric values, while page size,
 * retry count and version code come with defaults that subclasses may keep.
 */
package app.data.config

abstract class ConfigValues {
    /**
     * 应用id
     */
    abstract fun getAppId(): String

    /**
     * 应用秘钥
     */
    abstract fun getAppSecret(): String

    /**
     * App版本号
     */
    val versionCode: Int
        get() = 2302

    open fun getPageSize() : Int{
        return 200
    }

    abstract fun getColumnCount(): Int
    abstract fun getTemplateId(): Int
    abstract fun getRequestId(): Int
    abstract fun getMaxItems(): Int
    open fun getRetryCount(): Int{
        return  18
    }
}
