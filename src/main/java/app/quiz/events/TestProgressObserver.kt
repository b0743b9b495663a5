/*
 * Shows quiz progress twice, once as the raw count and once as a quarter-scale count, each with a
 * bar and a current/max label.
 */
package app.quiz.events

import androidx.lifecycle.Observer
import com.zalrelin.bottle.R
import com.zalrelin.bottle.page.mine.mytest.MyTestFragment
import com.zalrelin.bottle.widget.LineProgress
import com.zalrelin.bottle.widget.ThemeTextView

class TestProgressObserver(private val fragment: MyTestFragment) : Observer<Array<Int>> {
    override fun onChanged(t: Array<Int>) {
        // The array must hold at least two entries, current then max; a shorter array throws.
        val current = t[0]
        val max = t[1]
        val v = fragment.binding.testTitle

        v.findViewById<LineProgress>(R.id.test_progress).max = max
        v.findViewById<LineProgress>(R.id.test_progress).progress = current
        v.findViewById<ThemeTextView>(R.id.test_value).text = "$current/$max"

        // Integer division floors both values, so t = [10, 40] shows 10/40 and 2/10.
        val max4 = max / 4
        v.findViewById<LineProgress>(R.id.pic_progress).max = max4
        v.findViewById<LineProgress>(R.id.pic_progress).progress = current / 4
        v.findViewById<ThemeTextView>(R.id.pic_value).text = "${current / 4}/$max4"
    }
}
