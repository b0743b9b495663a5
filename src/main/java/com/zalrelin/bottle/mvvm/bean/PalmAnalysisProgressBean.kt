package com.zalrelin.bottle.mvvm.bean

/**
 * One row of the palm analysis progress list: its text, its type (1001 title, 1002 step) and
 * whether it is still loading.
 */
class PalmAnalysisProgressBean(val hint: Int, val type: Int, var isLoading: Boolean)
