// Stands in for the Wear protocol SDK's firmware upgrade data (com.quataza.protocol.api.component.ota): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.ota

data class VersionConfig(var type: Int = 0, var version: String = "", var timestamp: Int = 0, var force: Int = 0)

data class UpgradeConfig(var version: String? = null, var size: Int = 0, var mode: UpgradeModeEnum = UpgradeModeEnum.FOREGROUND)

data class PackageHeader(var size: Int = 0)

data class DownLoadStatus(var progress: Int = 0, var status: DownLoadStatusEnum = DownLoadStatusEnum.DOWNLOADING, var mode: DownLoadModeEnum = DownLoadModeEnum.FOREGROUND)

enum class DownLoadStatusEnum { DOWNLOADING, SUCCESS, FAIL }

enum class DownLoadModeEnum { FOREGROUND, BACKGROUND }

enum class UpgradeModeEnum { SILENT, FOREGROUND }

enum class VersionErrorEnum { NONE, NETWORK, NO_NEW_VERSION }

data class DownloadNetwork(var type: Int = 0)

enum class AppUpgradeStatusEnum { ALLOW, REFUSE }
