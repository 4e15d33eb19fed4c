/*
 * A state whose progress and response handlers do nothing.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

class SingleOsOTAState : UpgradeOTAState() {
    override fun handlerProgress() {
    }

    override fun receiveDeblockingResponse(response: ByteArray) {
    }

}
