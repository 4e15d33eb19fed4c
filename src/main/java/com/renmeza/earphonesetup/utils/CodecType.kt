/*
 * Codec options; the int value is written as one byte in the theme header.
 */
package com.renmeza.earphonesetup.utils

enum class CodecType(val value: Int) {  MSBC(0), SBC(1) }
