// Stands in for the JL watch SDK entity BleMusicControl (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMusicControl(
    var mMusicEntity: MusicEntity = MusicEntity.PLAYER,
    var mMusicAttr: MusicAttr = MusicAttr.PLAYER_NAME,
    var mContent: String = ""
) : BleWritable()
