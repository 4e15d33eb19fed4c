package com.renmeza.earphonesetup.http

/**
 * The JSON envelope of the watch and earphone Retrofit APIs: code 200 is success, msg the server's
 * message, data the payload.
 */
class ApiResult<T> {
    var code: Int? = null
    var msg: String? = null
    var data: T? = null
}
