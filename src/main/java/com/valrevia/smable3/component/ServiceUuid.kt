/*
 * Supplies one fixed UUID string that never changes between calls.
 */
package com.valrevia.smable3.component

internal object ServiceUuid : () -> String {
    override fun invoke(): String = "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
}
