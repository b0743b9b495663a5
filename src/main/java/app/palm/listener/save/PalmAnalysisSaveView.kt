/*
 * Builds an off-screen summary view of the palm result stored on the device. The constructor
 * inflates the layout, loads the saved PalmInfoBean and fills in the palm image, date, radar
 * chart, title and three star-rated sections. Because all of this happens in init, mBinding is
 * ready as soon as the object exists. If no stored result is found, the views keep their layout
 * defaults.
 */
package app.palm.listener.save

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.analysis.util.getApp
import app.util.ImageDecoder
import com.zalrelin.bottle.databinding.PalmAnalysisSaveViewBinding
import com.zalrelin.bottle.mvvm.bean.PalmInfoBean
import com.test.seekme.R
import java.util.Locale

class PalmAnalysisSaveView(private val context: Context) {
    lateinit var mBinding: PalmAnalysisSaveViewBinding

    init {
        mBinding = DataBindingUtil.inflate<PalmAnalysisSaveViewBinding>(
            LayoutInflater.from(context),
            R.layout.palm_analysis_save_view,
            null, false
        )

        val palmInfoBean = PalmInfoBean.obtainFromLocal()

        if (palmInfoBean != null) {
            mBinding.paperLayout.visibility = View.VISIBLE
            // A missing path becomes an empty string, and decoding is capped at the screen size.
            // If the decode returns null, the palm view is left unset.
            val palmPath = palmInfoBean.img_path ?: ""
            val largeImage = ImageDecoder.decodeFile(
                palmPath,
                getApp().resources.displayMetrics.widthPixels,
                getApp().resources.displayMetrics.heightPixels
            )

            if (largeImage != null) {
                // If finger points are missing, 46 zeros are passed instead.
                mBinding.palmView.setPalmData(largeImage, palmInfoBean.mFingerPoints ?: FloatArray(46))
            }

            mBinding.tvDate.text = palmInfoBean.date

            val nameArray = palmInfoBean.palm_names.toTypedArray()
            val valueArray = palmInfoBean.palm_scores.toTypedArray()

            mBinding.radarView.setTitles(nameArray)

            // Scores overwrite these defaults by index, so at most six scores fit. Any slot
            // without a score keeps its default value.
            val scoreArray = arrayOf("5","3","4","2","5","2.5")
            valueArray.forEachIndexed { index, f ->
                scoreArray[index] = String.format(Locale.US,"%.1f",f)
            }

            mBinding.radarView.setValues(scoreArray)

            // Radar values are each score times 20 at two decimals, so a score of 4.5 becomes
            // 90.0. Slots without a score keep these defaults.
            val radarValueArray = doubleArrayOf(100.0,60.0,80.0,70.0,100.0,50.0)
            valueArray.forEachIndexed { index, f ->
                radarValueArray[index] = String.format(Locale.US,"%.2f",f * 20).toDouble()
            }

            mBinding.radarView.setData(radarValueArray)
            mBinding.radarView.refresh()

            mBinding.tvTitle.text = palmInfoBean.palm_title

            // This needs at least three entries in palm_analysis.
            mBinding.titleOne.text = palmInfoBean.palm_analysis[0].name ?: ""
            mBinding.titleTwo.text = palmInfoBean.palm_analysis[1].name ?: ""
            mBinding.titleThree.text = palmInfoBean.palm_analysis[2].name ?: ""

            mBinding.starOne.setStarCounts(palmInfoBean.palm_analysis[0].score)
            mBinding.starTwo.setStarCounts(palmInfoBean.palm_analysis[1].score)
            mBinding.starThree.setStarCounts(palmInfoBean.palm_analysis[2].score)

        }
    }
}
