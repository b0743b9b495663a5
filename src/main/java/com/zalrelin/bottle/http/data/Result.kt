/*
 * Groups response data types: Result wraps an optional payload of type T, StatusResult and
 * ErrorMsg pair a code with a message, and the companion holds status values 0, 1 and -1.
 */
package com.zalrelin.bottle.http.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Result<T> {
    var data: T? = null

    @Keep
    class StatusResult {
        var status_code: String = ""
        var message: String = ""
        /**
         * A status_code of "200" with message "ok" prints as status_code=200, message=ok.
         */
        override fun toString(): String = StringBuilder("status_code=")
            .append(status_code)
            .append(", message=").append(
                message
            ).toString()
    }

    @Keep
    class ErrorMsg(val errorCode:Int,val errorMsg:String):Serializable{
        override fun toString(): String {
            return StringBuilder("error code = ").append(errorCode).append(", msg =").append(errorMsg).toString()
        }
    }

    companion object {
        val STATUS_OK = 0
        val STATUE_ERROR = 1
        val STATUS_UNKNOW = -1
    }
}
