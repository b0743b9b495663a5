/*
 * Opens the privacy policy or service terms page in WebActivity, passing each address through
 * ServerHosts.url first; when no activity is given, the context from AppUtils.getApp is used
 * instead.
 */
package app.quiz

import android.app.Activity
import app.api.ServerHosts
import app.analysis.util.AppUtils
import com.zalrelin.bottle.page.about.WebActivity

object LegalLinks {

    /** 隐私政策 */
    fun openPrivacyPolicy(activity: Activity?) {
        val act = activity ?: AppUtils.getApp(this)
        WebActivity.start(act, ServerHosts.url("http://resource.legal-docs.example/seekme_android_privacy.html"))
    }

    /** 服务条款 */
    fun openServiceTerms(activity: Activity?) {
        val act = activity ?: AppUtils.getApp(this)
        WebActivity.start(act, ServerHosts.url("http://resource.legal-docs.example/seekme_android_service.html"))
    }
}
