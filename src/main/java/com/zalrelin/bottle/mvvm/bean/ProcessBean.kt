package com.zalrelin.bottle.mvvm.bean

/**
 * A step or result of a face workflow: its code and what goes with it.
 */
class ProcessBean(val code: Int, val extra: Any?)
