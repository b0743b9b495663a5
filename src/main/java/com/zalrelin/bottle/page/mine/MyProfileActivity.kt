/*
 * Edits and stores a user profile: name, gender, birth date, height, weight and avatar. onCreate
 * routes every tappable view to onClick, builds the three pickers, then restores saved values from
 * the default MMKV store and marks filled fields as selected. The selected state of the save and
 * clear buttons gates both actions: setButtonsSelected turns them on after a gender tap or a
 * restored value, and a clear turns them off. The avatar is picked in AvatarActivity, and the path
 * it returns is decoded off the main thread by AvatarLoader and shown in the image view.
 */
package com.zalrelin.bottle.page.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import event.QuizEventMarker
import app.util.ImageDecoder
import app.mine.ProfileDateCallback
import app.mine.ProfileNameWatcher
import app.lib.core.page.mine.ProfileStateWatcher
import app.lib.core.page.mine.ProfileTextWatcher
import app.quiz.StatTracker
import app.avatar.AvatarPaths
import app.analysis.util.AppUtils
import app.lib.core.widget.picker.DatePicker
import app.lib.core.widget.picker.RangePicker
import com.zalrelin.bottle.base.BaseActivity
import com.zalrelin.bottle.databinding.ActivityMyProfileBinding
import com.zalrelin.bottle.page.mine.avatar.AvatarActivity
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ProfileMetricListener

class MyProfileActivity : BaseActivity(), View.OnClickListener {

    // 0 = unset, 1 = male, 2 = female, 3 = other
    private var gender = 0
    /**
     * Assigned in onCreate; any earlier access, including through getBinding, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMyProfileBinding
    /**
     * The pickers are built in onCreate, and onClick reaches them with safe calls, so a tap before
     * that does nothing.
     */
    private var datePicker: DatePicker? = null
    private var highPicker: RangePicker? = null
    private var weightPicker: RangePicker? = null

