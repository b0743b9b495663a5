/*
 * Holds the catalog and progress data for the brain quiz category: a lazily built map of nine quiz
 * entries keyed by quiz id, the question layouts for each quiz, and a few progress values kept in
 * the default MMKV instance. Catalog data flows from quizListContent into createQuizzesList for
 * the whole list and into buildQuizContent for a single quiz, while buildGameConfigs returns the
 * questions for one quiz id. Locking and countdown logic both use parseLevel to turn a quiz id
 * into a number. Locking compares that number with the stored passed level. The countdown compares
 * it with the time saved by setListShowTime. setListShowTime must run before getRemainingHours can
 * return a non-zero wait, because an unset time of 0 makes the elapsed hours far exceed 48.
 */
package app.analysis.util

import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.zalrelin.bottle.mvvm.bean.CommQuizBean
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import com.zalrelin.bottle.mvvm.bean.GameEvent
import com.zalrelin.bottle.mvvm.bean.GameView
import com.zalrelin.bottle.mvvm.bean.GameViewTarget
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.mvvm.bean.QuizzesListBean
import com.tencent.mmkv.MMKV
import com.test.seekme.R
import app.config.domain.GameLevelConfigs

/**
 * Singleton whose only in-memory state is the lazily built catalog map; everything else is read
 * from or written to MMKV.defaultMMKV() under the keys "key_game_list_show_time",
 * "key_game_tips_amount" and "key_game_level". Of these, only the show time is written here; tips
 * and level are only read, with defaults 3 and 1.
 */
object BrainGameRepository {

