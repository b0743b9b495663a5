/*
 * Holds fixed playlists of raw video ids for the subscribe page and picks one for a SubModel, and
 * maps each video to its title string. getVideosFor tries the entrance first. For a null or
 * startup entrance it uses the last campaign code, and only when TeldeVexHelper reports ready.
 */
package app.subscribe.page

import app.pay.SubEntrance
import app.pay.manager.TeldeVexHelper
import app.pay.manager.CampaignManager
import app.subscribe.SubModel
import com.test.seekme.R

/**
 * 订阅页面共享的视频/文案资源清单。
 */
object SubResources {

    // 默认视频顺序
    val defaultVideos = intArrayOf(
        R.raw.sub_video_palm,
        R.raw.sub_banner_baby,
        R.raw.sub_video_cartoon,
        R.raw.sub_banner_game,
        R.raw.sub_video_character
    )

    // 各入口或渠道对应的视频顺序
    val palmVideos = intArrayOf(
        R.raw.sub_video_palm,
        R.raw.sub_banner_baby,
        R.raw.sub_video_cartoon,
        R.raw.sub_banner_game,
        R.raw.sub_video_character
    )

    val babyOrder = intArrayOf(
        R.raw.sub_banner_baby,
        R.raw.sub_video_palm,
        R.raw.sub_video_cartoon,
        R.raw.sub_video_character,
        R.raw.sub_banner_game
    )

    val gameOrder = intArrayOf(
        R.raw.sub_banner_game,
        R.raw.sub_video_character,
        R.raw.sub_video_cartoon,
        R.raw.sub_video_palm,
        R.raw.sub_banner_baby
    )

    val cartoonOrder = intArrayOf(
        R.raw.sub_video_cartoon,
        R.raw.sub_banner_baby,
        R.raw.sub_video_palm,
        R.raw.sub_banner_game,
        R.raw.sub_video_character
    )

    /**
     * This is the only list with six entries. It puts sub_video_quiz first, so callers must not
     * assume every list has the same length.
     */
    val quizOrder = intArrayOf(
        R.raw.sub_video_quiz,
        R.raw.sub_video_character,
        R.raw.sub_banner_game,
        R.raw.sub_video_palm,
        R.raw.sub_banner_baby,
        R.raw.sub_video_cartoon
    )

    /**
     * 根据订阅入口决定视频播放顺序；启动入口或无入口时按渠道决定。
     */
    fun getVideosFor(model: SubModel): IntArray {
        val entrance = model.entrance
        // 有明确 entrance 时按入口决定
        if (entrance != null && !entrance.isStartup) {
            // Example: a non-startup QUIZ entrance returns quizOrder at once and ignores the
            // campaign. KING and any entrance not listed here get defaultVideos.
            return when (entrance) {
                SubEntrance.PALM -> palmVideos
                SubEntrance.QUIZ -> quizOrder
                SubEntrance.CARTOON -> cartoonOrder
                SubEntrance.KING -> defaultVideos
                SubEntrance.BABY -> babyOrder
                SubEntrance.BRAIN -> gameOrder
                else -> {
                    defaultVideos
                }
            }
        }

        // This point is reached only for a null entrance or a startup entrance.
        val encode = CampaignManager.lastCampaign
        val encodeReady = TeldeVexHelper.isReady()
        return when {
            // Readiness is checked before the campaign code, so an unready helper gives
            // defaultVideos even when lastCampaign is "baby".
            !encodeReady -> defaultVideos
            encode == "hand" -> palmVideos
            encode == "baby" -> babyOrder
            encode == "naodong" -> gameOrder
            encode == "cart" -> cartoonOrder
            else -> defaultVideos
        }
    }

    /**
     * 视频对应的标题资源 id。
     */
    fun getTitleRes(videoId: Int): Int = when (videoId) {
        // Any id not matched below, including one from outside these lists, falls back to the palm
        // title.
        R.raw.sub_video_palm -> R.string.sub_seek_title_palm
        R.raw.sub_video_cartoon -> R.string.sub_video_cartoon_title
        R.raw.sub_banner_baby -> R.string.sub_video_banner_baby
        R.raw.sub_banner_game -> R.string.sub_video_banner_game
        R.raw.sub_video_character -> R.string.sub_seek_title_result
        R.raw.sub_video_quiz -> R.string.sub_seek_title_quiz
        else -> R.string.sub_seek_title_palm
    }
}
