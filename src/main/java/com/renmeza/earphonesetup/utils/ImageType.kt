/*
 * Image identifiers; the chosen value goes into the OTA header as a four-byte int.
 */
package com.renmeza.earphonesetup.utils

enum class ImageType(val value: Int) {
    TONE(0x90),
    THEME0(0x91),
    THEME1(0x92),
    THEME2(0x93),
    THEME3(0x94),
    THEME4(0x95),
    THEME5(0x96),
    THEME6(0x97)
}
