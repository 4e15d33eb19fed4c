/*
 * Immutable pair of a command code and its name, used for actions and scenes.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class AIAncActionState(
    val cmd: Int = 0, // 动作命令
    val name: String = "" // 动作名称
)
