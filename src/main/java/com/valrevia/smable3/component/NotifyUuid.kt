/*
 * Returns one fixed UUID string, the same constant on every call.
 */
package com.valrevia.smable3.component

internal object NotifyUuid : () -> String {
    override fun invoke(): String = "6e400003-b5a3-f393-e0a9-e50e24dcca9e"
}