    /**
     * Catalog of quiz entries keyed by quiz_id. The lazy delegate uses its default synchronized
     * mode and builds the map on first access, so every later read gets the same map and the same
     * bean instances. Strings are resolved from resources only at that moment and are not
     * refreshed afterwards. ArrayMap keeps entries sorted by key hash, so iterating its values
     * does not follow the order in which entries are put below.
     */
    val quizListContent: ArrayMap<String, QuizzesListBean.QuizzesListContent> by lazy {
        // Filled locally and returned as the lazy value at the end of the block, so no reader ever
        // sees a half-built map.
        val temp = ArrayMap<String, QuizzesListBean.QuizzesListContent>()
        // Each of the eight numbered entries follows the same pattern: a gray cover and a color
        // overview drawable, category "brain", quiz_id "brain_game_N", a level_N title, abstract_N
        // used for both summary and description, and purchase false.
        val content = QuizzesListBean.QuizzesListContent()
        // The bean fields hold strings, so each drawable is stored as the decimal text of its Int
        // resource id; showing the image means converting that text back to an Int.
        content.cover_img = R.drawable.quiz_brain_game_1_gray.toString()
        content.overview_img = R.drawable.quiz_brain_game_1_color.toString()
        content.category_id = "brain"
        content.quiz_id = "brain_game_1"
        content.title = AppUtils.getApp(content).getString(R.string.level_1)
        // Summary and description read the same string resource, so editing abstract_1 changes
        // both fields.
        content.summary = AppUtils.getApp(content).getString(R.string.abstract_1)
        content.description = AppUtils.getApp(content).getString(R.string.abstract_1)
        // purchase is set to false explicitly for entries 1 to 8; buildQuizContent later copies
        // this value into the CommQuizBean.
        content.purchase = false
        // The key is taken from the bean's own quiz_id, so the map key and the stored id always
        // agree; putting a repeated id would replace the earlier entry.
        temp[content.quiz_id] = content
        val content2 = QuizzesListBean.QuizzesListContent()
        content2.cover_img = R.drawable.quiz_brain_game_2_gray.toString()
        content2.overview_img = R.drawable.quiz_brain_game_2_color.toString()
        content2.category_id = "brain"
        content2.quiz_id = "brain_game_2"
        content2.title = AppUtils.getApp(content2).getString(R.string.level_2)
        content2.summary = AppUtils.getApp(content2).getString(R.string.abstract_2)
        content2.description = AppUtils.getApp(content2).getString(R.string.abstract_2)
        content2.purchase = false
        temp[content2.quiz_id] = content2

        // Entry 3. Only the digit in the drawable, id and string names differs between blocks, so
        // adding a level means copying one block and changing each of those names.
        val content3 = QuizzesListBean.QuizzesListContent()
        content3.cover_img = R.drawable.quiz_brain_game_3_gray.toString()
        content3.overview_img = R.drawable.quiz_brain_game_3_color.toString()
        content3.category_id = "brain"
        content3.quiz_id = "brain_game_3"
        content3.title = AppUtils.getApp(content3).getString(R.string.level_3)
        content3.summary = AppUtils.getApp(content3).getString(R.string.abstract_3)
        content3.description = AppUtils.getApp(content3).getString(R.string.abstract_3)
        content3.purchase = false

        temp[content3.quiz_id] = content3
        val content4 = QuizzesListBean.QuizzesListContent()
        content4.cover_img = R.drawable.quiz_brain_game_4_gray.toString()
        content4.overview_img = R.drawable.quiz_brain_game_4_color.toString()
        content4.category_id = "brain"
        content4.quiz_id = "brain_game_4"
        content4.title = AppUtils.getApp(content4).getString(R.string.level_4)
        content4.summary = AppUtils.getApp(content4).getString(R.string.abstract_4)
        content4.description = AppUtils.getApp(content4).getString(R.string.abstract_4)
        content4.purchase = false
        temp[content4.quiz_id] = content4
        val content5 = QuizzesListBean.QuizzesListContent()
        content5.cover_img = R.drawable.quiz_brain_game_5_gray.toString()
        content5.overview_img = R.drawable.quiz_brain_game_5_color.toString()
        content5.category_id = "brain"
        content5.quiz_id = "brain_game_5"
        content5.title = AppUtils.getApp(content5).getString(R.string.level_5)
        content5.summary = AppUtils.getApp(content5).getString(R.string.abstract_5)
        content5.description = AppUtils.getApp(content5).getString(R.string.abstract_5)
        content5.purchase = false
        temp[content5.quiz_id] = content5
        val content6 = QuizzesListBean.QuizzesListContent()
        content6.cover_img = R.drawable.quiz_brain_game_6_gray.toString()
        content6.overview_img = R.drawable.quiz_brain_game_6_color.toString()
        content6.category_id = "brain"
        content6.quiz_id = "brain_game_6"
        content6.title = AppUtils.getApp(content6).getString(R.string.level_6)
        content6.summary = AppUtils.getApp(content6).getString(R.string.abstract_6)
        content6.description = AppUtils.getApp(content6).getString(R.string.abstract_6)
        content6.purchase = false
        temp[content6.quiz_id] = content6
        // Entry 7 is the first one that getRemainingHours can hold back: parseLevel reads it as 7,
        // which gives a 24-hour wait.
        val content7 = QuizzesListBean.QuizzesListContent()
        content7.cover_img = R.drawable.quiz_brain_game_7_gray.toString()
        content7.overview_img = R.drawable.quiz_brain_game_7_color.toString()
        content7.category_id = "brain"
        content7.quiz_id = "brain_game_7"
        content7.title = AppUtils.getApp(content7).getString(R.string.level_7)
        content7.summary = AppUtils.getApp(content7).getString(R.string.abstract_7)
        content7.description = AppUtils.getApp(content7).getString(R.string.abstract_7)
        content7.purchase = false
        temp[content7.quiz_id] = content7

        // Entry 8 is the last numbered entry; parseLevel reads it as 8, which gives a 48-hour wait
        // in getRemainingHours.
        val content8 = QuizzesListBean.QuizzesListContent()
        content8.cover_img = R.drawable.quiz_brain_game_8_gray.toString()
        content8.overview_img = R.drawable.quiz_brain_game_8_color.toString()
        content8.category_id = "brain"
        content8.quiz_id = "brain_game_8"
        content8.title = AppUtils.getApp(content8).getString(R.string.level_8)
        content8.summary = AppUtils.getApp(content8).getString(R.string.abstract_8)
        content8.description = AppUtils.getApp(content8).getString(R.string.abstract_8)
        content8.purchase = false
        temp[content8.quiz_id] = content8

        // Placeholder entry with id "brain_game_9999". parseLevel reads it as 9999, which
        // getRemainingHours treats as never waiting and getResultMessage leaves to the default
        // message. isLevelLocked reports it as locked unless the stored level reaches 9999.
        val contentMore = QuizzesListBean.QuizzesListContent()
        contentMore.cover_img = R.drawable.quiz_brain_game_9999_gray.toString()
        // Uses the gray drawable for both cover and overview, unlike the numbered entries, which
        // pair a gray and a color image.
        contentMore.overview_img = R.drawable.quiz_brain_game_9999_gray.toString()
        contentMore.category_id = "brain"
        contentMore.quiz_id = "brain_game_9999"
        contentMore.title = AppUtils.getApp(contentMore).getString(R.string.level_more)
        contentMore.summary = AppUtils.getApp(contentMore).getString(R.string.abstract_more)
        contentMore.description = AppUtils.getApp(contentMore).getString(R.string.abstract_more)
        // purchase is not assigned for this entry, so it keeps whatever default QuizzesListContent
        // gives it; buildQuizContent then maps a null value to false.
        temp[contentMore.quiz_id] = contentMore
        temp
    }

