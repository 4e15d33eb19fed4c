package com.renmeza.earphonesetup.v2ui.activity

/**
 * Modes can nest through items, which defaults to null rather than an empty list.
 */
class AIAncMode(
    val name: String = "", // 当前配置的名称
    val modelID: Int = 0, // 模式ID
    val sceneID: Int = 0, // 场景ID
    val levelID: Int = 0, // 强度ID
    val minLevel: Int = 0, // 最小强度
    val maxLevel: Int = 0, // 最大强度
    val describe: String = "",// 当前配置的描述
    val imgBlack: String = "",// 黑色图标
    val imgWhite: String = "",// 白色图标
    val imgBlackCheck: String = "",// 选中状态的黑色图标
    val imgWhiteCheck: String = "",// 选中状态的白色图标
    val voiceCmdId: Int = 0, //语音指令下发，标识是哪个指令配置下来的
    val items: List<AIAncMode>? = null,
)
