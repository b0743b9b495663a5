package com.zalrelin.bottle.mvvm.bean

/**
 * One page of the home banner; type picks its layout.
 */
class BannerBean(var type: Int)
