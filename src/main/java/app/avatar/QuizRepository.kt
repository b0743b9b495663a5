/*
 * Serves quiz categories, quiz lists and quiz content by falling back through the bean caches, the
 * SeekMeDatabase DAOs and bundled data imported from raw JSON resources. The import methods fill
 * the local beans that findQuizzesByCategory and loadQuizContent read last. The publish methods
 * post results to LiveData, then write them to the database and the bean cache so later loads are
 * answered by an earlier tier. buildQuizList and appendQuizList assemble a mixed adapter list and
 * record each quiz's row in quizPositionMap. quizIdList is shared state: publishQuizzesList
 * appends to it and stores it in MMKV under "random_list", which getRandomQuizId reads.
 */
package app.avatar

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analysis.util.getApp
import app.analysis.util.logDebugWithFlag
import com.zalrelin.bottle.mvvm.bean.LocalQuizContentBean
import com.zalrelin.bottle.mvvm.bean.LocalQuizListBean
import com.zalrelin.bottle.mvvm.bean.PalmPredictBean
import com.zalrelin.bottle.mvvm.bean.QuizCategoryBean
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.zalrelin.bottle.mvvm.db.SeekMeDatabase
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Random

object QuizRepository {
    /**
     * Grows with each publishQuizzesList call and each getRandomQuizId fallback; nothing in this
     * object clears it.
     */
    private var quizIdList = arrayListOf<String>()
    /**
     * Appended to by getRandomQuizId from the cached categories and never reset here.
     */
    var categoryIdList = arrayListOf<String>()
    /**
     * Kept out of the category grid by extractDefaultCategory, passed to countCompletedQuizzes,
     * and drawn with category 31's icon.
     */
    private val defaultCategoryId = "37"
    /**
     * Maps quiz_id to its adapter row; buildQuizList clears and refills it, appendQuizList extends
     * it, and quizzes without an id share the key "".
     */
    var quizPositionMap = hashMapOf<String, Int>()
    /**
     * Replaced by extractDefaultCategory when the default category is present; returned by
     * getCategoryInfo when no id matches.
     */
    var defaultCategoryInfo = QuizCategoryBean.CategoryInfo()
    /**
     * Sentinel ids for the two synthetic rows built in buildQuizList, so clicks on them can be
     * told apart from real quizzes.
     */
    private val palmRecommendQuizId = "palm_recommend_quiz_id"
    private val babyRecommendQuizId = "baby_recommend_quiz_id"

    /**
     * Uses the id list persisted under "random_list" when present; otherwise picks a random
     * category from the cached categories, collects that category's bundled quiz ids and picks one
     * of those.
     */
    fun getRandomQuizId(): String {
        var categoryIds = MMKV.defaultMMKV().decodeString("random_list")
        if (categoryIds == null) {
            QuizCategoryBean.instance.loadCache().data?.let { data ->
                data.indices.forEach {
                    categoryIdList.add(data[it].category_id ?: "")
                }
            }
            // Lists are passed to pickRandomQuizId in their toString form, the same form
            // publishQuizzesList stores.
            val categoryId = pickRandomQuizId(categoryIdList.toString())
            // Reset so that a category with no bundled quiz list leads to an empty id instead of a
            // null.
            categoryIds = ""
            findQuizzesByCategory(categoryId).quizzes?.let { quizzes ->
                quizzes.indices.forEach {
                    quizIdList.add(quizzes[it].quiz_id ?: "")
                }
                categoryIds = quizIdList.toString()
            }
        }
        return pickRandomQuizId(categoryIds ?: "")
    }

    fun getPalmRecommendQuizId(): String {
        return palmRecommendQuizId
    }

    fun getBabyRecommendQuizId(): String {
        return babyRecommendQuizId
    }

    /**
     * For quizName "love" and gray true the name is "quiz_love_gray"; getIdentifier returns 0 when
     * no drawable has that name, and a null name gives "quiz_null_...".
     */
    fun getQuizDrawableId(quizName: String?, gray: Boolean): Int {
        val drawableName = "quiz_" + quizName + "_" + (if (gray) "gray" else "color")
        logDebugWithFlag(
            "fetchLocalDrawableId", "drawableName: $drawableName"
        )
        return getApp().resources.getIdentifier(
            drawableName,
            "drawable", getApp().packageName
        )
    }

