/*
 * Lists the subscription entry points and derives numeric codes, labels and the startup check from
 * each constant's position.
 */
package app.pay

enum class SubEntrance {
    FIRST_STARTUP,
    NORMAL_STARTUP,
    PALM,
    QUIZ,
    KING,
    HEART,
    PALM_GUIDE,
    HEART_GUIDE,
    BRAIN,
    BABY,
    CARTOON,
    UNKNOWN;

    /**
     * Codes follow declaration order: PALM (ordinal 2) gives "3". Inserting or reordering
     * constants therefore changes every later code.
     */
    val codeString: String
        get() = (ordinal + 1).toString()

    val displayName: String
        get() = when (this) {
            FIRST_STARTUP -> "首次启动"
            NORMAL_STARTUP -> "非首次启动"
            PALM -> "手相"
            QUIZ -> "测试题"
            KING -> "皇冠"
            HEART -> "心跳"
            BRAIN -> "脑洞测试题"
            PALM_GUIDE -> "手相引导"
            HEART_GUIDE -> "心跳引导"
            BABY -> "宝宝"
            CARTOON -> "卡通模板"
            else -> "未知入口:${this}"
        }

    val groupCode: String
        get() = when {
            this == PALM_GUIDE || this == HEART_GUIDE -> "1"
            // Constants after HEART shift down by one, so BRAIN (ordinal 8) gives "7" and UNKNOWN
            // gives "10".
            ordinal > HEART.ordinal -> (ordinal - 1).toString()
            else -> codeString
        }

    val isStartup: Boolean
        get() = this == FIRST_STARTUP || this == NORMAL_STARTUP
}
