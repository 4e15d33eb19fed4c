// Stands in for the Wear protocol SDK's alarm and reminder settings (com.quataza.protocol.api.component.alarm): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.alarm

data class Reminder(var index: Int = 0, var enable: Int = 0, var hour: Int = 0, var minute: Int = 0, var cycle: Int = 0, var content: String = "")

data class DrinkingWater(var enable: Int = 0, var startTime: Int = 0, var endTime: Int = 0, var interval: Int = 0)

data class HandWashing(var enable: Int = 0, var startTime: Int = 0, var endTime: Int = 0, var interval: Int = 0)

data class MedicineReminder(var enable: Int = 0, var times: List<Int> = emptyList())

data class SleepReminder(var enable: Int = 0, var hour: Int = 0, var minute: Int = 0)
