/*
 * Date pattern whose quoted 'Z' is literal text, not a time zone field.
 */
package com.renmeza.utils.gps

const val DATE_FORMAT_TZ = "yyyy-MM-dd'T'HH:mm:ss'Z'"
