/*
 * Opens the cartoon face capture page when a quiz qualifies for it and reports whether it did. The
 * caller gets false and carries on with the normal flow for a quiz that is not option-based, for
 * an input of type 2, or when no usable cartoon model can be parsed. It gets true only after the
 * capture page has been started with the quiz input and the purchase flag.
 */
package app.quiz.cartoon

import androidx.appcompat.app.AppCompatActivity
import app.analysis.util.buildStartIntent
import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.cartoon.CartoonFaceCaptureActivity
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.datamodel.CartoonModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CartoonLauncher {
  fun tryStartCartoon(
      activity: AppCompatActivity,
      input: QuizInput,
      quizContent: QuizContentBean
  ): Boolean {
    if (quizContent.quiz_type != "ACCORDING_OPTION") {
      return false
    }

    // Inputs of type 2 are built from an existing contract
    if (input.type == 2) {
      return false
    }

    // The first question's description holds a JSON list of cartoon models
    val questions = quizContent.quiz?.questions
    val description = questions?.let { it.firstOrNull() }?.description
    // isNullOrEmpty also covers a missing quiz, a null question list and an empty question list,
    // since each of these leaves description null.
    if (description.isNullOrEmpty()) {
      return false
    }

    try {
      val cartoonList: List<CartoonModel> =
          Gson().fromJson(description, object : TypeToken<List<CartoonModel>>() {}.type)
      // Only the first parsed model is used, and an empty JSON array ends in false. Malformed JSON
      // throws inside Gson, is printed by the catch, and also ends in false.
      val cartoonModel = cartoonList.firstOrNull()
      if (cartoonModel != null) {
        val pageIntent =
            buildStartIntent(CartoonFaceCaptureActivity::class.java, activity)
        input.writeToIntent(pageIntent)
        input.extras.putParcelable("key_option_cartoon_model", cartoonModel)
        input.extras.putBoolean("key_quiz_need_purchase", quizContent.needPurchase())
        activity.startActivity(pageIntent)
        return true
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }
}
