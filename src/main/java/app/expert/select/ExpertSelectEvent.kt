/*
 * Carries the confirmed expert bean, posted by ExpertSelectDialogListener through AppUtils.
 */
package app.expert.select

import com.zalrelin.bottle.page.pd.ExpertBean

data class ExpertSelectEvent(val expertBean: ExpertBean)