    /**
     * "37" resolves to "category_31"; any other id, including null, is used as is, e.g. "12" gives
     * "category_12".
     */
    fun getCategoryDrawableId(categoryId: String?): Int {
        var category = categoryId
        if (category == defaultCategoryId) {
            category = "31"
        }
        val drawableName = "category_$category"
        logDebugWithFlag(
            "fetchLocalDrawableId", "drawableName: $drawableName"
        )
        return getApp().resources.getIdentifier(
            drawableName,
            "drawable", getApp().packageName
        )
    }

    /**
     * Tier order: the bean cache when it holds a non-empty list, then the database rows, then the
     * bean cache again even if empty.
     */
    fun getCategories(): QuizCategoryBean {
        var queryBean = QuizCategoryBean.instance.loadCache()
        // The condition reduces to data being non-null and non-empty.
        if (queryBean.data != null && (queryBean.data == null || queryBean.data!!.isNotEmpty())) {
            return queryBean
        }
        val dbCategories = SeekMeDatabase.instance.categoryDao.all
        if (dbCategories.isNotEmpty()) {
            queryBean = QuizCategoryBean()
            queryBean.data = dbCategories
        } else {
            queryBean = loadCachedCategories()
        }
        return queryBean
    }

    /**
     * Linear scan of the cached categories; the first matching id wins.
     */
    fun getCategoryInfo(categoryId: String?): QuizCategoryBean.CategoryInfo {
        QuizCategoryBean.instance.loadCache().data?.let { data ->
            for (info in data) {
                if (info.category_id == categoryId) {
                    return info
                }
            }
        }
        return defaultCategoryInfo
    }

    fun loadCachedCategories(): QuizCategoryBean {
        return QuizCategoryBean.instance.loadCache()
    }

    /**
     * Each bundled list is matched by the category_id of its first quiz; a later match overwrites
     * an earlier one, and no match yields an empty QuizzesListBean.
     */
    fun findQuizzesByCategory(categoryId: String): QuizzesListBean {
        var quizzesBean = QuizzesListBean()
        val localCache = LocalQuizListBean.instance.cache
        localCache.indices.forEach {
            val quizzes = localCache[it].quizzes
            val quiz = quizzes?.get(0)
            var savedCategoryId: String? = null
            if (quizzes != null && quiz != null) {
                savedCategoryId = quiz.category_id
            }
            if (savedCategoryId == categoryId) {
                quizzesBean = localCache[it]
            }
        }
        return quizzesBean
    }

    fun getDefaultCategoryId(): String {
        return defaultCategoryId
    }

    /**
     * voters is used as the page: it is the page key for the database lookup and is stored as page
     * in publishQuizzesList. A database row counts even if its quiz list is empty, unlike the bean
     * cache tier.
     */
    fun loadQuizzesList(
        categoryId: String,
        voters: Int,
        shareUserId: Int
    ): QuizzesListBean {
        var queryBean: QuizzesListBean? =
            QuizzesListBean.instance.loadCache(categoryId, voters, shareUserId)
        if (queryBean?.quizzes != null && (queryBean.quizzes == null || queryBean.quizzes!!.isNotEmpty())) {
            return queryBean
        }
        queryBean = SeekMeDatabase.instance.quizzesListBeanDao.findByCategoryAndPage(categoryId, voters)
        return if (queryBean != null && queryBean.quizzes != null) {
            queryBean
        } else findQuizzesByCategory(categoryId)
    }

    /**
     * Cached or database content is returned only when it carries questions. Otherwise bundled
     * content is looked up, but it is returned only while no network is available; with a network
     * the result is null.
     */
    fun loadQuizContent(quizId: String): QuizContentBean? {
        var queryBean: QuizContentBean? = QuizContentBean.instance.loadCache(quizId)
        if (queryBean?.quiz?.questions != null) {
            return queryBean
        }
        queryBean = SeekMeDatabase.instance.quizDao.findByQuizId(quizId)
        if (queryBean != null && queryBean.quiz?.questions != null) {
            return queryBean
        }
        // Starts as an empty bean so isLocalQuiz stays false unless a bundled entry matched; the
        // last matching entry wins.
        queryBean = QuizContentBean()
        val localCache = LocalQuizContentBean.instance.cache
        localCache.indices.forEach {
            if (localCache[it].quiz?.quiz_id == quizId) {
                queryBean = localCache[it]
            }
        }
        val connectivityManager = getApp()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected = networkInfo != null && networkInfo.isAvailable
        // True only when the bundled scan found this id.
        val isLocalQuiz = queryBean!!.quiz?.quiz_id == quizId
        return if (isConnected) {
            null
        } else if (isLocalQuiz) {
            queryBean
        } else null
    }

