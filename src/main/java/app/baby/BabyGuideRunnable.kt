/*
 * Reports a baby_guide statistics event, then opens PalmGuideDialog through the fragment's child
 * fragment manager. The dialog gets its content from a Bundle under key_data, as a GuideContent
 * built from a title string and two resource-id lists.
 */
package app.baby

import android.os.Bundle
import app.quiz.StatTracker
import app.util.FragmentSwitcher
import com.zalrelin.bottle.page.baby.BabyCaptureImageFragment
import com.zalrelin.bottle.page.palm.PalmGuideDialog
import com.test.seekme.R

class BabyGuideRunnable(val fragment: BabyCaptureImageFragment, val isFirstTime: Boolean) :
    Runnable {
    override fun run() {
        StatTracker.createPrefixC().apply {
            withEvent("baby_guide")
            // The entry name is "1" on the first run and "2" otherwise.
            entryName = if (isFirstTime) "1" else "2"
            report(false)
        }

        val context = fragment.requireContext()
        val fragmentManager = fragment.childFragmentManager
        val contentResIds = ArrayList<Int>(5)
        val extraResIds = ArrayList<Int>(5)
        // Both lists are filled from empty arrays, so they stay empty.
        contentResIds.addAll(intArrayOf().toList())
        extraResIds.addAll(intArrayOf().toList())
        val bundle = Bundle()
        bundle.putParcelable(
            "key_data",
            PalmGuideDialog.GuideContent(
                R.string.baby_guide_title,
                contentResIds,
                extraResIds
            )
        )
        FragmentSwitcher.showFragment(
            context, fragmentManager, PalmGuideDialog::class.java, 0, false,
            bundle
        )
    }
}
