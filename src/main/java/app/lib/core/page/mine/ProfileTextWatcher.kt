package app.lib.core.page.mine

import android.text.Editable
import android.text.TextWatcher

/** Keeps the profile name on one line: line breaks typed or pasted into it are dropped. */
class ProfileTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val i = s?.indexOf('\n') ?: -1
        if (i >= 0) s?.delete(i, i + 1)
    }
}
