// Stands in for the Wear protocol SDK's workout records and control (com.quataza.protocol.api.component.workout): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.workout

data class WorkoutRecord(var recordId: Int = 0, var recordIndex: Int = 0, var runIndex: Int = 0, var paceIndex: Int = 0)

data class RecordDetail(var recordList: MutableList<Record> = mutableListOf()) {
    data class Record(var timestamp: Int = 0, var heartRate: Int = 0, var speed: Int = 0, var step: Int = 0, var distance: Int = 0, var calorie: Int = 0)
}

data class WorkoutRealTimeDataNotify(
    var duration: Int = 0,
    var distance: Int = 0,
    var calorie: Int = 0,
    var pace: Int = 0,
    var speed: Int = 0,
    var avgSpeed: Int = 0,
    var heartRate: Int = 0,
    var step: Int = 0,
    var aerobicEffect: Int = 0,
    var anaerobicEffect: Int = 0,
    var cadence: Int = 0,
    var timeInfo: Int = 0
)

data class WorkoutFinishDataNotify(
    var workoutType: Int = 0,
    var startTime: Int = 0,
    var endTime: Int = 0,
    var duration: Int = 0,
    var step: Int = 0,
    var distance: Int = 0,
    var calorie: Int = 0
)

data class DeviceOperatorNotify(var operatorType: Int = 0, var workoutType: Int = 0)

data class DeviceOperator(var operatorType: Int = 0, var workoutType: Int = 0, var startTime: Int = 0, var monitorState: Int = 0)

data class DeviceOperatorConfig(
    var operator: Int = 0,
    var workoutType: Int = 0,
    var timestamp: Int = 0,
    var startTime: Int = 0,
    var targetInfo: TargetInfo = TargetInfo()
) {
    data class TargetInfo(var distance: Int = 0, var calories: Int = 0, var duration: Int = 0)
}

data class WorkoutRunData(var recordId: Int = 0, var cadenceList: List<Int> = emptyList(), var strideList: List<Int> = emptyList())

data class WorkoutSwimData(var recordId: Int = 0, var strokes: Int = 0, var laps: Int = 0)

data class WorkoutBloodOxygenData(var recordId: Int = 0, var values: List<Int> = emptyList())

data class WorkoutPace(var recordId: Int = 0, var paceList: List<Int> = emptyList())
