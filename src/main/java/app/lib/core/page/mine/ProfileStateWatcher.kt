package app.lib.core.page.mine

import android.text.Editable
import android.text.TextWatcher
import com.zalrelin.bottle.page.mine.MyProfileActivity

/** An edit of the name enables the save and clear buttons. */
class ProfileStateWatcher(private val activity: MyProfileActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.setButtonsSelected(true)
    }

    override fun afterTextChanged(s: Editable?) {}
}
