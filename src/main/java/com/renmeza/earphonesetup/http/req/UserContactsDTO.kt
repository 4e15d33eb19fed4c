/*
 * Holds one contact's identifier, phone and name as immutable strings, and can be Java-serialized.
 */
package com.renmeza.earphonesetup.http.req

import java.io.Serializable

data class UserContactsDTO(
    val identifier:String,
    val phone:String,
    val name:String
): Serializable
