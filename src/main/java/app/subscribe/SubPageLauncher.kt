/*
 * Picks a page style for an entrance, builds a SubConfig from that style and the AB style config,
 * then opens the page. launch resolves the style through nested rules, maps it to a sourceId with
 * resolver.mapStyleGroup, and hands the config to startPage. startPage uses the sourceId to choose
 * the container: a full activity, a translucent activity with a fade, or a dialog fragment.
 * Several rules read MMKV flags, so the result depends on what other code has stored there.
 */
package app.subscribe

import androidx.appcompat.app.AppCompatActivity
import app.abtest.AbTestCache
import app.page.view.ViewTypeMapper
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.manager.TeldeVexHelper
import app.analysis.util.AppUtils
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.zalrelin.bottle.page.subscribe.SubscribeActivity
import com.zalrelin.bottle.page.subscribe.SubscribeDialogFragment
import com.zalrelin.bottle.page.subscribe.SubscribeTranslucentActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R

/**
 * 订阅页Launcher
 */
object SubPageLauncher {

    fun launch(activity: AppCompatActivity, entrance: SubEntrance) {
        // 选择页面样式
        val resolver = PayManager.instance.resolver
        val subAbConfig = resolver.findStyleAbConfig()

        // The three named entrances get fixed styles and never read the AB config; every other
        // entrance goes through the report flags, then the readiness check, then the AB style.
        val viewStyle = when (entrance) {
            SubEntrance.KING -> 5

            SubEntrance.PALM_GUIDE -> 6
            SubEntrance.HEART_GUIDE -> 7

            else -> {
                // Because && binds tighter than ||, each style id is paired only with its own
                // flag; for example, subStyleId 7 with the heart-rate flag set gives 1 even when
                // the palm flag is false.
                when {
                    // 手相报告样式
                    subAbConfig?.subStyleId == 6 && MMKV.defaultMMKV().decodeBool("key_palm_report_show") ||
                            // 心率报告样式
                            (subAbConfig?.subStyleId == 7 && MMKV.defaultMMKV().decodeBool("key_heart_rate_report_show")) -> 1

                    // While a pending purchase is saved or the helper is not ready, style 8 wins
                    // over any AB style.
                    PayManager.instance.isPendingSaved || !TeldeVexHelper.isReady() -> 8

                    else -> {
                        when {
                            // 启动入口只在首次进入时使用 AB 样式
                            entrance.isStartup -> {
                                // MMKV returns 0 for a missing int key, so only an enter count of
                                // exactly 1 uses the AB style; a count of 0, 2 or more gives 8.
                                if (MMKV.defaultMMKV().decodeInt("key_user_enter_count") == 1) {
                                    with(ViewTypeMapper) { subAbConfig?.subStyleId.toViewType() }
                                } else {
                                    8
                                }
                            }

                            // Falls back to 8 when there is no cached AB map and the AB-fetched
                            // flag was never stored as true.
                            AbTestCache.cacheMap == null && !MMKV.defaultMMKV().decodeBool("key_has_get_ab_bool") -> {
                                8
                            }

                            else -> with(ViewTypeMapper) { subAbConfig?.subStyleId.toViewType() }
                        }
                    }
                }
            }
        }

        // startPage handles only sourceIds 0, 1 and 2; any other value opens no page.
        val sourceId = resolver.mapStyleGroup(viewStyle)

        // A missing AB config gives a close delay of 0.
        val closeDelay = if (entrance.isStartup) {
            // Startup entrances take startClose and all other entrances take insideClose.
            subAbConfig?.startClose ?: 0
        } else {
            subAbConfig?.insideClose ?: 0
        }

        // 配置信息
        val config = SubConfig(
            sourceId = sourceId,
            pageStyle = viewStyle,
            entrance = entrance,
            parentStyle = viewStyle,
            closeBtnAlpha = resolver.getDiscountRate(entrance, viewStyle, subAbConfig),
            closeDelay = closeDelay,

            animated = when (entrance) {
                // Only the two guide entrances open with animation.
                SubEntrance.PALM_GUIDE, SubEntrance.HEART_GUIDE -> true
                else -> false
            },
            cancelable = true,
        )
        startPage(activity, config)
    }

    fun startPage(activity: AppCompatActivity, config: SubConfig) {
        AppUtils.logDebugWithFlag(this, "SubPage", "启动订阅页, 配置:$config")
        when (config.sourceId) {
            0 -> {
                val intent = SubscribeActivity.createIntent(activity, config)
                activity.startActivity(intent)
            }

            1 -> {
                val intent = SubscribeTranslucentActivity.createIntent(activity, config)
                activity.startActivity(intent)
                // Called right after startActivity so the fade applies to this transition.
                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }

            2 -> {
                val fr = SubscribeDialogFragment.newInstance(config)
                // commitAllowingStateLoss still adds the dialog after the activity has saved its
                // state, but then the dialog may not be restored.
                activity.supportFragmentManager.beginTransaction()
                    .add(fr, "SubDialog").commitAllowingStateLoss()
            }
        }
    }
}
