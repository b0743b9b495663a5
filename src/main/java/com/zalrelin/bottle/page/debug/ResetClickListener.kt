/*
 * Click handler that calls addRecords(null) on the payment record store, writes a null string to
 * one MMKV key, then shows a toast.
 */
package com.zalrelin.bottle.page.debug

import android.view.View
import app.pay.PayManager
import app.util.ToastHelper
import com.tencent.mmkv.MMKV

object ResetClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        PayManager.instance.recordStore.addRecords(null)
        MMKV.defaultMMKV().encode("key_baby_result_url", null as String?)
        ToastHelper.show("消除状态完成")
    }
}
