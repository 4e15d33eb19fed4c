/*
 * Generic event that carries an integer type code and an optional payload, which defaults to null.
 */
package com.renmeza.earphonesetup.event

data class BusEvent<T>(
    val type: Int,
    val data: T? = null,
)
