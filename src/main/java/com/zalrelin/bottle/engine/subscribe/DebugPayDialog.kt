/*
 * Shows a full-screen, transparent dialog that simulates a purchase result for a SubModel. The
 * fail and success buttons call showProcessing and then, after 2000 ms, send a failure with code 1
 * or a success with a generated PurchaseRecord to the listener before dismissing. Dismissing
 * without pressing either button reports a failure with code -1. The pending flag links these
 * paths, so a button press does not also trigger the dismiss failure.
 */
package com.zalrelin.bottle.engine.subscribe

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.pay.model.PayListener
import app.pay.model.SubStatus
import app.subscribe.SubModel
import com.zalrelin.bottle.base.BaseDialogFragment
import com.zalrelin.bottle.engine.subscribe.record.PurchaseRecord
import com.test.seekme.R

class DebugPayDialog : BaseDialogFragment() {
  var subModel: SubModel? = null
  var listener: PayListener.PurchaseCallback? = null
  /**
   * Set by showProcessing, and never cleared.
   */
  private var pending = false

  /**
   * Builds a fake record from the SKU (null when subModel or its state is null), the uptime millis
   * as a string and the current wall-clock time.
   */
  private fun buildPurchaseRecord(): PurchaseRecord = PurchaseRecord(
    subModel?.state?.skuId,
    SystemClock.uptimeMillis().toString(),
    System.currentTimeMillis()
  )

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // A transparent background plus match-parent width and height make the dialog cover the whole
    // screen.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    return inflater.inflate(R.layout.fragment_debug_pay, container, false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // This is reached when the dialog is closed by back or an outside touch before any button is
    // pressed.
    if (!pending) {
      listener?.onPurchaseResult(SubStatus.failure(-1, "DebugPay"), null)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<TextView>(R.id.tv_sub_sku).text = "sku: ${subModel?.state?.skuId}, entrance: ${subModel?.entrance?.name}, pageStyle: ${subModel?.config?.pageStyle}"
    view.findViewById<View>(R.id.test_pay_failed).setOnClickListener {
      showProcessing()
      // Handler() binds to the looper of the click thread. The delayed block still fires if the
      // dialog is closed meanwhile, and dismissAllowingStateLoss avoids an exception when state
      // was already saved.
      Handler().postDelayed({
        listener?.onPurchaseResult(SubStatus.failure(1, "DebugPay"), null)
        dismissAllowingStateLoss()
      }, 2000)
    }
    view.findViewById<View>(R.id.test_pay_success).setOnClickListener {
      showProcessing()
      Handler().postDelayed({
        listener?.onPurchaseResult(SubStatus.success, buildPurchaseRecord())
        dismissAllowingStateLoss()
      }, 2000)
    }
  }

  /**
   * Sets pending before hiding the SKU text and both buttons and showing the progress view, so no
   * second press is possible.
   */
  private fun showProcessing() {
    pending = true
    view?.findViewById<TextView>(R.id.tv_sub_sku)?.visibility = View.INVISIBLE
    view?.findViewById<View>(R.id.test_pay_failed)?.visibility = View.INVISIBLE
    view?.findViewById<View>(R.id.test_pay_success)?.visibility = View.INVISIBLE
    view?.findViewById<View>(R.id.progress)?.visibility = View.VISIBLE
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
