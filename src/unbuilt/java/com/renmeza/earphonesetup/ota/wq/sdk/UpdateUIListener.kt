package com.renmeza.earphonesetup.ota.wq.sdk

/**
 * What an upgrade reports to its screen: a message code (progress, finish, failure ...) and what
 * goes with it.
 */
interface UpdateUIListener {
    fun updateUI(message: Int, obj: Any? = null)
}
