/*
 * Config entry point that is itself a ConfigValues and forwards each overridden getter to sConfig;
 * getRetryCount and versionCode are inherited from the base, not forwarded.
 */
package app.data.config

object ConfigProvider : ConfigValues() {
    @JvmField
    val sConfig: ConfigValues = ReleaseConfigValues()

    fun getInstance(): ConfigProvider = this

    /**
     * ReleaseConfigValues does not override this, so the result is the base default of 200.
     */
    override fun getPageSize(): Int {
        return sConfig.getPageSize()
    }
    override fun getColumnCount(): Int {
        return sConfig.getColumnCount()
    }
    override fun getTemplateId(): Int {
        return sConfig.getTemplateId()
    }
    override fun getRequestId(): Int {
        return sConfig.getRequestId()
    }
    override fun getMaxItems(): Int {
        return sConfig.getMaxItems()
    }
    override fun getAppId(): String {
        return sConfig.getAppId()
    }
    override fun getAppSecret(): String {
        return sConfig.getAppSecret()
    }
}