    /**
     * Gathers every cached list entry except exceptQuizId and picks up to three distinct ones at
     * random. With 1 entry none are picked, with 2 entries one is picked, with 5 entries three are
     * picked.
     */
    fun getRecommendQuizzes(exceptQuizId: String): List<QuizzesListBean.QuizzesListContent> {
        val allQuizzes: MutableList<QuizzesListBean.QuizzesListContent> = arrayListOf()
        for (quizzesBean in QuizzesListBean.instance.cacheData.values) {
            quizzesBean?.quizzes?.let { quizzes ->
                for (quiz in quizzes) {
                    if (quiz.quiz_id != exceptQuizId) {
                        allQuizzes.add(quiz)
                    }
                }
            }
        }
        val size = allQuizzes.size
        if (size == 0) {
            logDebugWithFlag(
                "QuizPage",
                "\u4ece\u6570\u636e\u5e93\u91cc\u62ff\u5230\u7684\u6570\u636e\u4e3a0"
            )
            return arrayListOf()
        }
        val recommendList: MutableList<QuizzesListBean.QuizzesListContent> = arrayListOf()
        val maxIndex = size - 1
        //从0..maxIndex中随机挑选不重复的下标
        val pickedIndices: List<Int>
        if (maxIndex < 1) {
            pickedIndices = arrayListOf()
        } else {
            // Below three entries the count is maxIndex, so two entries give one pick.
            var count = 3
            if (maxIndex + 1 < 3) {
                count = maxIndex
            }
            val picked = arrayListOf<Int>()
            val candidates = arrayListOf<Int>()
            for (i in 0..maxIndex) {
                candidates.add(i)
            }
            // Each drawn candidate is removed from the pool, so no index is picked twice.
            for (i in 0 until count) {
                val index = (Math.random() * candidates.size).toInt()
                picked.add(candidates[index])
                candidates.removeAt(index)
            }
            pickedIndices = picked
        }
        for (index in pickedIndices) {
            recommendList.add(allQuizzes[index])
        }
        logDebugWithFlag(
            "QuizPage",
            "" + allQuizzes.size + ", \u5f53\u524d\u63a8\u8350\u6570\u76ee:" + recommendList.size
        )
        return recommendList
    }

    /**
     * The bean is posted before it is persisted. category_id and page are stamped on first, so
     * findByCategoryAndPage and the bean cache can key it. Its ids are then appended to quizIdList
     * and the whole list is rewritten to MMKV for getRandomQuizId.
     */
    fun publishQuizzesList(
        categoryId: String,
        voters: Int,
        bean: QuizzesListBean?,
        data: MutableLiveData<QuizzesListBean>
    ) {
        data.postValue(bean)
        bean?.let { quizzesBean ->
            quizzesBean.category_id = categoryId
            quizzesBean.page = voters
            SeekMeDatabase.instance.quizzesListBeanDao.insert(quizzesBean)
            QuizzesListBean.instance.saveCache(categoryId, voters, quizzesBean)
            if (quizzesBean.quizzes != null) {
                quizzesBean.quizzes?.indices?.forEach {
                    quizIdList.add(quizzesBean.quizzes?.get(it)?.quiz_id ?: "")
                }
                MMKV.defaultMMKV().encode("random_list", quizIdList.toString())
                SeekMeDatabase.instance.quizContentDao.insertAll(quizzesBean.quizzes)
            }
        }
    }

    /**
     * A null bean is still posted, but nothing is stored.
     */
    fun publishCategories(
        bean: QuizCategoryBean?,
        data: MutableLiveData<QuizCategoryBean>
    ) {
        data.postValue(bean)
        bean?.let {
            SeekMeDatabase.instance.categoryDao.insertAll(it.data)
            QuizCategoryBean.instance.saveCache(it)
        }
    }

    /**
     * quiz_id is copied up from the nested quiz so the top-level row is keyed; the bean cache key
     * falls back to "0" when the quiz has no id.
     */
    fun publishQuizContent(
        bean: QuizContentBean?,
        data: MutableLiveData<QuizContentBean>
    ) {
        data.postValue(bean)
        bean?.let {
            it.quiz_id = it.quiz?.quiz_id
            QuizContentBean.instance.saveCache(it.quiz?.quiz_id ?: "0", it)
            SeekMeDatabase.instance.quizDao.insert(it)
            SeekMeDatabase.instance.quizContentDao.insert(it.quiz)
            SeekMeDatabase.instance.questionDao.insertAll(it.quiz?.questions)
        }
    }

