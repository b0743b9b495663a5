package com.main.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.test.seekme.R
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityWelcomeBinding

class WelcomeActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome)
    }

    companion object navigator {
        /** Restarts the app at this screen in a new task. */
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
