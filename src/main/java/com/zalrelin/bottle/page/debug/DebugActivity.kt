/*
 * Debug screen that, once in onCreate, appends billing channel, device, AB test and payment state
 * to labels in the bound layout, then wires buttons, spinners and a radio group to debug actions.
 * Each label is appended to, so the text already in the layout acts as its prefix. The public
 * fields locale, entrance and style hold the shared state. The spinner and radio listeners are
 * handed this activity, and the open-subscription button reads these fields when clicked to choose
 * between the default launcher and a styled page. onStop clears the subscription page locale
 * again.
 */
package com.zalrelin.bottle.page.debug

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.abtest.AbTestCache
import app.pay.PayManager
import app.pay.SubEntrance
import app.pay.manager.TeldeVexHelper
import app.pay.manager.PayManager as PayCore
import app.pay.manager.StatFlags
import app.pay.model.SkuCache
import app.subscribe.SubPageLauncher
import app.subscribe.page.SubscribePresenter
import app.util.DeviceUtils
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityDebugBinding
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import debug.listeners.DebugPeriodListener
import debug.listeners.EnumSpinnerListener
import debug.listeners.FreeRadioListener
import debug.listeners.ItemSpinnerListener
import debug.listeners.LocaleSpinnerListener
import debug.listeners.SkuQueryClickListener
import unnamed.DebugSkuClickListener
import java.util.Date
import java.util.Locale

@SuppressLint("SetTextI18n")
class DebugActivity: BaseActivity() {

