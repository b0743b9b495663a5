/*
 * Builds QuizInput objects tagged with their source: type 1 from a content bean and type 2 from a
 * solve contract. Both paths store the object as the contract in the input's extras, so
 * QuizContentBean is passed here as a QuizSolveContract. CartoonLauncher skips every input of type
 * 2.
 */
package app.quiz.input

import com.zalrelin.bottle.mvvm.bean.QuizContentBean
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizInput
import com.zalrelin.bottle.page.doquiz.basefunction.contract.QuizSolveContract
import com.zalrelin.bottle.page.doquiz.entrance.QuizPageEntrance

object QuizInputFactory {

  fun createFromBean(entrance: QuizPageEntrance, contentBean: QuizContentBean): QuizInput {
    return createInput(1, entrance, contentBean)
  }

  fun createFromContract(entrance: QuizPageEntrance, contract: QuizSolveContract): QuizInput {
    return createInput(2, entrance, contract)
  }

  // Builds an input of the given type and writes the contract into its extras
  fun createInput(
      type: Int,
      entrance: QuizPageEntrance,
      contract: QuizSolveContract
  ): QuizInput {
    return QuizInput().also { input ->
      input.type = type
      input.entrance = entrance
      QuizSolveContract.putContract(input.extras, contract)
    }
  }
}
