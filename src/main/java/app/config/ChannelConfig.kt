/*
 * Resolves its value as the template id from the ConfigProvider instance, as text.
 */
package app.config

import app.data.config.ConfigProvider

class ChannelConfig : BaseConfig() {
    override fun resolveValue(): String {
        return ConfigProvider.getInstance().getTemplateId().toString()
    }

}
