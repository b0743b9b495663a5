/*
 * Keeps the profile's name field selected while it holds text. Each change sets isSelected from
 * whether the new text is non-empty, and null counts as empty. The before-change and after-change
 * callbacks do nothing.
 */
package app.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.zalrelin.bottle.page.mine.MyProfileActivity

class ProfileNameWatcher(private val activity: MyProfileActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.binding.name.isSelected = !TextUtils.isEmpty(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }

}
