/*
 * Declares reading and writing the device contact list, and a query for the device's ContactLimit.
 * Only getContactList declares InterruptedException.
 */
package com.quataza.protocol.api.component.contact

import com.quataza.protocol.api.interfaces.ProtocolResponse

interface ContactComponent {


    fun setContactList(contacts: List<Contact>): ProtocolResponse<*>

    @Throws(InterruptedException::class)
    fun getContactList(): ProtocolResponse<List<Contact>>
    fun getContactLimit(): ProtocolResponse<ContactLimit>
}
