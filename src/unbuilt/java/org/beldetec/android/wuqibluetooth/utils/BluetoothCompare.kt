/*
 * Sorts Bluetooth devices for display by name category: names containing "ota" come first, then
 * "wq" or "wuqi", then other names, then null names; within one category the stronger RSSI comes
 * first.
 */
package org.beldetec.android.wuqibluetooth.utils

/**
 * 自定义蓝牙列表展示的排序
 */

object BluetoothCompare {
    private const val OTA = 1
    private const val WQ = 2
    private const val NOT_NULL = 3
    private const val NAME_NULL = 0

    //按名称类别两两比较的结果，下标为handleNameValue的返回值
    private val nameSortConditionArray = arrayOf(
        intArrayOf(0, OTA, OTA, OTA),
        intArrayOf(-1, 0, -1, -1),
        intArrayOf(-1, 1, 0, -1),
        intArrayOf(-1, 1, 1, 0),
    )

    /**
     * A negative result puts name1 first. For example, ("OTA-1", "wq") looks up table[1][2] and
     * gets -1, and two plain names with rssi -40 and -70 also give -1.
     */
    fun attachNameCompareValue(name1: String?, name2: String?, rssi:Short? = null,rssi1:Short? = null): Int {
        val x = handleNameValue(name1)
        val y = handleNameValue(name2)
        return if (x == y) {
            if (rssi != null && rssi1 != null) {
                if (rssi > rssi1) -1 else if (rssi < rssi1) 1 else 0
            } else nameSortConditionArray[x][y]
        } else nameSortConditionArray[x][y]
    }


    private fun handleNameValue(name: String?): Int {
        return if (name == null) {
            NAME_NULL
        } else {
            when {
                // This test runs before the wq test, so a name containing both counts as OTA.
                name.contains("ota", true) -> OTA
                name.contains("wq", true) || name.contains("wuqi", true) -> WQ
                else -> NOT_NULL
            }
        }
    }
}
