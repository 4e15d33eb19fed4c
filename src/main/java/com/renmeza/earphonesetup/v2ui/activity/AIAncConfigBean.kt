/*
 * One configuration: a fixed command id, name and description, plus nullable, reassignable lists
 * of actions, scenes and modes.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class AIAncConfigBean(
    val cmdid: Int = 0,// 配置命令
    val name: String = "",
    val desc: String = "",
    var  actionList:ArrayList<AIAncActionState>? = null,
    var  sceneList:ArrayList<AIAncActionState>? = null,
    var configs:ArrayList<AIAncMode>? = null,
)
