package com.renmeza.earphonesetup.http

/**
 * The JSON envelope of a paged list: code 200 is success, rows the page, total the count of all
 * rows.
 */
class ApiPageResult<T> {
    var code: Int = 0
    var msg: String? = null
    var rows: T? = null
    var total: Int = 0
}
