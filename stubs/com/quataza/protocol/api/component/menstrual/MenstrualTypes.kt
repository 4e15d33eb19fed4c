// Stands in for the Wear protocol SDK's menstrual cycle data (com.quataza.protocol.api.component.menstrual): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.menstrual

data class MenstrualConfig(var enable: Int = 0, var menstrualRemind: Int = 0, var ovulationRemind: Int = 0, var ovulationDayRemind: Int = 0, var ovulationEndRemind: Int = 0)

data class MenstrualCycleData(
    var historyCycleSize: Int = 0,
    var futureCycleSize: Int = 0,
    var menstrualList: List<Menstrual> = emptyList(),
    var updateTime: Int = 0,
    var duration: Int = 0,
    var cycle: Int = 0
) {
    data class Menstrual(
        var menstrualStart: Int = 0,
        var menstrualEnd: Int = 0,
        var ovulationStart: Int = 0,
        var ovulationEnd: Int = 0,
        var cycle: Int = 0,
        var isManual: Int = 0
    )
}

data class MenstrualNotify(var futureCycleSize: Int = 0, var historyCycleSize: Int = 0)
