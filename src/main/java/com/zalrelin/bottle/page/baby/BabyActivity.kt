/*
 * Hosts a multi-step flow in one container, swapping the shown fragment whenever the view model's
 * fragmentSwitchLiveData emits a step number. The current step is saved to the instance state and
 * read back after recreation. Back pops the fragment back stack while more than one fragment is
 * attached and finishes the activity otherwise.
 */
package com.zalrelin.bottle.page.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.analysis.util.AppUtils
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.ActivityBabyBinding
import com.test.seekme.R

class BabyActivity : BaseActivity() {

    val babyViewModel by lazy {
        ViewModelProviders.of(this).get(BabyViewModel::class.java)
    }

    override fun onBackPressed() {
        if(supportFragmentManager.fragments.size>1){
            supportFragmentManager.popBackStack()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var binding = DataBindingUtil.setContentView<ActivityBabyBinding>(this, R.layout.activity_baby)

        // Registered before the step is set below, so the first step change already reaches this
        // observer.
        babyViewModel.fragmentSwitchLiveData.observe(this, Observer {
            // Steps 1 and 3 share the capture screen, 2 is analysis and 4 is result; 0 and any
            // other value show the prepare screen.
            val fragmentClazz: Class<out BaseFragment> = when (it) {
                1, 3 -> {
                    BabyCaptureImageFragment::class.java
                }
                2 -> {
                    BabyAnalysisFragment::class.java
                }
                4 -> {
                    BabyResultFragment::class.java
                }
                else -> {
                    BabyPrepareFragment::class.java
                }
            }
            // The fragment is stored under its class name as tag. Committing with state loss
            // allowed keeps a late emission from throwing once state is saved.
            supportFragmentManager.beginTransaction().let {
                it.replace(
                    R.id.container, AppUtils.getFragment(this as FragmentActivity, fragmentClazz) as BaseFragment,
                    fragmentClazz.name)
                it.commitNowAllowingStateLoss()
            }
        })


        // On recreation the saved step is written straight into the view model without notifying,
        // so no fragment switch is triggered here. Only a fresh start uses the notifying setter
        // with step 0.
        if (savedInstanceState != null) {
            babyViewModel.workflowStep = savedInstanceState.getInt("key_current_index", 0)
        } else {
            babyViewModel.setWorkflowStepAndNotify(0)
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key as the restore in onCreate; defaults to 0 when missing.
        outState.putInt("key_current_index", babyViewModel.workflowStep)
    }


    companion object {

        fun start(context :Context){
            context.startActivity(Intent(context,BabyActivity::class.java))
        }
    }
}
