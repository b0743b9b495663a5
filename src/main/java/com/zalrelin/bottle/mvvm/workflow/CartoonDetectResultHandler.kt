/*
 * Takes the detection result as an untyped array, stores the gender, ethnicity and age threshold
 * on the workflow, and then posts message 2.
 */
package com.zalrelin.bottle.mvvm.workflow

import app.analysis.util.AppUtils
import com.zalrelin.bottle.mvvm.model.CartoonWorkflowIntegration

class CartoonDetectResultHandler(private val integration: CartoonWorkflowIntegration) : (Any) -> Unit {

    override fun invoke(result: Any) {
        // The casts expect an array of at least three items in the order String, Int, Int. Any
        // other shape throws ClassCastException or an index error before message 2 is sent.
        result as Array<Any?>
        integration.gender = result[0] as String
        integration.ethnicity = result[1] as Int
        integration.childAgeThreshold = result[2] as Int
        AppUtils.logDebugWithFlag(integration, "CartoonWorkflow", StringBuilder()
                .append("检测种族完成:")
                .append(integration.ethnicity)
                .append(',')
                .append(" 性别:")
                .append(integration.gender)
                .append(',')
                .append(" 年龄:")
                .append(integration.childAgeThreshold)
                .toString())
        integration.mainHandler.sendEmptyMessage(2)
    }
}
