/*
 * Parses a JSON array of name and score pairs into ExtBean objects; genExtBean returns a fresh
 * empty list for an empty string or when Gson throws.
 */
package com.zalrelin.bottle.mvvm.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ExtBean {
    var name: String = ""
    var score: String = ""

    companion object {
        fun genExtBean(extStr: String): ArrayList<ExtBean> {
            try {
                val gson = Gson()
                // Keeps the element type so Gson builds ExtBean items.
                val type = object : TypeToken<List<ExtBean?>?>() {}.type
                if (extStr.isEmpty()) {
                    return arrayListOf()
                }
                return gson.fromJson<ArrayList<ExtBean>>(extStr, type)
            } catch (e: Exception) {
                return arrayListOf()
            }
        }
    }
}