    /**
     * Splits on ", " and draws an index in 0 until size - 1; "a, b, c" yields "a" or "b", and
     * input with fewer than two parts yields "".
     */
    fun pickRandomQuizId(idList: String): String {
        var quizId = ""
        if (idList.isNotEmpty()) {
            val splitId = TextUtils.split(idList.replace("", "").replace("", ""), ", ")
            if (splitId.size - 1 > 0) {
                quizId = splitId[Random().nextInt(splitId.size - 1)]
            }
        }
        return quizId
    }

    /**
     * Row layout: 0 a title, 1 the category bean without the default category, 2 a second title, 3
     * the palm row, 4 the baby row, and quizzes from row 5 on.
     */
    fun buildQuizList(
        categoryBean: QuizCategoryBean?,
        quizzesBean: QuizzesListBean?
    ): List<Any> {
        val list: MutableList<Any> = arrayListOf()
        list.add(getApp().resources.getString(R.string.test_everything))
        //提取默认分类信息
        val localQuizzesBean = extractDefaultCategory(categoryBean ?: loadCachedCategories())
        list.add(localQuizzesBean)
        //向列表里加类别标题
        list.add(getApp().resources.getString(R.string.everyone_is_testing))
        //tempList是新的quizzesBean
        val tempList: ArrayList<QuizzesListBean.QuizzesListContent> =
            quizzesBean?.quizzes ?: arrayListOf()
        quizPositionMap.clear()
        val palmQuizContent = QuizzesListBean.QuizzesListContent().apply {
            category_id = ""
            summary = getApp().resources.getString(R.string.seek_your_palm_password)
            title = getApp().resources.getString(R.string.latest_ai_palm)
            quiz_id = palmRecommendQuizId
        }
        list.add(palmQuizContent)
        val babyQuizContent = QuizzesListBean.QuizzesListContent().apply {
            category_id = ""
            summary = getApp().resources.getString(R.string.home_recommend_baby_subtitle)
            title = getApp().resources.getString(R.string.home_recommend_baby_title)
            quiz_id = babyRecommendQuizId
        }
        list.add(babyQuizContent)
        //向列表里加具体的quiz测试题目
        for (i in tempList.indices) {
            list.add(tempList[i])
            // The first quiz sits at row 5 after the five fixed rows, so quiz i is at i + 5.
            quizPositionMap[tempList[i].quiz_id ?: ""] = i + 5
        }
        return list
    }

    /**
     * The cast requires the caller's list to be an ArrayList; it is mutated in place and the same
     * instance is returned.
     */
    fun appendQuizList(
        dataList: List<Any>,
        quizzesBean: QuizzesListBean?
    ): List<Any> {
        val list = dataList as ArrayList<Any>
        val tempList: ArrayList<QuizzesListBean.QuizzesListContent> =
            quizzesBean?.quizzes ?: arrayListOf()
        // New rows continue after the existing ones; with 12 rows the first appended quiz gets
        // position 12.
        val startPosition = dataList.size
        for (i in tempList.indices) {
            list.add(tempList[i])
            quizPositionMap[tempList[i].quiz_id ?: ""] = i + startPosition
        }
        return dataList
    }

    /**
     * Returns [done, total] over the quiz ids the database gives for the default category id. A
     * quiz counts as done when MMKV holds a string under key_quiz_record_id plus its id; null ids
     * count toward the total only.
     */
    fun countCompletedQuizzes(): Array<Int> {
        var doneCount = 0
        val quizIds = SeekMeDatabase.instance.quizContentDao.findIdsByCategoryNotLike(defaultCategoryId)
        val totalCount = quizIds.size
        for (qid in quizIds) {
            qid?.let {
                val key = "key_quiz_record_id$it"
                if (MMKV.defaultMMKV().decodeString(key) == null) {
                } else {
                    ++doneCount
                }
            }
        }
        return arrayOf(doneCount, totalCount)
    }

    /**
     * Keeps quizzes whose color is null, in order, and stops at maxCount. With maxCount 0 or less
     * the size check never matches, so every colorless quiz is returned.
     */
    fun filterQuizzesWithoutColor(
        quizzes: QuizzesListBean?,
        maxCount: Int
    ): ArrayList<QuizzesListBean.QuizzesListContent> {
        val noColorList: ArrayList<QuizzesListBean.QuizzesListContent> = arrayListOf()
        val quizList: ArrayList<QuizzesListBean.QuizzesListContent> = quizzes?.quizzes ?: return noColorList
        for (quiz in quizList) {
            if (quiz.color == null) {
                noColorList.add(quiz)
                if (noColorList.size == maxCount) {
                    return noColorList
                }
            }
        }
        return noColorList
    }

