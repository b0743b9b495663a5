/*
 * Reacts to a palm prediction delivered to the analysis activity by logging a timing statistic and
 * then showing a result fragment. A non-empty prediction is shown directly. A null or empty one
 * shows a network error dialog for source 1030, and otherwise falls back to a sample read from a
 * raw resource. Both display paths then call checkPalmCodesForStart.
 */
package app.palm.listener

import androidx.lifecycle.Observer
import app.pay.PayManager
import app.expert.select.ExpertSelectConfig
import app.quiz.StatTracker
import com.zalrelin.bottle.mvvm.bean.PalmBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.page.palm.PalmAnalysisActivity
import com.zalrelin.bottle.page.palm.PalmResultFragment
import com.google.gson.Gson
import com.test.seekme.R
import java.io.BufferedReader
import java.io.InputStreamReader

class PalmPredictObserver(var activity: PalmAnalysisActivity, var mImgPath: String) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as PalmPredictBean?
        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("palm_get_write")
        // Only a null result is tagged "4"; a non-null bean with empty data still counts as "1".
        tracker.entryName = if (result == null) ("4") else ("1")
        // Whole seconds since the activity's startTime, truncated by integer division: 12,345 ms
        // becomes "12".
        tracker.tabName = ((System.currentTimeMillis() - activity!!.startTime) / 1000).toString()
        tracker.report(false)
        // Passed to the result fragment; true only when expert selection is enabled and the user
        // is premium.
        val expertParam = ExpertSelectConfig.isEnabled && PayManager.instance.isPremium
        if (null == result || null == result.data || result.data.isEmpty()) {
            if (activity!!.source == 1030) {
                activity!!.networkErrorDialog.showDialog(activity!!.supportFragmentManager)
            } else {
                // Fall back to the bundled sample prediction
                var content: String? = ""
                try {
                    var `is` =
                        InputStreamReader(activity!!.resources.openRawResource(R.raw.palm_predict_bean))
                    var br = BufferedReader(`is`)
                    var sbr = StringBuilder()
                    // use closes the reader even if reading throws; lines are joined without
                    // separators.
                    br.use {
                        var line = br.readLine()
                        while (line != null) {
                            sbr.append(line)
                            line = br.readLine()
                        }
                    }
                    content = sbr.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val gson = Gson()
                val key: PalmBean = activity!!.palmBean
                activity!!.showFragmentFor(
                    PalmResultFragment.createInstance(
                        gson.fromJson(content, PalmPredictBean::class.java), mImgPath,
                        key, activity!!.source, activity!!.title, expertParam
                    )
                )
                // Only the fallback path re-checks result readiness before the code check.
                activity!!.checkResultReady()
                activity!!.checkPalmCodesForStart()
            }
        } else {
            val key: PalmBean = activity!!.palmBean
            activity!!.showFragmentFor(
                PalmResultFragment.createInstance(
                    result, mImgPath, key, activity!!.source, activity!!.title, expertParam
                )
            )
            activity!!.checkPalmCodesForStart()
        }
    }
}
