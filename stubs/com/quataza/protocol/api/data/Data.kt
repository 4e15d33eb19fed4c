// Stands in for the Wear protocol SDK's notifications and setting keys (com.quataza.protocol.api.data Notify,
// NotifyType, Constants): what the watch reports, and the switches the app can read.
package com.quataza.protocol.api.data

data class Notify<T>(val type: NotifyType, val data: T)

enum class NotifyType {
    SETTING_BATTERY, SETTING_PHONE_CONFIG, SETTING_CAMERA_CONTROL, SETTING_CAMERA_TAKE, SETTING_FIND_PHONE,
    SETTING_INCOMING_CALL_REJECT, SETTING_SCREEN_AUTO_LIGHT, ACCOUNT_RESET_NOTIFY, FITNESS_DATA_REFRESH,
    LOCATION_ENABLE_REQUEST, LOCATION_EPHEMERIS_REQUEST, LOCATION_FILE_MANAGER_REQUIRED, MENSTRUAL_UPDATE_DATA,
    MENSTRUAL_UPDATE_TIME, MUSIC_APP_STATUS, MUSIC_DEVICE_CONTROL, OTA_REQUEST_DOWNLOAD_ON_MOBILE,
    OTA_REQUEST_DOWNLOAD_ON_WIFI, OTA_REQUEST_NEW_VERSION, SPORT_DATA_SYNC, SPORT_FINISH_DATA, SPORT_REAL_TIME_DATA,
    SPORT_STATE_CHANGE_NOTIFY, WATCH_FACE_IMAGE_UPLOAD, WATCH_FACE_IMAGE_UPLOAD_ALL_COMPLETE, WEATHER_REQUEST
}

/** A switch of the watch and its key in the JSON that getSettingEnableState answers with. */
enum class Constants(val key: String) {
    KEY_NOTIFICATION_ENABLE("notificationEnable"),
    KEY_NOTIFICATION_INCOMING_ENABLE("incomingEnable")
}
