/*
 * Turns an AB reply into a map from sid to AbTestData and keeps the raw reply text in MMKV. save
 * parses the reply into the shared cacheMap and stores the text. getAb fills cacheMap from MMKV
 * the first time it finds it null, so a reply saved in an earlier run is read back on first use.
 * The other getters narrow one sid's entry to its configs, then to the first of them.
 */
package app.abtest

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import config.AbTestConfigResponse.AbTestData
import config.BaseAbConfig
import config.PalmPdAbConfig
import config.RateDialogAbConfig
import config.SubStyleAbConfig

/** The AB configs 887, 888 and 911 by sid, kept in MMKV under key_ab_cache between runs. */
class AbTestCache {

    companion object {
        const val KEY_AB_CACHE = "key_ab_cache"

        /**
         * Null means nothing is loaded in this process yet. An empty map, from a reply that parsed
         * to nothing, also stops getAb from reading MMKV again.
         */
        @JvmStatic
        var cacheMap: Map<String, AbTestData>? = null

        @JvmStatic
        val instance = AbTestCache()

        @JvmName("obtain")
        fun getInstance(): AbTestCache = instance

        private val configTypes = mapOf(
            "887" to RateDialogAbConfig::class.java,
            "888" to SubStyleAbConfig::class.java,
            "911" to PalmPdAbConfig::class.java
        )

        /** Parses the "datas" of an AB reply, each sid's cfgs as its config class. */
        @JvmStatic
        fun parse(json: String): Map<String, AbTestData> {
            val gson = Gson()
            val result = LinkedHashMap<String, AbTestData>()
            try {
                val datas = JsonParser.parseString(json).asJsonObject.getAsJsonObject("datas") ?: return result
                for ((sid, value) in datas.entrySet()) {
                    val data = gson.fromJson(value, AbTestData::class.java)
                    val type = configTypes[sid] ?: BaseAbConfig::class.java
                    // A missing cfgs array leaves configs null, not empty.
                    data.configs = value.asJsonObject.getAsJsonArray("cfgs")?.map { gson.fromJson(it, type) }
                    result[sid] = data
                }
            } catch (e: RuntimeException) {
                // A malformed reply gives an empty map, never a partial one.
                result.clear()
            }
            return result
        }
    }

    fun save(json: String) {
        cacheMap = parse(json)
        MMKV.defaultMMKV().encode(KEY_AB_CACHE, json)
    }

    fun getAb(id: Int): AbTestData? {
        if (cacheMap == null) {
            val json = MMKV.defaultMMKV().decodeString(KEY_AB_CACHE)
            if (!json.isNullOrEmpty()) cacheMap = parse(json)
        }
        return cacheMap?.get(id.toString())
    }

    fun getAbList(id: Int): List<BaseAbConfig>? = getAb(id)?.configs

    fun getFirstAb(id: Int): BaseAbConfig? = getAbList(id)?.firstOrNull()

    fun getAbItem(id: Int): BaseAbConfig? = getFirstAb(id)
}
