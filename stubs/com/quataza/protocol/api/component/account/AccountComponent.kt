// Stands in for the Wear protocol SDK's account binding (com.quataza.protocol.api.component.account): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.account

import com.quataza.protocol.api.interfaces.ProtocolResponse

data class Account(var userId: String = "")

interface AccountComponent {
    fun setAccount(account: Account): ProtocolResponse<*>
}
