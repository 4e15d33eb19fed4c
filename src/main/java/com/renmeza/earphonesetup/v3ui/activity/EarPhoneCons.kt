/*
 * Exposes a constant true flag through a Java-static accessor.
 */
package com.renmeza.earphonesetup.v3ui.activity

object EarPhoneCons {
    private val earProductV2:Boolean = true

    @JvmStatic
    fun isEarProductV2():Boolean{
        return earProductV2
    }
}
