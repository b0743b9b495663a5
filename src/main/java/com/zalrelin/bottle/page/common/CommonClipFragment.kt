/*
 * Provides a reusable crop screen that takes a bitmap and returns either a single crop or, in
 * cartoon mode, the original plus a cartoon crop. ClipOptions writes the bitmap bytes, texts and
 * cartoon parameters into an argument bundle, then attaches callbacks to a reused or newly made
 * fragment. On view creation the bytes are decoded through the activity-scoped
 * CommonClipViewModel, whose LiveData then feeds the crop view and makes it visible. Cartoon
 * scale, translation and point are applied to the crop view, and the bytes are removed from the
 * arguments. The OK button sends its result through the matching callback, and both back paths
 * call backCallback.
 */
package com.zalrelin.bottle.page.common

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.analysis.util.getFragment
import app.analysis.util.setInvisible
import app.analysis.util.setVisible
import app.analysis.util.toByteArray
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentCommonClipBinding
import com.test.seekme.R

/**
 * 一个通用的裁剪页面
 */
class CommonClipFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentCommonClipBinding

    /**
     * 单张图片回调，用于非卡通页面
     */
    private var clipCallback: ((Bitmap) -> Unit)? = null

    /**
     * 卡通页面
     * 参数1 ： 原图
     * 参数2 : 切割图
     */
    private var cartoonClipCallback: ((Bitmap, Bitmap) -> Unit)? = null

    /**
     * 返回Callback
     */
    private var backCallback: (() -> Unit)? = null

    /**
     * Read from KEY_CLIPPED in onViewCreated. It decides which callback the OK button uses and
     * whether the crop view keeps its source afterwards.
     */
    var cartoonClip = false

    /**
     * The decoded original. In cartoon mode it is passed as the first callback argument, and while
     * it is null the OK button does nothing.
     */
    var bitmap: Bitmap? = null

    /**
     * Because it is scoped to the activity, this view model is shared with every fragment in the
     * same activity that asks for it.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(requireActivity()).get(CommonClipViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_common_clip,
            container,
            false
        )
        binding.ivBack.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        return binding.root
    }

    /**
     * Title and hint are reapplied from arguments on each resume. A missing key sets null text.
     */
    override fun onResume() {
        super.onResume()
        arguments?.let {
            binding.tvTitle.text = it.getString(KEY_TITLE)
            binding.tvHint.text = it.getString(KEY_HINT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The crop view stays hidden until needClipLiveData delivers a bitmap. Since decodeBitmap
        // uses postValue, that delivery happens on a later main-thread pass.
        binding.ivClip.setInvisible()
        viewModelLazy.value.needClipLiveData.observe(viewLifecycleOwner, Observer {
            binding.ivClip.srcBitmap = it
            binding.ivClip.setVisible()
        })
        arguments?.let {
            it.getByteArray(KEY_BITMAP)?.let { bytes ->
                bitmap = viewModelLazy.value.decodeBitmap(bytes)
            }
        }

        cartoonClip = arguments?.getBoolean(KEY_CLIPPED) ?: false
        binding.ivClip.apply {
            // getFloat is cast straight to Float here. build always writes these keys, so
            // arguments made by ClipOptions carry them.
            dstScaleRatio = arguments?.getFloat(KEY_SCALE) as Float
            dstTranslateX = arguments?.getFloat(KEY_TRANSX) as Float
            dstTranslateY = arguments?.getFloat(KEY_TRANSY) as Float
            dstPointF = arguments?.getParcelable<PointF>(KEY_POINTF) as PointF
            setCartoonClip(cartoonClip)
        }
        // A later onViewCreated on this instance finds no bytes, so bitmap keeps its earlier value
        // and the crop view shows whatever needClipLiveData last held.
        arguments?.remove(KEY_BITMAP)
    }

    fun setClipCallback(observer: (Bitmap) -> Unit) {
        clipCallback = observer
    }

    fun setCartoonClipCallback(observer: (Bitmap, Bitmap) -> Unit) {
        cartoonClipCallback = observer
    }

    fun setBackCallback(observer: () -> Unit) {
        backCallback = observer
    }

    override fun onBackPressed(): Boolean {
        backCallback?.invoke()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                if (cartoonClip) {
                    bitmap?.let {
                        // The original bitmap and the cartoon crop are handed out first, and only
                        // then are the crop view colours reset.
                        cartoonClipCallback?.invoke(
                            it,
                            binding.ivClip.getCartoonClipBitmap()
                        )
                        binding.ivClip.resetColors()
                    }
                } else
                    clipCallback?.invoke(binding.ivClip.getClipBitmap())
                // Only in single-crop mode is the source cleared after the crop is taken; cartoon
                // mode keeps it for further clips.
                if (!cartoonClip) {
                    binding.ivClip.srcBitmap = null
                }
            }
            R.id.iv_back -> {
                backCallback?.invoke()
            }
        }
    }

    /**
     * These keys are the contract between ClipOptions.build, which writes the bundle, and
     * onViewCreated and onResume, which read it.
     */
    companion object {
        const val KEY_BITMAP = "key_bitmap"
        const val KEY_TITLE = "key_title"
        const val KEY_HINT = "key_hint"
        const val KEY_CLIPPED = "key_clipped"
        const val KEY_SCALE = "key_scale"
        const val KEY_TRANSX = "key_transX"
        const val KEY_TRANSY = "key_transY"
        const val KEY_POINTF = "key_pointF"
    }

    /**
     * Builder for the clip fragment. Unset cartoon options keep their defaults: not clipped,
     * scale 1, no translation, origin point.
     */
    class ClipOptions(private val fragment: Fragment, private val bmp: Bitmap) {

        private var activity: FragmentActivity? = null

        /**
         * No-op defaults mean build always hands non-null callbacks to the fragment.
         */
        private var clipCallback: ((Bitmap) -> Unit) = {}
        var backCallback: (() -> Unit) = {}
        private var arguments = Bundle()
        var title: String = ""
        var hint: String = ""
        var dstIndex = 0
        var clipped = false
        var scale = 1f
        var transX = 0f
        var transY = 0f
        var pointF = PointF()
        var cartoonClipCallback: (Bitmap, Bitmap) -> Unit = { _, _ -> }

        fun setClipCallback(observer: (Bitmap) -> Unit): ClipOptions {
            this.clipCallback = observer
            return this
        }

        fun setTitle(title: String): ClipOptions {
            this.title = title
            return this
        }

        fun setHint(hint: String): ClipOptions {
            this.hint = hint
            return this
        }

        /**
         * The bitmap is stored as bytes from toByteArray. A fragment already registered under the
         * class name as its tag in the host's child fragment manager is reused, and its callbacks
         * and arguments are overwritten. Otherwise a new instance is made through the fragment
         * factory.
         */
        fun build(): CommonClipFragment {
            arguments.putByteArray(KEY_BITMAP, bmp.toByteArray())
            arguments.putString(KEY_TITLE, title)
            arguments.putString(KEY_HINT, hint)
            arguments.putBoolean(KEY_CLIPPED, clipped)
            arguments.putFloat(KEY_SCALE, scale)
            arguments.putFloat(KEY_TRANSX, transX)
            arguments.putFloat(KEY_TRANSY, transY)
            arguments.putParcelable(KEY_POINTF, pointF)

            val clipFragment =
                activity?.let {
                    getFragment(
                        it,
                        CommonClipFragment::class.java
                    )
                } ?: fragment.requireContext().let {
                    val manager = fragment.childFragmentManager
                    manager.findFragmentByTag(CommonClipFragment::class.java.name)
                        ?: manager.fragmentFactory.instantiate(
                            it.classLoader,
                            CommonClipFragment::class.java.name
                        )
                } as CommonClipFragment
            clipFragment.setClipCallback(clipCallback)
            clipFragment.setCartoonClipCallback(cartoonClipCallback)
            clipFragment.setBackCallback(backCallback)
            clipFragment.arguments = arguments
            return clipFragment
        }
    }
}
