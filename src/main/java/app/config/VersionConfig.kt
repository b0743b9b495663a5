/*
 * Resolves its value as the versionCode from the ConfigProvider instance, as text.
 */
package app.config

import app.data.config.ConfigProvider

class VersionConfig : BaseConfig() {
    override fun resolveValue(): String {
        return ConfigProvider.getInstance().versionCode.toString()
    }

}
