/*
 * A subscription activity with the same presenter-driven behaviour as SubscribeActivity, plus its
 * own intent builder and a fade transition when it finishes.
 */
package com.zalrelin.bottle.page.subscribe

import android.content.Context
import android.content.Intent
import com.zalrelin.bottle.engine.subscribe.SubConfig
import com.test.seekme.R

class SubscribeTranslucentActivity : SubscribeActivity() {

    /**
     * The transition runs on every finish call, even repeated calls where the base guard skips
     * super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    companion object TranslucentIntentBuilder {

        fun createIntent(context: Context, subConfig: SubConfig): Intent {
            val starter = Intent(context, SubscribeTranslucentActivity::class.java)
            starter.putExtra("key_sub_config", subConfig)
            return starter
        }
    }
}
