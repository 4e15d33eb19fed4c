package com.renmeza.earphonesetup.ota.wq.sdk.utils

/**
 * Orders scan results with OTA names first, then wq/wuqi names, then other names, with null names
 * last.
 */
object BluetoothCompare {

    /** 名字为null */
    private val NAME_NULL = 0
    /** 名字包含OTA */
    private val OTA = 1
    /** 名字包含wq */
    private val WQ = 2
    /** 名字不为null，不包含ota ，不包含wq */
    private val NOT_NULL = 3


    //0：各值相等；1：左侧置后；-1：左侧前置。排序结果 OTA < wq || wuqi < NOT_NULL < null
    private val nameSortConditionArray = arrayOf(
        intArrayOf(0,1,1,1),
        intArrayOf(-1,0,-1,-1),
        intArrayOf(-1,1,0,-1),
        intArrayOf(-1,1,1,0)
    )

    fun attachNameCompareValue(name1:String?, name2:String?,rssi:Short? = null,rssi1:Short? = null): Int{
        val nameValue1 = handleNameValue(name1)
        val nameValue2 = handleNameValue(name2)
        // Within the same name class a stronger signal (higher rssi) goes first. Equal rssi gives
        // 0.
        return if (nameValue1 == nameValue2 && rssi != null && rssi1 != null){
            if (rssi > rssi1) -1 else if (rssi < rssi1) 1 else 0
        }else{
            nameSortConditionArray[nameValue1][nameValue2]
        }
    }

    private fun handleNameValue(name: String?):Int{
        return when{
            name == null -> NAME_NULL
            // "ota" is tested before "wq", so a name containing both counts as OTA. All matches
            // ignore case.
            name.contains("ota",true) -> OTA
            name.contains("wq",true) || name.contains("wuqi",true) -> WQ
            else -> NOT_NULL
        }
    }


}
