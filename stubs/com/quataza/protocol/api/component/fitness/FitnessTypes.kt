// Stands in for the Wear protocol SDK's fitness data and settings (com.quataza.protocol.api.component.fitness): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.fitness

data class RemindConfig(var enable: Int = 0, var value: Int = 0)

data class MotionGoal(var step: Int = 0, var calorie: Int = 0, var distance: Int = 0)

data class MotionSummary(var step: Int = 0, var distance: Int = 0, var calorie: Float = 0f, var heartRate: Int = 0, var heartRateTime: Int = 0)

data class UserPhysicalInfo(var height: Int = 0, var weight: Int = 0, var gender: Int = 0, var birthday: Int = 0)

/** Motion samples from startTime on, each at an offset in minutes. */
data class MotionFrame(var startTime: Int = 0, var motionList: List<Motion> = emptyList()) {
    data class Motion(var offset: Int = 0, var step: Int = 0, var calorie: Int = 0, var distance: Int = 0, var heartRate: Int = 0, var bloodOxygen: Int = 0)
}

data class SciSleepFrame(var sciSleepList: List<SciSleep> = emptyList()) {
    data class SciSleep(
        var type: Int = 0,
        var enterSleepStamp: Int = 0,
        var exitSleepStamp: Int = 0,
        var deepSleep: Int = 0,
        var lightSleep: Int = 0,
        var eyeMove: Int = 0,
        var awake: Int = 0,
        var states: List<SleepState> = emptyList(),
        var times: Int = 0
    ) {
        /** A sleep stage (value) from timestamp on. */
        data class SleepState(var timestamp: Int = 0, var value: Int = 0)
    }
}

data class PaceZoneConfig(var zones: List<Int> = emptyList())

data class DailyHeartRate(var average: Int = 0, var max: Int = 0, var min: Int = 0)

data class StateFrame(var startTime: Int = 0, var states: List<Int> = emptyList())

data class StatusFrame(var startTime: Int = 0, var status: List<Int> = emptyList())
