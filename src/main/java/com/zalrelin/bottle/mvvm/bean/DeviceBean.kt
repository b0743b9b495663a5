/*
 * Builds the device description sent as JSON: package name, version code, upper-cased country, a
 * time-zone offset string, a normalized language code, a device id and platform 1. geneDeviceInfo
 * fills a DeviceInfo from the Context and its resources, using formatLang for the language, and
 * geneDeviceInfoJson wraps that under the device field and serializes it with AppUtils.toJson2.
 */
package com.zalrelin.bottle.mvvm.bean

import android.content.Context
import android.os.Build
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.view.View
import app.analysis.util.AppUtils
import g.d.a.g.a
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeviceBean {
    class DeviceInfo {
        var pkgname: String? = ""
        var cversion: Int? = 1
        var country: String? = ""
        var zone_id: String? = ""
        var lang: String? = ""
        var did: String? = ""
        var platform: Int? = 1
    }

    var device: DeviceInfo? = null

    companion object {
        /**
         * id：需要特别处理的改一下，
         * zh-CN 简体中文
         * zh-TW 繁体中文
         */
        fun formatLang(lang: String): String {
            // Candidates are tried in this order as substrings of the whole tag.
            val langs = arrayOf(
                "en",
                "ko",
                "ja",
                "ru",
                "es",
                "pt",
                "de",
                "fr",
                "pl",
                "th",
                "it",
                "nl",
                "tr"
            )
            // Only exact in-ID, zh-CN, zh-HK and zh-TW get special codes; any other tag, such as
            // zh-SG or one with an empty country like zh-, finds no candidate and falls back to
            // en, while pt-BR gives pt.
            return when (lang) {
                "in-ID" -> {
                    "id"
                }
                "zh-CN" -> {
                    "zh"
                }
                "zh-HK", "zh-TW" -> {
                    "zh-TW"
                }

                else -> {
                    var ret = "en"
                    for (candidate in langs) {
                        if (lang.contains(candidate)) {
                            ret = candidate
                            break
                        }
                    }
                    ret
                }
            }
        }

        fun geneDeviceInfo(context: Context): DeviceInfo {
            val info = DeviceInfo()
            info.pkgname = context.packageName
            val version =
                try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                        .toString()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ""
                }
            info.cversion = version.toInt()

            val locale = context.resources.configuration.locale
            // Country comes from the configuration locale, upper-cased, so us becomes US.
            val country = locale.country.toUpperCase()
            info.country = country

            // 12月31号的日期信息
            val calendar = Calendar.getInstance()
            val now = Calendar.getInstance()
            //不过夏令时
            calendar.timeZone = now.timeZone
            val year: Int = now[Calendar.YEAR]
            // Calendar months are zero-based, so 11 is December; the time is fixed at 13:00 on
            // December 31 of the current year.
            calendar.set(year, 11, 31, 13, 0, 0)
            val timeZone = now.timeZone
            val date: Date = calendar.time
            val format = SimpleDateFormat("ZZZZ").apply {
                setTimeZone(timeZone)
            }
            // Offset text for the device's current time zone, formatted at December 31 of this year.
            val zoneId = format.format(date)

            val directionality =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            // Wraps the offset text in Unicode direction marks when needed for the default
            // locale's layout direction, so zone_id may hold invisible control characters around
            // it.
            val s = BidiFormatter.getInstance().unicodeWrap(
                zoneId, if (directionality) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
            )
            info.zone_id = s

            val languageLocale:Locale
            // API 24 added the locale list, whose first entry is the primary language; older
            // versions fall back to the single locale.
            if (Build.VERSION.SDK_INT >= 24) {
                languageLocale = context.resources.configuration.locales.get(0);
            } else {
                languageLocale = context.resources.configuration.locale;
            }

            // Joins language and country, so zh and TW give zh-TW; an empty country yields a
            // trailing dash.
            val language = formatLang(languageLocale.language + "-" + languageLocale.country)
            info.lang = language

            info.did = a.c(context)
            info.platform = 1

            AppUtils.logDebugWithFlag(this, "DeviceInfo", "DeviceInfo.lang: " + info.lang)
            return info
        }

        fun geneDeviceInfoJson(context: Context): String {
            val bean = DeviceBean()
            bean.device = geneDeviceInfo(context)
            return AppUtils.toJson2(bean)
        }


    }

}
