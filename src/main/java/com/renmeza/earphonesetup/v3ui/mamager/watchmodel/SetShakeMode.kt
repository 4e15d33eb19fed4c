/*
 * Sends 1 for true and 0 for false to setCameraRequest; skipped without a setting component.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.quataza.protocol.WearExternalManager

internal suspend fun setShakeMode(isShake : Boolean){
    val status = if (isShake) 1 else 0
    WearExternalManager.getSettingComponent()?.setCameraRequest(status)
}