    /**
     * Overwrites the single stored show time, so the countdown in getRemainingHours always starts
     * from the most recent call. The value must be epoch milliseconds to match the
     * System.currentTimeMillis() arithmetic there, which reads this same key directly.
     */
    fun setListShowTime(nowTime: Long) {
        MMKV.defaultMMKV().encode("key_game_list_show_time", nowTime)
    }

    /**
     * Returns 0 when setListShowTime has never been called.
     */
    fun getListShowTime(): Long {
        return MMKV.defaultMMKV().decodeLong("key_game_list_show_time", 0L)
    }

    /**
     * Returns the ordered questions for one quiz, five for each id from brain_game_1 to
     * brain_game_8. Every call returns a new ArrayList, and the inline configs are built fresh
     * each time. Any other id, including brain_game_9999, gets an empty list.
     */
    fun buildGameConfigs(quizId: String): ArrayList<GameConfigBean> {
        // The when has no else branch. Each matching branch returns on its own, and any other id
        // falls through to the empty list after the when.
        when (quizId) {
            "brain_game_1" -> {

                // 第一题配置
                val d1 = GameConfigBean(
                    id = "1",
                    title = R.string.subject_1,
                    tips = R.string.tip_1,
                    views = arrayListOf(
                        // 苹果（位置在左上方）
                        GameView(
                            id = 0,
                            xR = 0.1f, yR = 0.1f, wR = 0.3f, hR = 0.3f,
                            viewType = 1,
                            resId = R.drawable.q1_apple,
                            order = arrayMapOf(1 to null),
                            interactive = 0
                        ),

                        // 甜甜圈（位置在右上方）
                        GameView(
                            id = 1,
                            xR = 0.6f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q1_doughnut,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),

                        // 香蕉（位置在左下角）
                        GameView(
                            id = 2,
                            xR = 0.1f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q1_banana,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),
                        // 甜瓜（位置右下）
                        GameView(
                            id = 3,
                            xR = 0.6f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q1_mellon,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        )
                    ),
                    answer = arrayMapOf(
                        0 to GameViewTarget(
                            1,
                        )
                    )
                )

                // 第二题配置
                val d2 = GameConfigBean(
                    id = "2",
                    title = R.string.subject_2,
                    tips = R.string.tip_2,
                    views = arrayListOf(
                        // 汉堡（位置在左上方）
                        GameView(
                            id = 0,
                            xR = 0.1f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 0
                        ),

                        // 汉堡2
                        GameView(
                            id = 1,
                            xR = 0.4f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 1
                        ),

                        // 汉堡3
                        GameView(
                            id = 2,
                            xR = 0.7f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 1
                        ),
                        // 汉堡4
                        GameView(
                            id = 3,
                            xR = 0.7f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 1
                        ),
                        // 汉堡5
                        GameView(
                            id = 4,
                            xR = 0.25f, yR = 0.4f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 1
                        ),
                        // 汉堡6
                        GameView(
                            id = 5,
                            xR = 0.65f, yR = 0.4f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q2_hamb,
                            order = arrayMapOf(5 to null),
                            interactive = 1
                        ),
                        GameView(
                            id = 6,
                            xR = 0f, yR = 0.6f, wR = -1f, hR = 0.4f,
                            viewType = 0,
                            order = arrayMapOf(6 to null, 1 to null),
                            interactive = 0
                        )
                    ),
                    answer = arrayMapOf(
                        6 to GameViewTarget(
                            6,
                            input = "6"
                        )
                    )
                )

                // 第三题配置
                val d3 = GameConfigBean(
                    id = "3",
                    title = R.string.subject_3,
                    tips = R.string.tip_3,
                    views = arrayListOf(
                        GameView(
                            id = 0,
                            xR = 0.1f, yR = 0.1f, wR = 0.3f, hR = 0.3f,
                            viewType = 1,
                            resId = R.drawable.q3_qrrow,
                            order = arrayMapOf(1 to null),
                            interactive = 0
                        ),

                        GameView(
                            id = 1,
                            xR = 0.6f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q3_sexangle,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),

                        GameView(
                            id = 2,
                            xR = 0.1f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q3_cycle,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),
                        GameView(
                            id = 3,
                            xR = 0.6f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q3_cross,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        )
                    ),
                    answer = arrayMapOf(
                        2 to GameViewTarget(
                            1
                        )
                    )
                )

                // 第四题配置
                val d4 = GameConfigBean(

                    id = "4",
                    title = R.string.subject_4,
                    tips = R.string.tip_4,
                    views = arrayListOf(
                        GameView(
                            id = 0,
                            xR = 0.1f, yR = 0.1f, wR = 0.3f, hR = 0.3f,
                            viewType = 1,
                            resId = R.drawable.q4_ice,
                            order = arrayMapOf(1 to null),
                            interactive = 0
                        ),

                        // 蛋糕
                        GameView(
                            id = 1,
                            xR = 0.6f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q4_cake,
                            order = arrayMapOf(1 to null, 5 to null),
                            interactive = 1
                        ),

                        // 苹果（位置在左下角）
                        GameView(
                            id = 2,
                            xR = 0.1f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q4_apple,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),
                        GameView(
                            id = 3,
                            xR = 0.6f, yR = 0.5f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q4_jitui,
                            order = arrayMapOf(1 to null),
                            interactive = 1
                        ),
                        GameView(
                            id = 4,
                            xR = 0.566f, yR = 0.23f, wR = 0.25f, hR = 0.1f,
                            viewType = 1,
                            resId = R.drawable.q4_plate,
                            order = arrayMapOf(1 to null),
                            interactive = 0
                        )
                    ),
                    answer = arrayMapOf(
                        4 to GameViewTarget(
                            1,
                        )
                    )
                )
                // 第五题配置
                val d5 = GameConfigBean(

                    id = "5",
                    title = R.string.subject_5,
                    tips = R.string.tip_5,
                    views = arrayListOf(
                        GameView(
                            id = 0,
                            xR = 0.1f, yR = 0.1f, wR = 0.1f, hR = 0.1f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 0
                        ),

                        GameView(
                            id = 1,
                            xR = 0.5f, yR = 0.1f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        ),

                        GameView(
                            id = 2,
                            xR = 0.3f, yR = 0.2f, wR = 0.05f, hR = 0.05f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        ),
                        GameView(
                            id = 3,
                            xR = 0.05f, yR = 0.5f, wR = 0.1f, hR = 0.1f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        ),
                        GameView(
                            id = 4,
                            xR = 0.6f, yR = 0.5f, wR = 0.1f, hR = 0.1f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        ),
                        GameView(
                            id = 5,
                            xR = 0.35f, yR = 0.6f, wR = 0.2f, hR = 0.2f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        ),
                        GameView(
                            id = 6,
                            xR = 0.7f, yR = 0.6f, wR = 0.05f, hR = 0.05f,
                            viewType = 1,
                            resId = R.drawable.q5_bubble,
                            order = arrayMapOf(1 to null, 5 to GameViewTarget(
                                5,
                                events = arrayListOf(
                                    GameEvent(
                                        event = 1,
                                        x = 0f,
                                        y = 0f
                                    )
                                )
                            ).toSingleList()),
                            interactive = 1
                        )


                    ),
                    answer = arrayMapOf(
                        0 to GameViewTarget(
                            1,
                        )
                    )
                )
                // Questions 1 to 5, in list order. Answer keys refer to view ids inside the same
                // config, such as 6 in question 2, the only view there without a resId, so
                // renumbering views means updating answer as well. In question 2, six views share
                // q2_hamb and the answer target carries input "6". In question 5, every bubble
                // view repeats the same order map, whose target 5 holds one event of type 1 at (0,
                // 0).
                return arrayListOf(d1, d2, d3, d4, d5)
            }

            "brain_game_2" -> {
                // Only list position decides question order here. The inline config with id "8"
                // therefore sits third, between the factory calls named for levels 7 and 9, and it
                // has a single non-interactive pallet view that is also its answer key.
                return arrayListOf(
                    GameLevelConfigs.createLevel6Config(),
                    GameLevelConfigs.createLevel7Config(),
                    GameConfigBean(
                        id = "8",
                        title = R.string.subject_8,
                        tips = R.string.tip_8,
                        views = arrayListOf(
                            GameView(
                                id = 0,
                                xR = 0.2f, yR = 0.2f, wR = 0.6f, hR = 0.6f,
                                viewType = 1,
                                resId = R.drawable.q8_pallet,
                                order = arrayMapOf(1 to null),
                                interactive = 0
                            )
                        ),
                        answer = arrayMapOf(
                            0 to GameViewTarget(
                                1,
                            )
                        )
                    ),
                    GameLevelConfigs.createLevel9Config(),
                    GameLevelConfigs.createLevel10Config(),

                    )
            }

            "brain_game_3" -> {
                // This branch only delegates to GameLevelConfigs, as do the branches for
                // brain_game_4 and brain_game_5; call order is question order.
                return arrayListOf(
                    GameLevelConfigs.createLevel11Config(),
                    GameLevelConfigs.createLevel12Config(),
                    GameLevelConfigs.createLevel13Config(),
                    GameLevelConfigs.createLevel14Config(),
                    GameLevelConfigs.createLevel15Config()
                )
            }

            "brain_game_4" -> {
                // Five factory configs, in call order.
                return arrayListOf(
                    GameLevelConfigs.createLevel16Config(),
                    GameLevelConfigs.createLevel17Config(),
                    GameLevelConfigs.createLevel18Config(),
                    GameLevelConfigs.createLevel19Config(),
                    GameLevelConfigs.createLevel20Config()
                )
            }

            "brain_game_5" -> {
                // Five factory configs, in call order.
                return arrayListOf(
                    GameLevelConfigs.createLevel21Config(),
                    GameLevelConfigs.createLevel22Config(),
                    GameLevelConfigs.createLevel23Config(),
                    GameLevelConfigs.createLevel24Config(),
                    GameLevelConfigs.createLevel25Config()
                )
            }

            "brain_game_6" -> {
                // Built by helper functions called without a receiver; the list order is the
                // question order.
                return arrayListOf(
                    getSubject26(),
                    getSubject27(),
                    getSubject28(),
                    getSubject29(),
                    getSubject30(),
                )
            }

            "brain_game_7" -> {
                // Same role as the branch above, but the helpers use the buildSubjectNNConfig
                // naming instead of getSubjectNN.
                return arrayListOf(
                    buildSubject31Config(),
                    buildSubject32Config(),
                    buildSubject33Config(),
                    buildSubject34Config(),
                    buildSubject35Config(),
                )
            }

            "brain_game_8" -> {
                // Last quiz with questions; its five helpers follow the getSubjectNN naming again.
                return arrayListOf(
                    getSubject36(),
                    getSubject37(),
                    getSubject38(),
                    getSubject39(),
                    getSubject40(),
                )
            }
        }

        // Fallback for any id that no branch matched; a new empty list, never null.
        return arrayListOf()
    }

