// Stands in for the JL watch SDK entity BleAlipaySettings (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

class BleAlipaySettings : BleReadable()
