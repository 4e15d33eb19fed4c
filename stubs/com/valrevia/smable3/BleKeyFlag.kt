// Stands in for the JL watch SDK's command flags (com.valrevia.smable3.BleKeyFlag).
package com.valrevia.smable3

enum class BleKeyFlag(val mBleKeyFlag: Int) {
    UPDATE(0x00), READ(0x10), READ_CONTINUE(0x11), CREATE(0x20), DELETE(0x30), RESET(0x40), NONE(0xFF)
}
