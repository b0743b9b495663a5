/*
 * Keeps the user's purchase records and subscription flags in the default MMKV store. Records are
 * decoded once, when the class is built. Every change goes through the synchronized add methods,
 * which change the in-memory Records and then write it back through saveRecords. The
 * purchase-history string and the account-hold flag are not cached, so each read goes to MMKV
 * again.
 */
package app.pay

import android.text.TextUtils
import app.analysis.util.AppUtils
import app.util.AppFlags
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.zalrelin.bottle.engine.subscribe.record.Records
import com.tencent.mmkv.MMKV

class PayManager2 {
    /**
     * A missing or undecodable entry falls back to an empty Records. Kotlin runs this initializer
     * before the init block below, so the logging there already sees the loaded records.
     */
    private val records: Records = MMKV.defaultMMKV().decodeParcelable("key_purchase_records", Records::class.java) ?: Records()

    fun setAccountHoldOn(accountHoldOn: Boolean) {
        MMKV.defaultMMKV().encode("key_account_hold_on", accountHoldOn)
    }

    val isAccountHoldOn: Boolean
        get() = MMKV.defaultMMKV().decodeBool("key_account_hold_on")

    val purchaseHistory: String
        get() = MMKV.defaultMMKV().decodeString("key_purchase_history")

    @Synchronized
    fun getRecords(): Records {
        return records
    }

    val hasPurchaseHistory: Boolean
        get() = !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("key_purchase_history"))

    @Synchronized
    fun addRecord(record: PurchaseRecord) {
        records.addRecord(record)
        // Overwrites the history key with only the latest SKU id, which makes hasPurchaseHistory
        // true from then on.
        MMKV.defaultMMKV().encode("key_purchase_history", record.skuId)
        saveRecords()
    }

    @Synchronized
    fun addRecords(records: List<PurchaseRecord>?) {
        this.records.replaceRecords(records)
        saveRecords()
    }

    fun saveRecords() {
        MMKV.defaultMMKV().encode("key_purchase_records", records)
    }

    init {
        if (records.hasRecords()) {
            AppUtils.logDebugWithFlag(this, "PayManager", "本地判断，为付费用户, 订单信息:$records")
        } else {
            AppUtils.logDebugWithFlag(
                this,
                "PayManager",
                "本地判断，非付费用户"
            )
        }
        if (AppFlags.enabled) {
            AppUtils.logDebugWithFlag(
                this,
                "PayManager",
                "本地判断，是否曾经订阅:$hasPurchaseHistory"
            )
        }
    }
}