    /**
     * Prepends the previous overflow, adds the colorless quizzes and cuts the result into pages of
     * four; a trailing partial page is moved back into overflow for the next call. With 2 overflow
     * items and 7 new ones, 9 items give two pages and 1 item left in overflow.
     */
    fun chunkQuizzes(
        quizzes: QuizzesListBean?,
        overflow: ArrayList<QuizzesListBean.QuizzesListContent>
    ): ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>> {
        val noColorList: ArrayList<QuizzesListBean.QuizzesListContent> = arrayListOf()
        noColorList.addAll(overflow)
        // Overflow is emptied before any early return, so a null or empty list returns no pages
        // and leaves overflow empty.
        overflow.clear()
        val chunks: ArrayList<ArrayList<QuizzesListBean.QuizzesListContent>> = arrayListOf()
        val quizList: ArrayList<QuizzesListBean.QuizzesListContent> = quizzes?.quizzes ?: return chunks
        if (quizList.isEmpty()) {
            return chunks
        }
        for (quiz in quizList) {
            if (quiz.color == null) {
                noColorList.add(quiz)
            }
        }
        val pageSize = 4
        var i = 0
        while (i < noColorList.size) {
            if (i % pageSize == 0) {
                chunks.add(arrayListOf())
            }
            chunks[chunks.size - 1].add(noColorList[i])
            i += 1
        }
        if (chunks.size > 0 && chunks[chunks.size - 1].size < pageSize) {
            overflow.addAll(chunks[chunks.size - 1])
            chunks.removeAt(chunks.size - 1)
        }
        return chunks
    }

    /**
     * Works on a copy so the caller's bean keeps its list; when the default category occurs more
     * than once, the last occurrence is the one removed and stored in defaultCategoryInfo.
     */
    fun extractDefaultCategory(categoryBean: QuizCategoryBean?): QuizCategoryBean {
        var defaultCategoryIndex = -1
        val res = categoryBean?.data ?: arrayListOf()
        val localCategoryData = ArrayList(res.toMutableList())
        val localQuizCategory = QuizCategoryBean()
        for (i in localCategoryData.indices) {
            if (localCategoryData[i].category_id == defaultCategoryId) {
                defaultCategoryIndex = i
            }
        }
        // Without the default category, every category stays in the list.
        if (defaultCategoryIndex >= 0) {
            defaultCategoryInfo = localCategoryData[defaultCategoryIndex]
            localCategoryData.remove(localCategoryData[defaultCategoryIndex])
        }
        localQuizCategory.data = localCategoryData
        return localQuizCategory
    }

    /**
     * Reads the raw category JSON, parses it with Gson and stores it as the category bean cache;
     * read errors are only printed.
     */
    fun importCategoriesFromRaw() {
        val json = try {
            val inputStream = getApp().resources.openRawResource(R.raw.category)
            val stringBuilder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            reader.use {
                // readLine drops line terminators, so the lines are joined with nothing between
                // them, which JSON tolerates.
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        QuizCategoryBean.instance
            .saveCache(
                com.google.gson.Gson()
                .fromJson(
                    json,
                    QuizCategoryBean::class.java
                )
            )
    }

    /**
     * Same read and parse as importCategoriesFromRaw, storing only the parsed data list as the
     * bundled quiz lists that findQuizzesByCategory scans.
     */
    fun importQuizListFromRaw() {
        val json = try {
            val inputStream = getApp().resources.openRawResource(R.raw.default_quiz_list)
            val stringBuilder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            reader.use {
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        LocalQuizListBean.instance
            .saveCache(
                com.google.gson.Gson()
                .fromJson(
                    json,
                    LocalQuizListBean::class.java
                ).data)
    }

    /**
     * Same read and parse, storing the bundled quiz content that loadQuizContent falls back to
     * when offline.
     */
    fun importQuizContentFromRaw() {
        val json = try {
            val inputStream = getApp().resources.openRawResource(R.raw.default_quiz_content)
            val stringBuilder = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            reader.use {
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        LocalQuizContentBean.instance
            .saveCache(
                com.google.gson.Gson()
                .fromJson(
                    json,
                    LocalQuizContentBean::class.java
                ).data)
    }

    /**
     * Every entry gets the same millisecond timestamp as a string; a null bean or null data leaves
     * everything unchanged.
     */
    fun stampPalmPredictTime(predictBean: PalmPredictBean?) {
        val dateTime = System.currentTimeMillis()
        predictBean?.let {
            val data = it.data ?: return
            for (j in data.indices) {
                it.data?.get(j)?.time = dateTime.toString()
            }
        }
    }
}