    companion object {
        /**
         * Launches the screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, DebugActivity::class.java))
    }

    /**
     * One row of the style spinner, pairing a style value with its label; the value -1 selects the
     * default launch path.
     */
    data class PageStyle(
        val pageStyle: Int,
        val name: String)

    lateinit var binding: ActivityDebugBinding
    var locale: Locale? = null
    lateinit var note: String
    @JvmField var debugFlag: Boolean = false
    /**
     * With these starting values, the open button uses the default launcher with the first-startup
     * entrance until the fields change.
     */
    var entrance: SubEntrance = SubEntrance.FIRST_STARTUP
    var style: Int = -1

    @JvmField var names: List<String> = ArrayList()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        val billingChannel = TeldeVexHelper.fetchTeldeVex()
        // The same text is shown in tvAb and handed to the URL click listener.
        val abType = AbTestCache.instance.getAb(888).toString()
        binding.tvChannelEnabled.append(formatBoolean(billingChannel.enabled))
        binding.tvChannelValid.append(formatBoolean(billingChannel.isValid()))
        binding.tvChannelType.append(billingChannel.type.toString())
        binding.tvChannel.append(billingChannel.channel)
        binding.tvAndroidId.append(DeviceUtils.getAndroidId())
        binding.tvNewUser.append(formatBoolean(StatFlags.newUser))
        binding.tvVersion.append("vc=18, vn=1.7.0, package=com.test.seekme")
        // If the install-time key is missing, MMKV decodes 0, so the label shows the epoch start
        // instead of a real install date.
        binding.tvInstallTime.append(Date(MMKV.defaultMMKV().decodeLong("key_user_install_time")).toString())
        // True if either an in-memory AB cache exists or the persisted flag is set.
        binding.tvHasAb.append(formatBoolean(AbTestCache.cacheMap != null || MMKV.defaultMMKV().decodeBool("key_has_get_ab_bool")))
        binding.tvAbUrl.setOnClickListener(AbUrlClickListener(binding, this, billingChannel, abType))
        binding.tvAb.append(abType)
        binding.tvFirstAb.append(AbTestCache.instance.getFirstAb(887).toString())
        binding.tvPayStatus.append("已付费 - ")
        binding.tvPayStatus.append(formatBoolean(PayManager.instance.isPremium))

        binding.tvPayStatus.append(", 曾经订阅 - ")
        binding.tvPayStatus.append(formatBoolean(PayManager.instance.isPendingSaved))

        binding.tvRecords.append(PayManager.instance.recordStore.getRecords().toString())
        binding.btnOpenSub.setOnClickListener {
            // The chosen locale is pushed before either launch path; onStop resets it to null.
            SubscribePresenter.setLocale(locale)
            if (style == -1) {
                // Default path: the launcher gets the current entrance and decides the page on its
                // own.
                SubPageLauncher.launch(this, entrance)
            }
            else {
                // This overwrites the field, so later clicks with style -1 also use UNKNOWN unless
                // something sets entrance again.
                entrance = SubEntrance.UNKNOWN
                val alpha = try {
                    // The field holds a percentage. For example, "50" gives 0.5f. Empty or
                    // non-numeric text makes toInt throw, and the catch falls back to 1.0f.
                    binding.etAlpha.text.toString().toInt() / 100.0f
                }
                catch (e :Exception) {
                    1.0f
                }
                SubPageLauncher.startPage(this, SubConfig(0, entrance, style, closeBtnAlpha = alpha))
            }
        }

        // 支付核心部分
        when(val provider = PayManager.instance.provider) {
            is PayCore -> {
                // Only the PayCore provider exposes the ready, subscribed and SKU-loaded flags;
                // any other provider is labelled as the test core and those labels stay unfilled.
                binding.tvPayCore.append("(正式核心)")
                binding.tvCoreReady.append(formatBoolean(provider.readyQueue.ready.get()))
                binding.tvCoreSubscribed.append(formatBoolean(provider.subscribed))
                binding.tvCoreSkuLoaded.append(formatBoolean(provider.skuLoaded))
            }
            else -> {
                binding.tvPayCore.append("(测试核心)")
            }
        }
        binding.tvSkus.append(SkuCache.skus.toString())
        binding.btnStat.setOnClickListener {
            StatDebugActivity.start(this)
        }

        /* 消除状态 */
        binding.btnReset.setOnClickListener(ResetClickListener)
        // The campaign text is read from the edit field at click time, not now.
        binding.btnSaveCampaign.setOnClickListener(SaveCampaignClickListener(binding))

        val entranceNameList = arrayListOf<String>()
        // Names follow SubEntrance.values() order, so a spinner position equals the enum's
        // ordinal.
        for (enum in SubEntrance.values()) {
            entranceNameList.add(enum.displayName)
        }
        val entranceArrayAdapter = ArrayAdapter(this, R.layout.debug_simple_spinner_item, entranceNameList)
        entranceArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spSubEntrance.adapter = entranceArrayAdapter
        binding.spSubEntrance.onItemSelectedListener = EnumSpinnerListener(this)
        binding.spSubEntrance.setSelection(0)

        // List order sets spinner positions. ItemSpinnerListener gets this same list, so position
        // 0 maps to -1, the default logic.
        val styleList = ArrayList<PageStyle>().apply {
            add(PageStyle(-1, "默认逻辑"))
            add(PageStyle(1, "样式A"))
            add(PageStyle(2, "样式B"))
            add(PageStyle(3, "样式C"))
            add(PageStyle(4, "样式D"))
            add(PageStyle(5, "样式E"))
            add(PageStyle(6, "手相引导"))
            add(PageStyle(7, "心跳引导"))
            add(PageStyle(8, "样式8"))
            add(PageStyle(9, "样式9"))
        }
        val nameList: ArrayList<String> = arrayListOf()
        for (bean in styleList) {
            nameList.add(bean.name)
        }
        val styleArrayAdapter = ArrayAdapter(this, R.layout.debug_simple_spinner_item, nameList)
        styleArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spSubStyle.adapter = styleArrayAdapter
        binding.spSubStyle.onItemSelectedListener = ItemSpinnerListener(this, styleList)
        binding.spSubStyle.setSelection(0)

        val locales = arrayOf(
            Locale.US,
            Locale.JAPAN,
            Locale.KOREA,
            Locale.CHINA)
        val localNames: MutableList<String> = ArrayList()
        // Only the language code is shown, e.g. "en" for Locale.US. The array order is what
        // LocaleSpinnerListener receives, so a position maps to the same locale.
        locales.forEachIndexed { index, locale  ->
            localNames.add(locale.language)
        }
        val arrayAdapter = ArrayAdapter(this,
            R.layout.debug_simple_spinner_item, localNames)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spSubLang.adapter = arrayAdapter
        binding.spSubLang.onItemSelectedListener = LocaleSpinnerListener(this, locales)
        binding.spSubLang.setSelection(0)

        binding.rgFree.setOnCheckedChangeListener(FreeRadioListener(this))

        // The two buttons share one listener class and differ only in the first argument, 0 for
        // purchase and 1 for consume.
        binding.btnSkuPurchase.setOnClickListener(DebugSkuClickListener(0, this))
        binding.btnSkuConsume.setOnClickListener(DebugSkuClickListener(1, this))
        // The radio button is checked after the listener is attached, so FreeRadioListener sees
        // this initial selection.
        binding.rgFree.check(R.id.free_select)

        val nameList2 = arrayListOf<String>()
        // Spinner positions 0, 1 and 2 stand for week, month and year in the order
        // DebugPeriodListener receives them.
        nameList2.add("1周")
        nameList2.add("1月")
        nameList2.add("1年")
        val arrayAdapter2 = ArrayAdapter(this,
            R.layout.debug_simple_spinner_item, nameList2)
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spSkuPeriod.adapter = arrayAdapter2
        binding.spSkuPeriod.onItemSelectedListener = DebugPeriodListener(this)
        binding.spSkuPeriod.setSelection(0)
        binding.btnSkuQuery.setOnClickListener(SkuQueryClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Clears the locale set by the open button, so the subscription page stops using a debug
        // locale once this screen is no longer visible.
        SubscribePresenter.setLocale(null)
    }

    /**
     * 格式化布尔值，便于查看
     */
    private fun formatBoolean(ok: Boolean?): CharSequence {
        // Null is treated the same as false, so an unknown value shows as "no".
        val value = if (ok == true) {
            "是"
        }
        else {
            "否"
        }
        val color = if (ok == true) {
            Color.parseColor("#28B32C")
        }
        else {
            0xffff0000.toInt()
        }
        val str = SpannableString(value)
        // The span covers the whole text, so the yes or no word is drawn entirely in the chosen
        // color.
        str.setSpan(ForegroundColorSpan(color), 0, value.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        return str
    }
}
