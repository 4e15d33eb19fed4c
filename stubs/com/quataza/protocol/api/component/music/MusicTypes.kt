// Stands in for the Wear protocol SDK's music info (com.quataza.protocol.api.component.music): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.music

data class MusicInfo(var artist: String = "", var title: String = "", var status: Int = 0, var maxVolume: Int = 0, var curVolume: Int = 0)

data class MusicInfoNotify(var control: Int = 0, var volume: Int = 0)

data class LocalMusic(var id: Int = 0, var name: String = "")
