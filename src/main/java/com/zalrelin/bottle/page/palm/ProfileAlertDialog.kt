/*
 * Shows a full-screen dialog that collects gender and birth date, saves them to the default MMKV
 * store and then calls the listener's startPalmPage. onViewCreated restores saved values and
 * attaches the click and radio listeners. Picking a gender or restoring a value calls
 * enableSureButton, which unlocks saving on the sure button. The sure button, the skip button and
 * any other dismissal each lead to startPalmPage. palmPageStarted stops onDismiss from calling it
 * again after a button has already done so.
 */
package com.zalrelin.bottle.page.palm

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.zalrelin.bottle.base.BaseDialogFragment
import com.zalrelin.bottle.databinding.ProvideInfoLayoutBinding
import com.tencent.mmkv.MMKV
import com.test.seekme.R

import app.analysis.util.AppUtils
import app.palm.listener.DateUpdateListener
import app.lib.core.widget.picker.DatePicker

class ProfileAlertDialog : BaseDialogFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Built in onViewCreated with a range from 1950-01-01 to the moment the view was created, and
     * released in onDestroy.
     */
    private var datePicker: DatePicker? = null

    // 1 = male, 2 = female, 3 = other, 0 = not chosen yet
    private var gender: Int = 0
    /**
     * Set only by enableSureButton and never cleared, so once any value is present the sure button
     * stays able to save.
     */
    private var infoComplete: Boolean = false
    /**
     * Set by both buttons before dismiss so that onDismiss skips its own startPalmPage call, then
     * reset there for a later showing.
     */
    private var palmPageStarted: Boolean = false

    private var listener: Listener? = null
    lateinit var binding: ProvideInfoLayoutBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#a6000000")))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * An id not listed here leaves gender unchanged, but the sure button is still enabled.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_male -> gender = 1
            R.id.rb_female -> gender = 2
            R.id.other -> gender = 3
        }
        enableSureButton()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.sure -> {
                // Until a gender is picked or a saved value is restored, tapping sure does nothing
                // and the dialog stays open.
                if (!infoComplete) {
                    return
                }
                MMKV.defaultMMKV().encode("key_finish_palm_info", true)
                MMKV.defaultMMKV().encode("key_profile_gender", gender)
                // Stores the field's text exactly as displayed, so it is empty if no date was ever
                // set or restored.
                val birth = this@ProfileAlertDialog.binding.date.text.toString()
                MMKV.defaultMMKV().encode("key_profile_birth", birth)
                listener?.startPalmPage()
                palmPageStarted = true
                this@ProfileAlertDialog.dismiss()
            }
            R.id.skip_text -> {
                listener?.startPalmPage()
                palmPageStarted = true
                this@ProfileAlertDialog.dismiss()
            }

            // Seeds the picker with the field's current date, or with 2000-01-01 when the field is
            // empty; nothing happens if the picker is null.
            R.id.date -> {
                datePicker?.let {
                    val birth = this@ProfileAlertDialog.binding.date.text.toString()
                    val showDate =
                        if (birth.isEmpty()) AppUtils.formatDateTime(
                            AppUtils.parseDateTime("2000-01-01", false), false)
                        else this@ProfileAlertDialog.binding.date.text.toString()
                    it.setDate(showDate)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.provide_info_layout, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        AppUtils.setVisible(binding.containerDialog)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        datePicker?.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Handles back presses and outside taps, so each dismissal reaches startPalmPage exactly
        // once.
        if (!palmPageStarted) listener?.startPalmPage()
        palmPageStarted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultDate = "1950-01-01"
        val minDate = AppUtils.parseDateTime(defaultDate, false)
        val maxDate = System.currentTimeMillis()
        datePicker = DatePicker(context, DateUpdateListener(this), minDate, maxDate)
        // decodeInt returns 0 for a missing key, which matches the "not chosen" value.
        gender = MMKV.defaultMMKV().decodeInt("key_profile_gender")
        val birth = MMKV.defaultMMKV().decodeString("key_profile_birth")
        birth?.let {
            if (it.isNotEmpty()) {
                this@ProfileAlertDialog.binding.date.text = it
                enableSureButton()
            }
        }
        // A saved gender alone, or a non-empty saved birth date alone, is enough to unlock saving.
        if (gender != 0) enableSureButton()

        // These checks run before onCheckedChanged is attached below, so restoring a value does
        // not call it.
        when (gender) {
            1 -> {
                binding.rbMale.isChecked = true
            }

            2 -> {
                binding.rbFemale.isChecked = true
            }

            3 -> {
                binding.other.isChecked = true
            }
        }


        binding.date.setOnClickListener(this)
        binding.sure.setOnClickListener(this)
        binding.skipText.setOnClickListener(this)
        binding.optionGroup.setOnCheckedChangeListener(this)


    }

    /**
     * Has no reverse: the button style and infoComplete stay set for the life of the dialog.
     */
    fun enableSureButton() {
        infoComplete = true
        binding.sure.background = resources.getDrawable(R.drawable.text_sure_conner)
        binding.sure.setTextColor(resources.getColor(R.color.white))
    }

    interface Listener {
        fun startPalmPage()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }


    /**
     * Skips showing when this instance is already added or the manager already holds a fragment
     * with the same tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, "ProfileAlertDialog")
    }

}
