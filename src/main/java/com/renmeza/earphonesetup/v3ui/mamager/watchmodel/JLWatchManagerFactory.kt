/*
 * Creates a new JLWatchManager on every call, with no caching.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

internal object JLWatchManagerFactory : () -> JLWatchManager {
    override fun invoke(): JLWatchManager {
        return JLWatchManager()
    }

}
