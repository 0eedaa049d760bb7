package c.sh.lk.http

/**
 * The fields that every answer of the app's server carries; code 200 means success, and msg says
 * what went wrong otherwise.
 */
open class BaseResponseData {
    var code: Int = 0
    var msg: String = ""
}
