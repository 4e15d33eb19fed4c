// Stands in for the Wear protocol SDK's device settings (com.quataza.protocol.api.component.setting): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.setting

data class Battery(var battery: Int = 0, var charging: Int = 0)

data class Language(var languageCurrent: String = "")

data class LanguageE(var language: Int = 0)

data class DeviceInfo(var deviceName: String = "", var systemVersion: String = "", var hardwareVersion: String = "", var serialNumber: String = "")

data class LengthUnit(var unit: Int = 0)

data class TimeClock(var utcTime: Int = 0, var timeZone: Int = 0, var timeZoneMinuteOffset: Int = 0)

data class TimeDisplay(var dateFormat: DateFormatEnum = DateFormatEnum.YYYY_MM_DD, var timeFormat: TimeFormatEnum = TimeFormatEnum.HOUR_24)

enum class DateFormatEnum { YYYY_MM_DD, MM_DD_YYYY, DD_MM_YYYY }

enum class TimeFormatEnum { HOUR_24, HOUR_12 }

data class HandSetInfo(var os: Int = 0, var sdkVersion: Int = 0, var appVersion: Int = 0)

data class AppPermission(var notification: Int = 0, var phone: Int = 0)

data class RejectMessage(var phone: String = "", var message: String = "")

data class RejectConfig(var index: Int = 0, var message: String = "")

data class WorldClock(var cityName: String = "", var timeZoneOffset: Int = 0)

data class SupportCommand(var serviceCommands: Map<Int, List<Int>> = emptyMap())
