/*
 * Reads the expert-selection interval from the handDelay of A/B config 911 and checks it against
 * the selection time stored in MMKV.
 */
package app.expert.select

import app.abtest.AbTestCache
import config.PalmPdAbConfig
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

object ExpertSelectConfig {
    @JvmStatic
    val intervalMinutes: Int
        get() = getConfigValue() ?: 60

    @JvmStatic
    val isCooldownExpired: Boolean
        get() = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("key_expert_select_timestamp") > TimeUnit.MINUTES.toMillis(intervalMinutes.toLong())

    /**
     * A handDelay of 0 disables the feature; with no config it is enabled, with a 60-minute
     * interval.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = getConfigValue()?.let { it != 0 } ?: true

    @JvmStatic
    fun getConfigValue(): Int? {
        return (AbTestCache.instance.getFirstAb(911) as PalmPdAbConfig?)?.handDelay
    }
}
