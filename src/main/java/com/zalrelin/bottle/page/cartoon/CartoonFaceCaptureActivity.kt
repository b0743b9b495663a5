/*
 * Hosts the cartoon flow's screens in one container and swaps them whenever the shared view
 * model's step value changes. The quiz input is parsed from the launching intent and given to the
 * view model before the step observer is attached. A step of 0 closes the activity. The step is
 * saved across recreation, while a fresh launch starts at step 1.
 */
package com.zalrelin.bottle.page.cartoon

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analysis.util.getFragment
import app.analysis.util.parseQuizInput
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityCartoonBinding
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.test.seekme.R

class CartoonFaceCaptureActivity : BaseActivity() {
    lateinit var quizInput: QuizInput
    val cartoonViewModel by lazy {
        ViewModelProviders.of(this).get(CartoonViewModel::class.java)
    }

    override fun onBackPressed() {
        // Pops only when more than one fragment is attached; with one or none the activity
        // finishes.
        if (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the intent cannot be parsed, so this screen cannot start without quiz
        // input.
        quizInput = parseQuizInput(intent)!!

        val binding = DataBindingUtil.setContentView<ActivityCartoonBinding>(this, R.layout.activity_cartoon)

        cartoonViewModel.loadInput(quizInput)

        cartoonViewModel.fragmentSwitchLiveData.observe(this, Observer {
            if (it != 0) {
                // Steps 1, 2 and 4 map to their own fragments; any other non-zero step, such as 3,
                // falls back to the capture fragment.
                val fragmentClazz = when (it) {
                    1 -> {
                        FaceCaptureImageFragment::class.java
                    }
                    2 -> {
                        CartoonAnalysisFragment::class.java
                    }
                    4 -> {
                        MultipleFacesFragment::class.java
                    }
                    else -> {
                        FaceCaptureImageFragment::class.java
                    }
                }

                supportFragmentManager.beginTransaction().apply {
                    // The class name doubles as the fragment tag, and the commit runs
                    // synchronously even after state has been saved.
                    replace(R.id.container, getFragment(this@CartoonFaceCaptureActivity, fragmentClazz), fragmentClazz.name)
                }.commitNowAllowingStateLoss()
            } else {
                finish()
            }
        })

        if (savedInstanceState != null) {
            // A restored step is written straight to state rather than passed through updateState.
            cartoonViewModel.state = savedInstanceState.getInt("key_current_index", 0)
        } else {
            cartoonViewModel.updateState(1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_current_index", cartoonViewModel.state)
    }

}
