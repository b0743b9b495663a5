/*
 * Shows a category's quizzes in a ViewPager2, where each page is a list of quizzes, with a random
 * quote, a progress bar of quizzes that have a stored record, and buttons to save or set a collage
 * image. onCreate reads the category arguments, seeds the random source and registers for EventBus
 * events. onCreateView then builds the quote lists and starts the first load, and onViewCreated
 * wires the pager, adapter and LiveData observers, so these three must run in that order.
 * quizzesList, currentPage and pageNumber are shared fields that the pager callback, the observers
 * and the permission handlers read and change.
 */
package com.zalrelin.bottle.page.mine.mytest

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.test.seekme.R
import com.zalrelin.bottle.base.BaseFragment
import com.zalrelin.bottle.databinding.FragmentTestListBinding
import com.zalrelin.bottle.helper.recyclerview.base.SimpleRecyclerAdapter
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.model.RequestViewModel
import com.tencent.mmkv.MMKV
import com.yanzhenjie.permission.AndPermission
import animation.AnimatedVisibilityListener
import event.MessageQuizResultExit
import event.SetWallpaperMessage
import app.quiz.page.QuizListPageFactory
import app.analysis.util.AppUtils
import app.avatar.QuizRepository
import app.image.ImageLoader
import app.quiz.StatTracker
import app.util.ToastHelper
import kotlin.random.Random
import org.greenrobot.eventbus.Subscribe
import unnamed.TestListDataObserver
import unnamed.TestListSaveHandler
import unnamed.WallpaperSetter

class TestListFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FragmentTestListBinding
    private lateinit var model: RequestViewModel
    private lateinit var mPageChangeCallback: ViewPager2.OnPageChangeCallback

    private lateinit var dictumArray: ArrayList<String>
    private lateinit var authorArray: ArrayList<String>

    private lateinit var mRandom: Random
    @JvmField var adapter: SimpleRecyclerAdapter? = null
    /**
     * One inner list per pager page. It stays null until onViewCreated, and the page callback and
     * updateProgress dereference it with !!.
     */
    @JvmField var quizzesList: ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>>? = null
    @JvmField var selectedQuizzes = arrayListOf<QuizzesListBean.QuizzesListContent>()
    private var categoryId: String? = null
    private var categoryName: String? = null
    /**
     * Index of the selected pager page, which updateProgress and onQuizQuit use to pick the page
     * to refresh.
     */
    @JvmField var currentPage = 0
    /**
     * The last loaded page number. Reaching the last pager page requests pageNumber + 1.
     */
    @JvmField var pageNumber = 1

    companion object {
        /**
         * Number of quizzes asked for per loaded page. Both the first load and each later page
         * load use it.
         */
        fun getPageSize() = 12
    }

    /**
     * Builds a 2x2 grid from the first four images it can find. A quiz with a stored MMKV record
     * uses its record-state resource or its overview_img, and a quiz without one uses cover_img. A
     * bundled drawable id above zero is chosen before either cached URL.
     */
    fun createCollage(quizzesList: ArrayList<QuizzesListBean.QuizzesListContent>?): Bitmap {
        val arrayList: ArrayList<Bitmap> = arrayListOf()
        quizzesList?.forEach {
            val hasRecord = it.quiz_id?.let { quizId ->
                MMKV.defaultMMKV().decodeString("key_quiz_record_id$quizId")
            } != null
            val withHoroscope = !hasRecord
            val drawableId = QuizRepository.getQuizDrawableId(it.quiz_id, withHoroscope)
            if (drawableId > 0) {
                arrayList.add(BitmapFactory.decodeResource(resources, drawableId))
            } else if (withHoroscope) {
                val bitmap = ImageLoader.getCachedBitmap(it.cover_img)
                if (bitmap != null) {
                    arrayList.add(bitmap)
                }
            } else {
                val bitmap = ImageLoader.getCachedBitmap(it.overview_img)
                if (bitmap != null) {
                    arrayList.add(bitmap)
                }
            }
        }
        // Indices 0 to 3 are read below when present; quizzes with no resource and no cached
        // image add nothing, so missing tiles stay blank.
        if (arrayList.isEmpty()) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        // Every tile is scaled to the first image's width in both directions. For example, a first
        // image 300 wide gives a 600x600 result, with tiles at (0,0), (300,0), (0,300) and
        // (300,300). Images after the fourth are ignored.
        val width = arrayList[0].width
        val resultBitmap = Bitmap.createBitmap(width * 2, width * 2, arrayList[0].config)
        resultBitmap.setDensity(arrayList[0].density)
        val canvas = Canvas(resultBitmap)
        val bitmap0 = Bitmap.createScaledBitmap(arrayList[0], width, width, true)
        canvas.drawBitmap(bitmap0, 0F, 0F, null)
        arrayList.getOrNull(1)?.let {
            val bitmap1 = Bitmap.createScaledBitmap(it, width, width, true)
            canvas.drawBitmap(bitmap1, width.toFloat(), 0F, null)
        }
        arrayList.getOrNull(2)?.let {
            val bitmap2 = Bitmap.createScaledBitmap(it, width, width, true)
            canvas.drawBitmap(bitmap2, 0F, width.toFloat(), null)
        }
        arrayList.getOrNull(3)?.let {
            val bitmap3 = Bitmap.createScaledBitmap(it, width, width, true)
            canvas.drawBitmap(bitmap3, width.toFloat(), width.toFloat(), null)
        }


        return resultBitmap
    }

    /**
     * Inserts the bitmap into MediaStore with no title or description, then sends a scan
     * broadcast. Any exception is printed and not rethrown, so the caller gets no sign of failure.
     */
    fun saveBitmap(b: Bitmap) {
        try {
            MediaStore.Images.Media.insertImage(activity?.contentResolver, b, null, null)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            activity?.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_list, container, false)

        // dictumArray and authorArray are matched by index, so both must keep the same length. The
        // repeated author entries keep each author aligned with the quotes at the same positions.
        dictumArray = arrayListOf(
            getString(R.string.dictum1),
            getString(R.string.dictum2),
            getString(R.string.dictum3),
            getString(R.string.dictum4),
            getString(R.string.dictum5),
            getString(R.string.dictum6),
            getString(R.string.dictum7),
            getString(R.string.dictum8),
            getString(R.string.dictum9),
            getString(R.string.dictum10)
        )

        authorArray = arrayListOf(
            getString(R.string.author1),
            getString(R.string.author2),
            getString(R.string.author3),
            getString(R.string.author3),
            getString(R.string.author4),
            getString(R.string.author4),
            getString(R.string.author4),
            getString(R.string.author4),
            getString(R.string.author5),
            getString(R.string.author6)
        )

        model =
            ViewModelProviders.of(this).get(RequestViewModel::class.java)
        // No category_id argument means no initial load, and the pager stays empty.
        categoryId?.let {
            // The page index is left to its default
            model.loadCategoryQuizzes(
                appActivity,
                it,
                pageSize = getPageSize()
            )
        }

        // Selecting the last page requests the following page. Every selection refreshes the
        // progress bar and the quote and reports a change event. This path needs quizzesList to be
        // set and categoryId to be non-null.
        mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                if (position == quizzesList!!.size - 1) {
                    model.loadCategoryQuizzesPage(
                        appActivity,
                        categoryId!!,
                        pageNumber + 1,
                        getPageSize()
                    )
                }
                updateProgress()
                updateDictum()
                StatTracker.createPrefixC().also { tracker ->
                    tracker.withEvent("person_test_change")
                    tracker.entryName = categoryName
                    tracker.markName = categoryName
                    tracker.report(false)
                }
            }
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SimpleRecyclerAdapter(QuizListPageFactory())
        quizzesList = arrayListOf()
        adapter?.setItems(quizzesList)
        requireView().findViewById<ViewPager2>(com.zalrelin.bottle.R.id.viewpager).run {
            offscreenPageLimit = 1
            val recyclerView = getChildAt(0) as RecyclerView
            val padding = recyclerView.resources.getDimensionPixelOffset(R.dimen.Offset)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            adapter = this@TestListFragment.adapter
        }
        requireView().findViewById<ViewPager2>(com.zalrelin.bottle.R.id.viewpager)
            .registerOnPageChangeCallback(mPageChangeCallback)
        requireView().findViewById<ViewPager2>(com.zalrelin.bottle.R.id.viewpager)
            .setPageTransformer(pageTransformer)
        model.run {
            getCategoryQuizzesLiveData().observe(viewLifecycleOwner, TestListDataObserver(0, this@TestListFragment))
            getQuizzesLiveData().observe(viewLifecycleOwner, TestListDataObserver(1, this@TestListFragment))
        }
        mBinding.run {
            name.text = categoryName
            saveButton.setOnClickListener(this@TestListFragment)
            wallpaperButton.setOnClickListener(this@TestListFragment)
        }
        updateDictum()
        StatTracker.createPrefixF().also { tracker ->
            tracker.withEvent("person_test_show")
            tracker.report(false)
        }
    }

    private fun updateDictum() {
        // Picks a quote and author pair at the same index. For example, a draw of 537 gives 537 %
        // 10 = 7, the eighth quote. mRandom must already be seeded by onCreate.
        val i = mRandom.nextInt(0, 1000) % dictumArray.size
        mBinding.run {
            tvContent.text = dictumArray[i]
            tvAuthor.text = authorArray[i]
        }
    }

    /**
     * position is 0 for the centred page and ±1 for a neighbour a full page away. An offset of 0.5
     * moves the page down 50 px and sets the sixth child of its first child to alpha 0.35. Each
     * page layout must have at least six children under its first ViewGroup.
     */
    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        if (currentPage == quizzesList?.size?.minus(1) && position > 0.5F) {
            // The last page stays as it is once it is more than half off screen
        } else {
            val offset = Math.abs(position)
            page.translationY = offset * 100f
            val pageContent =
                (page as ViewGroup).getChildAt(0) as ViewGroup
            pageContent.getChildAt(5).alpha = 0.7f * offset
        }
    }

    /**
     * Animates galleryRoot's alpha from 0 to 1 over 400 ms. fadeOut is its mirror, differing only
     * in direction and in the flag passed to the listener.
     */
    fun fadeIn() {
        mBinding.galleryRoot.run {
            val animator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F)
            animator.duration = 400L
            animator.addListener(AnimatedVisibilityListener(400L, true, this, 0L))
            animator.startDelay = 0L
            animator.start()
        }
    }

    fun fadeOut() {
        mBinding.galleryRoot.run {
            val animator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
            animator.duration = 400L
            animator.addListener(AnimatedVisibilityListener(400L, false, this, 0L))
            animator.startDelay = 0L
            animator.start()
        }
    }

    /**
     * Counts how many quizzes on the current page have a stored record. For example, 3 recorded
     * out of 12 sets the progress to 3. The call throws if currentPage has no matching entry in
     * quizzesList.
     */
    private fun updateProgress() {
        val quizzes = quizzesList?.get(currentPage)!!
        var maxProgress = 0
        quizzes.forEach {
            val hasRecord = it.quiz_id?.let { quizId ->
                MMKV.defaultMMKV().decodeString("key_quiz_record_id$quizId")
            } != null
            if (hasRecord) {
                maxProgress++
            }
        }
        mBinding.run {
            progressbar.progress = maxProgress
        }
    }

    /**
     * Both buttons report a statistics event first. Saving then asks for storage write permission,
     * and the handler gets index 0 when it is granted and 1 when it is denied.
     */
    override fun onClick(view: View?) {
        when {
            view == mBinding.saveButton -> {
                StatTracker.createPrefixC().also { tracker ->
                    tracker.withEvent("person_test_save")
                    tracker.entryName = categoryName
                    tracker.report(false)
                }
                AndPermission.with(activity).runtime()
                    .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .onGranted(TestListSaveHandler(0, this@TestListFragment))
                    .onDenied(TestListSaveHandler(1, this@TestListFragment))
                    .start()
            }
            view == mBinding.wallpaperButton -> {
                StatTracker.createPrefixC().also { tracker ->
                    tracker.withEvent("person_test_wallpaper")
                    tracker.entryName = categoryName
                    tracker.report(false)
                }
                // The wallpaper confirmation dialog needs a fragment manager. Without one, a
                // failure toast is shown instead.
                fragmentManager?.also {
                    WallpaperConfirmDialog.showDialog(it)
                } ?: run {
                    ToastHelper.show(getString(R.string.fail_to_save))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            categoryId = it.getString("category_id")
            categoryName = it.getString("category_name")
        }

        // Seeding with the current time gives a different quote sequence on each creation of the
        // fragment.
        mRandom = Random(System.currentTimeMillis())
        // Registration here is paired with the unregistration in onDestroy. Events are therefore
        // received for the whole fragment lifetime, not only while the view exists.
        AppUtils.registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterEventBus(this)
    }

    @Subscribe
    fun onQuizQuit(event: MessageQuizResultExit) {
        // Returning from a quiz can change its stored record. The current page is redrawn and its
        // progress recounted to match.
        adapter?.notifyItemChanged(currentPage)
        updateProgress()
    }

    @Subscribe
    fun onWallpaperConfirm(event: SetWallpaperMessage) {
        // Only a confirmed choice goes on to ask for storage and wallpaper permissions. The
        // handler gets index 0 when they are granted and 1 when they are denied.
        if (event.confirm) {
            AndPermission.with(activity).runtime()
                .permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.SET_WALLPAPER
                )
                .onGranted(WallpaperSetter(0, this@TestListFragment))
                .onDenied(WallpaperSetter(1, this@TestListFragment))
                .start()
        }
    }
}
