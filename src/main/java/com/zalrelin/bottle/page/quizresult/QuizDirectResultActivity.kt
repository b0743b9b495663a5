package com.zalrelin.bottle.page.quizresult

/**
 * The result page opened straight in contract mode (launchDirect), with no reveal from a quiz page.
 */
class QuizDirectResultActivity : QuizResultActivity2()
