/*
 * Collects the user's gender and birth date before the palm step. Tapping male or female selects
 * one and clears the other. The date picker's callback fills the date field. Once both are chosen,
 * the continue button is marked selected, and tapping it stores a finish flag in MMKV and launches
 * PalmCaptureActivity. The campaign id comes from the intent or saved state, and is written back
 * when state is saved.
 */
package com.zalrelin.bottle.page.subscribe

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analysis.util.AppUtils
import app.lib.core.widget.picker.DatePicker
import app.quiz.StatTracker
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityInformationBinding
import com.zalrelin.bottle.mvvm.bean.from
import com.zalrelin.bottle.page.palm.PalmCaptureActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R

class InformationActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityInformationBinding
    private var genderSelected = false
    var dateSelected = false
    private var datePicker: DatePicker? = null
    // Campaign id, replaced by the one passed in the intent or saved state.
    private var campaign = 1031

    /**
     * Neither flag is ever cleared, so once both are set the button stays selected for the life of
     * the activity.
     */
    fun updateContinueState() {
        if (genderSelected and dateSelected) {
            binding.infoContinue.isSelected = true
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.male) {
            binding.male.isSelected = true
            binding.female.isSelected = false
            genderSelected = true
            updateContinueState()
        } else if (v == binding.female) {
            binding.male.isSelected = false
            binding.female.isSelected = true
            genderSelected = true
            updateContinueState()
        } else if (v == binding.date) {
            // Passes the date text shown in the field to the picker, which starts as the formatted
            // 2000-01-01 default.
            datePicker?.setDate(binding.date.text.toString())
        } else if (v == binding.infoContinue) {
            // The button's selected state only changes how it looks, so the same check is repeated
            // here to guard the launch.
            if (genderSelected and dateSelected) {
                // The flag is written before the launch, so it is already set when the palm
                // capture screen starts.
                MMKV.defaultMMKV().encode("key_finish_palm_info", true)
                PalmCaptureActivity.launch(this, campaign, true)
            }
        } else if (v == binding.infoBackIcon) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information)
        binding.male.setOnClickListener(this)
        binding.female.setOnClickListener(this)
        binding.date.setOnClickListener(this)
        binding.infoContinue.setOnClickListener(this)
        binding.infoBackIcon.setOnClickListener(this)

        // The picker allows dates from 1950-01-01 up to now. The field is prefilled with
        // 2000-01-01, but dateSelected stays false until the picker callback runs, so the default
        // alone never enables continue.
        val minimumDate = AppUtils.parseDateTime("1950-01-01", false)
        val maximumDate = System.currentTimeMillis()
        val initialDate = AppUtils.parseDateTime("2000-01-01", false)
        binding.date.text = AppUtils.formatDateTime(initialDate, false)

        datePicker = DatePicker(this, { date ->
            dateSelected = true
            binding.date.text = date
            updateContinueState()
        }, minimumDate, maximumDate)

        campaign = intent.from()
        // The saved-state value is read after the intent value, so after recreation it takes
        // precedence.
        if (savedInstanceState != null) {
            campaign = savedInstanceState.from()
        }

        val tracker = StatTracker.createPrefixC()
        tracker.withEvent("guide_palm_info")
        tracker.report(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        datePicker?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.from(campaign)
    }
}
