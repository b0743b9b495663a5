/*
 * Hosts a subscription page and hands its behaviour to a SubscribePresenter created in onCreate.
 * Back presses, dismissals and locale setup of resources all go to that presenter. On destroy, the
 * presenter's register is called. Subclasses reuse it through the open finish.
 */
package com.zalrelin.bottle.page.subscribe

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.subscribe.page.SubscribePresenter
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.engine.subscribe.SubConfig

open class SubscribeActivity : BaseActivity() {

    private var controller: SubscribePresenter<AppCompatActivity>? = null

    /**
     * Makes repeated finish calls run super.finish only once.
     */
    private var finishing = false

    fun dismissController() {
        controller?.onBackPressed(false)
    }

    override fun finish() {
        if (!finishing) {
            finishing = true
            super.finish()
        }
    }

    /**
     * This can run before onCreate, while controller is still null; the resources are then
     * returned without the presenter's locale.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        controller?.applyLocale(resources)
        return resources
    }

    /**
     * Super is not called. Back reaches the presenter with true, while dismissController passes
     * false.
     */
    override fun onBackPressed() {
        controller?.onBackPressed(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = SubscribePresenter.forActivity()
        controller?.init(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.register()
    }

    companion object IntentBuilder {
        /**
         * The config travels under key_sub_config.
         */
        fun createIntent(context: Context, subConfig: SubConfig): Intent {
            val starter = Intent(context, SubscribeActivity::class.java)
            starter.putExtra("key_sub_config", subConfig)
            return starter
        }
    }
}
