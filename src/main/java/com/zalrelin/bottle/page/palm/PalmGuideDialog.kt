/*
 * Full-screen guide dialog that shows a title plus up to five example images, each with a
 * subtitle, all given as resource ids. The content travels in arguments as a parcelable
 * GuideContent under key_data. initViews reads it, fills the slots by index and hides the rest.
 * onActivityCreated makes the window transparent and full-size, and show refuses to add the
 * fragment a second time.
 */
package com.zalrelin.bottle.page.palm

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analysis.util.AppUtils
import com.zalrelin.bottle.base.DataBindingDialogFragment
import com.zalrelin.bottle.databinding.DialogPalmGuideBinding
import com.test.seekme.R

class PalmGuideDialog: DataBindingDialogFragment<DialogPalmGuideBinding>() {

    /**
     * Title is a string resource. The two lists are matched to the image and subtitle slots by
     * position, and entries past the fifth are never shown.
     */
    data class GuideContent(
        val title: Int,
        val examplesRes: List<Int>,
        val subTitleRes: List<Int>
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = ParcelCreator()
        }
        /**
         * Writes title, examples and subtitles in this order. createFromParcel reads them back in
         * the same order, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(title)
            parcel.writeList(examplesRes)
            parcel.writeList(subTitleRes)
        }

        override fun describeContents(): Int {
            return 0
        }

        class ParcelCreator: Parcelable.Creator<GuideContent> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) : GuideContent {
                return GuideContent(parcel.readInt(),
                    parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>,
                    parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>)
            }

            override fun newArray(size: Int): Array<GuideContent?> {
                return arrayOfNulls<GuideContent>(size)
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "PalmGuideDialog")
    }

    override fun initViews() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        val images = arrayOf(
            binding.ivFirstExample, binding.ivSecondExample, binding.ivThirdExample, binding.ivFourthExample, binding.ivFifthExample
        )
        val textViews = arrayOf(
            binding.tvFirstSubTitle, binding.tvSecondSubTitle, binding.tvThirdSubTitle, binding.tvFourthSubTitle, binding.tvFifthSubTitle
        )
        arguments?.let {
            val data = it.getParcelable<GuideContent>("key_data")
            data?.let { content ->
                if(content.title < 0) return
                binding.tvTitle.setText(data.title)
                // Views without a matching resource are hidden
                images.forEachIndexed { index, imageView ->
                    AppUtils.ifNotNullElse(content.examplesRes.getOrNull(index), { AppUtils.setGone(imageView) }, { imageView.setImageSrc(it) })
                }
                textViews.forEachIndexed { index, themeTextView ->
                    AppUtils.ifNotNullElse(content.subTitleRes.getOrNull(index), { AppUtils.setGone(themeTextView) }, { themeTextView.setText(it) })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_palm_guide
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist by this point. The transparent background lets the
        // layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Calling showDialog again while the fragment is attached does nothing, so a double tap
        // cannot add it twice.
        if(!isAdded) {
            super.show(manager, tag)
        }
    }
}
