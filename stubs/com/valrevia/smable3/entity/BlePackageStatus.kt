// Stands in for the JL watch SDK entity BlePackageStatus (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

class BlePackageStatus : BleReadable()
