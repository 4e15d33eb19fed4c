// Stands in for small enums of the JL watch SDK entity package (com.valrevia.smable3.entity): SG test types,
// AI image resolutions (a bit mask), music commands and the music control attributes.
package com.valrevia.smable3.entity

enum class SGTestType(val type: Int) {
    ENTER(0), EXIT(1);

    companion object {
        fun of(type: Int) = entries.firstOrNull { it.type == type } ?: ENTER
    }
}

enum class AIImageResolution(val value: Int) {
    R_240(0), R_320(1), R_480(2), R_720(3);

    companion object {
        fun fromMask(mask: Int): List<AIImageResolution> = entries.filter { (mask shr it.value) and 1 != 0 }
    }
}

enum class MusicCommand(val mCommand: Int) {
    PLAY(0), PAUSE(1), TOGGLE(2), NEXT(3), PRE(4), VOLUME_UP(5), VOLUME_DOWN(6), UNKNOWN(0xFF);

    companion object {
        fun of(command: Int) = entries.firstOrNull { it.mCommand == command } ?: UNKNOWN
    }
}

enum class MusicEntity(val mEntity: Int) { PLAYER(0), QUEUE(1), TRACK(2) }

enum class MusicAttr(val mAttr: Int) {
    PLAYER_NAME(0), PLAYER_PLAYBACK_INFO(1), PLAYER_VOLUME(2), TRACK_ARTIST(0), TRACK_ALBUM(1), TRACK_TITLE(2), TRACK_DURATION(3)
}

enum class PlaybackState(val mState: Int) { PAUSED(0), PLAYING(1), REWINDING(2) }
