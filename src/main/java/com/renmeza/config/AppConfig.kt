/*
 * Stores dial list pages in the disk cache, keyed by style type and wrapped together with their
 * total count, and reads back either the list or the total for a given key.
 */
package com.renmeza.config

import com.blankj.utilcode.util.CacheDiskUtils
import com.renmeza.earphonesetup.http.res.DialOnLineVO
import java.io.Serializable

/**
 * 缓存表盘视频列表数据
 */
fun <T : Serializable> saveCacheListData(list: List<T>, total: Int = 0, styleType: Int = 0) {
    // An empty list, or one whose first item is not a DialOnLineVO, saves nothing. For style 1 the
    // entry goes to cache_watch_dial_art_modern and expires after the cache time.
    if (list.isNotEmpty() && list[0] is DialOnLineVO) {
        CacheDiskUtils.getInstance().put(
            AppConstants.CacheKey.getCacheKey(styleType),
            DialOnLineDataCache(list as List<DialOnLineVO>, total),
            AppConstants.CacheKey.CACHE_SAVE_TIME_SECONDS
        )
    }
}

/**
 * 获取缓存表盘视频列表数据
 */
fun <T : Serializable> getCacheListData(key: String): List<T>? =
    when (val data = CacheDiskUtils.getInstance().getSerializable(key)) {
        is DialOnLineDataCache? -> {
            data?.DialOnLineList as List<T>?
        }
        else -> {
            // A missing key gives null through the nullable type check above; a stored value of
            // another type gives an empty list.
            listOf()
        }
    }

/**
 * 获取缓存表盘视频列表总条数
 */
fun <T : Serializable> getCacheData(key: String): T? =
    when (val data = CacheDiskUtils.getInstance().getSerializable(key)) {
        is DialOnLineDataCache -> {
            data.total as T?
        }
        else -> {
            null
        }
    }
