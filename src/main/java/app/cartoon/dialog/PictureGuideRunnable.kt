/*
 * Reports a picture_guide statistic, then shows a PalmGuideDialog in the fragment's child fragment
 * manager. The dialog gets its content as a GuideContent built from the baby guide title and two
 * resource-id lists, bundled under key_data.
 */
package app.cartoon.dialog

import android.os.Bundle
import app.quiz.StatTracker
import app.util.FragmentSwitcher
import com.zalrelin.bottle.page.cartoon.FaceCaptureImageFragment
import com.zalrelin.bottle.page.palm.PalmGuideDialog
import com.test.seekme.R

class PictureGuideRunnable(
    val fragment: FaceCaptureImageFragment,
    val useFirstMode: Boolean
) : Runnable {
    override fun run() {
        val statBuilder = StatTracker.createPrefixF()
        statBuilder.withEvent("picture_guide")
        // The entry is "1" when useFirstMode is true and "2" otherwise, and the location is the
        // view model's current quiz id.
        statBuilder.entryName = if (useFirstMode) "1" else "2"
        statBuilder.locationName = fragment.cartoonViewModel.getQuizId()
        statBuilder.report(false)
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        val context = fragment.requireContext()
        val childFragmentManager = fragment.childFragmentManager
        val goodResIds = ArrayList<Int>(5)
        val badResIds = ArrayList<Int>(5)
        goodResIds.addAll(intArrayOf().asList())
        badResIds.addAll(intArrayOf().asList())
        val guideData = PalmGuideDialog.GuideContent(
            R.string.baby_guide_title,
            goodResIds,
            badResIds
        )
        FragmentSwitcher.showFragment(
            context,
            childFragmentManager,
            PalmGuideDialog::class.java,
            0,
            false,
            Bundle().apply {
                // putParcelable requires GuideContent to be Parcelable, and it also carries the
                // two lists.
                putParcelable("key_data", guideData)
            }
        )
    }
}
