// Stands in for the Wear protocol SDK's contacts (com.quataza.protocol.api.component.contact): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.contact

data class Contact(var name: String = "", var phone: String = "")

data class ContactLimit(var maxCount: Int = 0)