    /**
     * Wraps every catalog entry, including the 9999 placeholder, in one QuizzesListBean with
     * category "brain". The ArrayList copy means adding or removing items does not alter the
     * cached map. The items are still the same bean instances, though, so changing a field on one
     * changes the catalog for later callers too.
     */
    fun createQuizzesList(): QuizzesListBean {
        val quizzesListBean = QuizzesListBean()
        quizzesListBean.category_id = "brain"
        quizzesListBean.quizzes = ArrayList(quizListContent.values)
        return quizzesListBean
    }

    /**
     * Number of hints stored in MMKV, or 3 when the key has never been written; this object only
     * reads it.
     */
    fun getTipsAmount(): Int {
        return MMKV.defaultMMKV().getInt("key_game_tips_amount", 3)
    }

    /**
     * Tests the prefix only, so "brain_game_abc" passes here but makes parseLevel throw.
     */
    fun isBrainGameQuiz(quizId: String) = quizId.startsWith("brain_game_")

    /**
     * Matches any id starting with "brain": "brain" and "brain_game_1" both pass, and so would
     * "brainy".
     */
    fun isBrainCategory(categoryId: String) = categoryId.startsWith("brain")

    /**
     * 要求升级到的关数大于当前已通过关数
     */
    fun isLevelLocked(id: String) = MMKV.defaultMMKV().getInt("key_game_level", 1) < parseLevel(id)

