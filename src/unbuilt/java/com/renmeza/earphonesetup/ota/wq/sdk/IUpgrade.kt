/*
 * Declares how an upgrade driver receives its starting OTA state.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

interface IUpgrade {
    fun initState(otaState: UpgradeOTAState)
}
