/*
 * Shows a picture with its detected faces marked on a mask view, with the picture scaled to the
 * screen width. Each face info emitted by the shared CartoonViewModel resizes the mask view,
 * scales the face rectangles by the same ratio, and hands both to the mask view with a fresh
 * listener. The on-screen back arrow and the system back both call updateState(1) on the view
 * model. A "picture_faces" event tagged with the quiz id is reported each time the view is
 * created.
 */
package com.zalrelin.bottle.page.cartoon

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.analysis.util.contextOf
import app.cartoon.dialog.MultipleFacesListener
import app.quiz.StatTracker
import app.util.DisplayUtils
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentMultipleFacesBinding
import com.test.seekme.R

class MultipleFacesFragment : BaseFragment() {

    lateinit var mBinding: FragmentMultipleFacesBinding

    /**
     * The view model is fetched on first use, which happens after the view exists, and the same
     * instance is reused afterwards.
     */
    private val cartoonViewModelLazy = lazy { getViewModel(CartoonViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_multiple_faces,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ivBack.let {
            it.setOnClickListener {
                // Does the same as onBackPressed, so the arrow and system back lead to the same
                // state.
                cartoonViewModelLazy.value.updateState(1)
            }
        }
        StatTracker.createPrefixC().apply {
            withEvent("picture_faces")
            locationName = cartoonViewModelLazy.value.getQuizId()
            report(false)
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so mBinding
        // is never touched after onDestroyView.
        cartoonViewModelLazy.value.faceInfoLiveData.observe(viewLifecycleOwner, {
            mBinding.maskView.let { maskView ->
                // draw bitmap border
                val bitmapBorder = RectF()
                val screenWidth = maskView.context.resources.displayMetrics.widthPixels
                // These defaults apply when the face info has no bitmap: face rects stay unscaled
                // and imageHeight 0 gives a mask height of 0.
                var ratioByWidth = 1f
                var imageHeight = 0f

                // calculate bitmap scaled rect
                it.bitmap?.let { bitmap ->
                    ratioByWidth = screenWidth.toFloat() / bitmap.width
                    val imageWidth = screenWidth

                    imageHeight = bitmap.height * ratioByWidth

                    bitmapBorder.apply {
                        left = 0f
                        top = 0f
                        right = imageWidth.toFloat()
                        bottom = imageHeight
                    }
                }

                (maskView.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.width = screenWidth
                    val screenHeight = contextOf(maskView).resources.displayMetrics.heightPixels
                    // The height is capped at the screen height minus 60dp. With a 2340 px screen
                    // and 60dp taken as 180 px, the cap is 2160, so a 1440 px image keeps 1440,
                    // while a 2400 px image is cut to 2160.
                    val maskViewHeight =
                        if (screenHeight - DisplayUtils.dpToPixels(60f) < imageHeight) screenHeight - DisplayUtils.dpToPixels(
                            60f
                        ) else imageHeight.toInt()
                    it.height = maskViewHeight.toInt()

                    // When the view is wider than tall, or exactly square, it is pinned to all
                    // four parent edges, which centres it in the parent.
                    if (screenWidth > maskViewHeight || screenWidth == it.height) {
                        it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }


                    // Reassigning the params makes the view request a new layout with the changed
                    // size and constraints.
                    maskView.layoutParams = it
                }

                // calculate faceRects
                val dstRects = ArrayList<RectF>()
                val matrix = Matrix()
                // Face rects come in bitmap pixels, so the same uniform ratio used for the image
                // moves them onto the scaled picture.
                matrix.setScale(ratioByWidth, ratioByWidth)
                for (rectIndex in 0 until it.rects.size) {
                    val rect = RectF()
                    // Copying into a new RectF before mapRect keeps the view model's rectangles
                    // unchanged, because mapRect rewrites its argument in place.
                    rect.set(it.rects[rectIndex])
                    matrix.mapRect(rect)
                    dstRects.add(rect)
                }

                maskView.setFaceRects(dstRects, it.bitmap, bitmapBorder)
                // A new listener is built from this fragment and the current face info on every
                // emission, replacing the previous one.
                maskView.mListener = MultipleFacesListener(this, it)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        cartoonViewModelLazy.value.updateState(1)
        // Returning true marks the back press as handled here.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
