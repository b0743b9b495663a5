/*
 * Release values for ConfigValues: fixed numeric settings and credential strings, keeping the base
 * defaults for page size and retry count.
 */
package app.data.config

class ReleaseConfigValues : ConfigValues() {

    override fun getColumnCount(): Int {
        return 490
    }
    override fun getTemplateId(): Int {
        return 2248
    }
    override fun getRequestId(): Int {
        return 2247
    }
    override fun getMaxItems(): Int {
        return 568
    }
    override fun getAppId(): String {
        return "YOUR_APP_ID"
    }
    override fun getAppSecret(): String {
        return "YOUR_APP_SECRET"
    }
}
