package com.zalrelin.bottle.mvvm.bean

import com.zalrelin.bottle.http.data.Result

/**
 * Base of the server answers that carry a status.
 */
open class BaseBean {
    var status_result: Result.StatusResult? = null
}
