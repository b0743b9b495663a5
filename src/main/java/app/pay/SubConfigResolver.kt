/*
 * Turns a subscription page config into a resolved copy that carries a style code, a price group
 * and a discount rate. resolveSubConfig picks the style from the page style, the entrance and the
 * stored enter count, or from the A/B config that findStyleAbConfig selects. It then passes that
 * style to getDiscountRate and mapStyleGroup.
 */
package app.pay

import app.abtest.AbTestCache
import app.pay.manager.CampaignManager
import com.zalrelin.bottle.engine.subscribe.SubConfig
import config.SubStyleAbConfig
import com.tencent.mmkv.MMKV

class SubConfigResolver {
    fun resolveSubConfig(config: SubConfig?): SubConfig? {
        if (config == null) {
            return null
        }
        val entrance = config.entrance
        val abConfig = findStyleAbConfig()
        val styleId = abConfig?.retainStyleId
        val startups = true

        val type = config.pageStyle
        val isConcise = type == 6 || type == 7

        // Page styles 6 and 7 start from 101, and all others start from 100. For example,
        // pageStyle 7 with no override gives 101.
        var style = if (isConcise) 101 else 100

        // A startup entrance seen after more than one entry forces 100 and ignores the A/B style.
        // Only otherwise do retainStyleId values 1 to 4 map to 100 to 103, and any other id keeps
        // the default.
        if (entrance != null && entrance.isStartup && MMKV.defaultMMKV().decodeInt("key_user_enter_count") > 1) {
            style = 100
        } else if (styleId != null) {
            style = when (styleId) {
                1 -> 100
                2 -> 101
                3 -> 102
                4 -> 103
                else -> style
            }
        }

        val discountRate = getDiscountRate(config.entrance, style, abConfig)
        val priceType = mapStyleGroup(style)
        val pageStyle = config.pageStyle

        // The arguments are positional, so their order must match SubConfig.copy. Style is always
        // between 100 and 103 here, so priceType is always 2.
        return config.copy(priceType, config.entrance, style, pageStyle, config.closeDelay, discountRate, config.animated, startups)
    }

    fun mapStyleGroup(style: Int): Int {
        if (style == 100 || style == 101 || style == 102 || style == 103) {
            return 2
        }
        if (style == 6 || style == 7) {
            return 1
        }
        return 0
    }

    fun getDiscountRate(entrance: SubEntrance?, style: Int, abConfig: SubStyleAbConfig?): Float {
        if (entrance == null || entrance == SubEntrance.KING) {
            return 0.6f
        }
        if (style == 100 || style == 101 || style == 102 || style == 103) {
            // A non-zero percentage becomes a fraction, so retainCloseStyle 45 gives 0.45f. Zero
            // or a missing config falls back to 0.6f.
            return (abConfig?.retainCloseStyle ?: 0).takeUnless { it == 0 }?.let { it / 100f } ?: 0.6f
        }
        if (!entrance.isStartup) {
            return (abConfig?.insideCloseStyle ?: 0).takeUnless { it == 0 }?.let { it / 100f } ?: 0.6f
        }
        // Reached only for startup entrances whose style is outside 100 to 103. The final fallback
        // below is 0.1f rather than 0.6f.
        if (style == 1 || style == 8 || style == 4) {
            return 0.6f
        }
        return (abConfig?.subCloseStyle ?: 0).takeUnless { it == 0 }?.let { it / 100f } ?: 0.1f
    }

    // Prefers the config of the current campaign, else the last one without a campaign.
    fun findStyleAbConfig(): SubStyleAbConfig? {
        val lastCampaign = CampaignManager.lastCampaign
        val abList = AbTestCache.getInstance().getAbList(888)
        var fallback: SubStyleAbConfig? = null
        if (abList != null) {
            for (item in abList) {
                // Each entry is cast unchecked, so an entry of another type throws
                // ClassCastException.
                val abConfig = item as SubStyleAbConfig
                if (abConfig.campaignSub == lastCampaign) {
                    return abConfig
                }
                if (abConfig.campaignSub.isNullOrEmpty()) {
                    fallback = abConfig
                }
            }
        }
        return fallback
    }
}