    /**
     * Uses the same key and default as isLevelLocked. With nothing stored the level is 1, so only
     * brain_game_1 counts as unlocked. With 3 stored, brain_game_3 is open and brain_game_4 is
     * locked.
     */
    fun getGameLevel() = MMKV.defaultMMKV().getInt("key_game_level", 1)

    /**
     * Hours left before a timed quiz opens, counted from the time saved by setListShowTime.
     * Despite the parameter name, the value goes through parseLevel, so it must be a
     * "brain_game_N" id or a plain number; passing "brain" throws NumberFormatException.
     */
    fun getRemainingHours(categoryId: String): Long {
        val level = parseLevel(categoryId)
        // Levels below 7 and the 9999 placeholder never wait.
        if (level < 7 || level == 9999) return 0L
        // Reads the key directly instead of calling getListShowTime, with the same key and
        // default. With no stored time, the elapsed span is the hours since the epoch, so the
        // check below returns 0.
        val showTime = MMKV.defaultMMKV().decodeLong("key_game_list_show_time", 0L)
        // Whole hours by integer division, so 47 h 59 min counts as 47.
        val elapsedHours = (System.currentTimeMillis() - showTime) / 3600000
        // Past 48 hours every level is open. At exactly 48 hours the formula below still runs, and
        // level 8 then gets 48 − 48 = 0.
        if (elapsedHours > 48) {
            return 0L
        }
        // Each level from 7 on adds one day: level 7 → 24, level 8 → 48. Example: level 8 shown 10
        // hours ago gives 48 − 10 = 38, while level 7 after 30 hours gives −6, which is clamped to
        // 0.
        val unlockPoint = (level - 7 + 1) * 24
        return (unlockPoint - elapsedHours).coerceAtLeast(0L)
    }

