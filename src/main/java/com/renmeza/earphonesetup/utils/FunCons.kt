package com.renmeza.earphonesetup.utils

/**
 * 按键功能命令号到功能名的对照（上报按键设置时带上 cmdName）。
 * 树里没有这张表的数据，所以为空：查不到时 cmdName 为 null，服务器只收到 cmd。
 */
object FunCons {
    val cmd: Map<Int, String> = emptyMap()
}
