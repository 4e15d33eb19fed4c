package com.renmeza.config

import com.renmeza.earphonesetup.http.res.DialOnLineVO
import java.io.Serializable

/**
 * 缓存表盘视频列表数据
 */
data class DialOnLineDataCache(val DialOnLineList: List<DialOnLineVO>, val total: Int) : Serializable
