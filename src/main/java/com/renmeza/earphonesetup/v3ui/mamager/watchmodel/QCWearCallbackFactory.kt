/*
 * Builds a new QCWearCallback on each invoke, never a shared one.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

internal object QCWearCallbackFactory : () -> QCWearCallback {
    override fun invoke(): QCWearCallback {
        return QCWearCallback()
    }
}
