/*
 * Menu entry with a fixed id, editable text and a separate index.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class WatchMemuBean(
    val id: Int,
    var msg: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var index = 0
}
