/*
 * Each invoke returns a fresh QcWearWatchManager, not a cached instance.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

object QcWearWatchManagerFactory : () -> QcWearWatchManager {
    override fun invoke(): QcWearWatchManager {
        return QcWearWatchManager()
    }
}
