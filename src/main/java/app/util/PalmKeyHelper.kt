package app.util

import app.analysis.util.getApp
import com.test.seekme.R
import kotlin.random.Random

object PalmKeyHelper {
    /** Label of a palm key: type 1001 follows the birth month of [birthday] ("MM-dd"), else a random pick. */
    fun getPalmCbKey(type: Int, birthday: String): String {
        val labels = getApp().resources.getStringArray(
            when (type) {
                1001 -> R.array.palm_key_1001
                1002 -> R.array.palm_key_1002
                else -> R.array.palm_key_1003
            }
        )
        val month = birthday.substringBefore('-').toIntOrNull()
        return if (type == 1001 && month != null && month in 1..12) labels[month - 1] else labels[Random.nextInt(labels.size)]
    }
}
