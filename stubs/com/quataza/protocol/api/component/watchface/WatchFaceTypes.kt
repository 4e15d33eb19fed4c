// Stands in for the Wear protocol SDK's watch faces (com.quataza.protocol.api.component.watchface): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.watchface

data class ImageWatchFace(var type: Int = 0, var position: Int = 0, var color: Int = 0, var imageWatchFaceList: List<Image> = emptyList()) {
    data class Image(var index: Int = 0, var name: String = "")
}

data class ImageWatchFaceParams(var width: Int = 0, var height: Int = 0, var maxCount: Int = 0)

data class WatchFaceParams(var width: Int = 0, var height: Int = 0, var maxCount: Int = 0)

data class WatchFace(var id: String = "", var version: String = "", var type: Int = 0)

data class WatchFaceFile(var id: String = "", var version: String = "", var fileName: String = "")

data class ImageWatchFaceRequest(var name: String = "")