    /**
     * Mirrors gender onto the three buttons so exactly one is selected for 1 to 3 and none for any
     * other value, such as a stored 0. It leaves save and clear untouched.
     */
    private fun updateGenderSelection() {
        when (gender) {
            1 -> {
                binding.male.isSelected = true
                binding.female.isSelected = false
                binding.other.isSelected = false
            }
            2 -> {
                binding.male.isSelected = false
                binding.female.isSelected = true
                binding.other.isSelected = false
            }
            3 -> {
                binding.male.isSelected = false
                binding.female.isSelected = false
                binding.other.isSelected = true
            }
            else -> {
                binding.male.isSelected = false
                binding.female.isSelected = false
                binding.other.isSelected = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: MyProfileActivity) = activity.binding

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MyProfileActivity::class.java))
        }
    }

    /**
     * Only resultCode 10004 with non-null data is handled. Any other result, including a cancel,
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 10004 || data == null) {
            return
        }
        // A missing avatar_path extra skips the reload, the posted event and the stat report
        // alike.
        data.getStringExtra("avatar_path")?.let {
            loadAvatar(it)
            AppUtils.postEvent(QuizEventMarker())
            StatTracker.createPrefixC().apply {
                withEvent("person_info_avatar")
                report(false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.male -> {
                gender = 1
                updateGenderSelection()
                // Any gender tap enables both save and clear, even when every other field is
                // empty.
                setButtonsSelected(true)
            }
            binding.female -> {
                gender = 2
                updateGenderSelection()
                setButtonsSelected(true)
            }
            binding.other -> {
                gender = 3
                updateGenderSelection()
                setButtonsSelected(true)
            }
            binding.date -> {
                datePicker?.let {
                    // With no date yet, the picker opens at 2000-01-01, passed through parse and
                    // format so the string has the same shape as dates the app formats. Otherwise
                    // it opens at the shown text.
                    val date = if (binding.date.text.toString().isEmpty()) {
                        // Default date: 2000-01-01
                        AppUtils.formatDateTime(
                            AppUtils.parseDateTime("2000-01-01", false),
                            false
                        )
                    } else {
                        binding.date.text.toString()
                    }
                    it.setDate(date)
                }
            }
            binding.high -> {
                // The empty-field default of 160 matches the initial value given to highPicker in
                // onCreate. Likewise 50 matches weightPicker.
                highPicker?.show(
                    if (binding.high.text.toString().isEmpty()) "160"
                    else binding.high.text.toString()
                )
            }
            binding.weight -> {
                weightPicker?.show(
                    if (binding.weight.text.toString().isEmpty()) "50"
                    else binding.weight.text.toString()
                )
            }
            binding.btnClear -> {
                // Works only while clear is enabled. It resets the texts, the selection flags and
                // gender to 0, then disables both buttons. The avatar and the values stored in
                // MMKV are left as they are until the next save.
                if (binding.btnClear.isSelected) {
                    binding.name.text?.clear()
                    binding.name.isSelected = false
                    binding.male.isSelected = false
                    binding.female.isSelected = false
                    binding.other.isSelected = false
                    binding.date.text = null
                    binding.high.text = null
                    binding.weight.text = null
                    binding.date.isSelected = false
                    binding.high.isSelected = false
                    binding.weight.isSelected = false
                    gender = 0
                    setButtonsSelected(false)
                    StatTracker.createPrefixC().apply {
                        withEvent("person_info_clear")
                        report(false)
                    }
                }
            }
            binding.infoBackIcon -> onBackPressed()
            binding.btnSave -> {
                // onBackPressed comes first, but the writes below still run in the same click
                // handler. An unset gender is stored as 0, and emptied fields are stored as empty
                // strings.
                if (binding.btnSave.isSelected) {
                    onBackPressed()
                    MMKV.defaultMMKV().encode("key_profile_name", binding.name.text?.toString())
                    MMKV.defaultMMKV().encode("key_profile_gender", gender)
                    MMKV.defaultMMKV().encode("key_profile_birth", binding.date.text.toString())
                    MMKV.defaultMMKV().encode("key_profile_high", binding.high.text.toString())
                    MMKV.defaultMMKV().encode("key_profile_weight", binding.weight.text.toString())
                    StatTracker.createPrefixC().apply {
                        withEvent("person_info_sure")
                        report(false)
                    }
                }
            }
            // All three avatar views open the same picker, whose result returns through
            // onActivityResult.
            binding.ivProfile, binding.cameraBgIcon, binding.cameraIcon -> {
                AvatarActivity.start(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile)
        binding.male.setOnClickListener(this)
        binding.female.setOnClickListener(this)
        binding.date.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.infoBackIcon.setOnClickListener(this)
        binding.high.setOnClickListener(this)
        binding.weight.setOnClickListener(this)
        binding.ivProfile.setOnClickListener(this)
        binding.cameraBgIcon.setOnClickListener(this)
        binding.cameraIcon.setOnClickListener(this)
        binding.other.setOnClickListener(this)

        // Three watchers listen to the name field, and two of them are given this activity.
        binding.name.addTextChangedListener(ProfileTextWatcher())
        binding.name.addTextChangedListener(ProfileStateWatcher(this))
        binding.name.addTextChangedListener(ProfileNameWatcher(this))

        // Birth dates are limited to the range from 1950-01-01 to the moment the screen is
        // created.
        val minDate = AppUtils.parseDateTime("1950-01-01", false)
        val maxDate = System.currentTimeMillis()

        datePicker = DatePicker(this, ProfileDateCallback(this), minDate, maxDate)
        // The two listeners differ only in their first argument: 0 for the height picker and 1 for
        // the weight picker.
        highPicker = RangePicker(this, ProfileMetricListener(0, this), 0, 250, 160, 1)
        weightPicker = RangePicker(this, ProfileMetricListener(1, this), 0, 300, 50, 2)

        val savedName = MMKV.defaultMMKV().decodeString("key_profile_name")
        // A stored name is restored only when it is non-empty, so a null or blank value leaves the
        // field untouched.
        if (!savedName.isNullOrEmpty()) {
            val nameChars = savedName.toCharArray()
            binding.name.setText(nameChars, 0, savedName.length)
        }

        // decodeInt yields 0 for a missing key, so a profile that was never saved shows no gender
        // selected.
        gender = MMKV.defaultMMKV().decodeInt("key_profile_gender")
        updateGenderSelection()

        // A missing key decodes to null, which leaves the view showing no text.
        binding.date.text = MMKV.defaultMMKV().decodeString("key_profile_birth")
        binding.high.text = MMKV.defaultMMKV().decodeString("key_profile_high")
        binding.weight.text = MMKV.defaultMMKV().decodeString("key_profile_weight")

        // Only restored non-empty fields are marked selected, and that in turn feeds the check
        // below.
        if (!binding.date.text.isNullOrEmpty()) {
            binding.date.isSelected = true
        }
        if (!binding.high.text.isNullOrEmpty()) {
            binding.high.isSelected = true
        }
        if (!binding.weight.text.isNullOrEmpty()) {
            binding.weight.isSelected = true
        }

        // Any one restored value enables save and clear. For example, a profile with only a saved
        // weight still turns both buttons on.
        if (binding.name.isSelected || binding.male.isSelected || binding.female.isSelected ||
            binding.other.isSelected || binding.date.isSelected || binding.high.isSelected ||
            binding.weight.isSelected
        ) {
            setButtonsSelected(true)
        }

        // Loaded on every create, so the avatar shows even when no profile fields were saved.
        loadAvatar(AvatarPaths.getAvatarFile(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the date picker is released here.
        datePicker?.release()
    }

    fun setButtonsSelected(isSelected: Boolean) {
        binding.btnSave.isSelected = isSelected
        binding.btnClear.isSelected = isSelected
    }

    /**
     * Posting to ivProfile defers the work to the view's message queue, so its width and height
     * are read after it has been attached rather than during onCreate.
     */
    private fun loadAvatar(path: String) {
        binding.ivProfile.post(AvatarLoader(path))
    }

    private inner class AvatarLoader(private val path: String) : Runnable {
        override fun run() {
            // Decoding runs on Dispatchers.Default inside lifecycleScope, so it is cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Default) {
                val width = binding.ivProfile.width
                val height = binding.ivProfile.height
                val bitmap = ImageDecoder.decodeFile(path, width, height)
                // A failed decode leaves the current image in place, and only a successful bitmap
                // is set back on the main thread.
                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        binding.ivProfile.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }
}