    /**
     * Turns "brain_game_12" into 12 and "7" into 7. Any other non-numeric input, such as "brain"
     * or a bare "brain_game_", makes toInt throw NumberFormatException.
     */
    fun parseLevel(quizId: String): Int {
        if (quizId.startsWith("brain_game_")) {
            return quizId.substring("brain_game_".length).toInt()
        }
        return quizId.toInt()
    }

    /**
     * Builds a single-quiz bean from the catalog entry for quizId. An id missing from the map
     * leaves every copied field null and purchase false, while the outer quiz id and the category
     * are still set, so an unknown id does not fail here.
     */
    fun buildQuizContent(quizId: String): QuizContentBean {
        val quizContent = QuizContentBean()
        val content = quizListContent[quizId]
        // The outer id comes from the argument and the inner quiz_id from the catalog entry; they
        // differ only when the lookup misses, in which case the inner id is null.
        quizContent.setQuiz_id(quizId)
        val quiz = CommQuizBean()
        // The category is fixed to "brain" whatever quizId is, even for ids that isBrainGameQuiz
        // would reject.
        quiz.setCategory_id("brain")
        quiz.cover_img = content?.cover_img
        quiz.overview_img = content?.overview_img
        quiz.title = content?.title
        quiz.summary = content?.summary
        quiz.description = content?.description
        quiz.quiz_id = content?.quiz_id
        // The Elvis operator falls back to false when the entry is missing or its purchase is
        // null, as with the 9999 placeholder if its bean default is null.
        quiz.purchase = content?.purchase ?: false
        quizContent.quiz = quiz
        return quizContent
    }

    /**
     * Picks a string resource per quiz id. Null, the 9999 placeholder and any unknown id all get
     * R.string.congratulations.
     */
    @StringRes
    fun getResultMessage(quizId: String?): Int = when (quizId) {
        "brain_game_1" -> R.string.result_msg_1
        "brain_game_2" -> R.string.result_msg_2
        "brain_game_3" -> R.string.result_msg_3
        "brain_game_4" -> R.string.result_msg_4
        "brain_game_5" -> R.string.result_msg_5
        "brain_game_6" -> R.string.result_msg_6
        "brain_game_7" -> R.string.result_msg_7
        "brain_game_8" -> R.string.result_msg_8
        else -> R.string.congratulations
    }
}
