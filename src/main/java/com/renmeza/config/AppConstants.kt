/*
 * Shared string keys for preferences, intent extras and disk cache entries, plus the numeric dial
 * style types that getCacheKey turns into cache keys.
 */
package com.renmeza.config

object AppConstants {

    object SPKey {
        const val SP_DELAY = "delay"
        const val SP_DELAY_TIME = "delay_time"
        const val SP_BLE_PHONE = "ble_phone"
        const val SP_BLE_ADDRESS = "BleMAC"
        const val SP_DIAL_TOTAL = "total"
        const val SP_QUICK_REPLY = "quick_reply"     //快捷回复
    }

    /**
     * ShareWebActivity reads its title from ID and its url from KEY.
     */
    object IntentKey {
        const val ID = "Id"
        const val KEY = "KEY"
        const val TYPE = "type"
        const val DATA = "data"
    }

    /**
     * Entries written by saveCacheListData live for 3600 * 24 * 3 = 259200 seconds.
     */
    object CacheKey {
        /**
         * 缓存时间3天
         */
        const val CACHE_SAVE_TIME_SECONDS = 3600 * 24 * 3

        /**
         * 缓存手表所有在线表盘
         */
        const val CACHE_WATCH_DIAL_ALL = "cache_watch_dial_all"

        /**
         * 缓存手表数据在线表盘
         */
        const val CACHE_WATCH_DIAL_DATA = "cache_watch_dial_data"

        /**
         * 缓存手表艺术现代在线表盘
         */
        const val CACHE_WATCH_DIAL_ART_MODERN = "cache_watch_dial_art_modern"

        /**
         * 缓存手表经典数字在线表盘
         */
        const val CACHE_WATCH_DIAL_CLASSIC = "cache_watch_dial_classic"

        /**
         * 缓存手表炫技战斗在线表盘
         */
        const val CACHE_WATCH_DIAL_ATTACK = "cache_watch_dial_attack"

        /**
         * 缓存手表运动户外在线表盘
         */
        const val CACHE_WATCH_DIAL_SPORTS = "cache_watch_dial_sports"

        /**
         * Style 1 maps to the art_modern key, 3 to classic, 4 to attack and 5 to sports. A style
         * of 0, 2 or any other value falls back to cache_watch_dial_all, and no type yields
         * CACHE_WATCH_DIAL_DATA.
         */
        fun getCacheKey(type: Int): String =
            when (type) {
                WatchDialType.WATCH_DIAL_ART_MODERN -> CACHE_WATCH_DIAL_ART_MODERN
                WatchDialType.WATCH_DIAL_ATTACK -> CACHE_WATCH_DIAL_ATTACK
                WatchDialType.WATCH_DIAL_CLASSIC -> CACHE_WATCH_DIAL_CLASSIC
                WatchDialType.WATCH_DIAL_SPORTS -> CACHE_WATCH_DIAL_SPORTS
                else -> CACHE_WATCH_DIAL_ALL
            }
    }

    /**
     * No constant here uses the value 2.
     */
    object WatchDialType {
        const val WATCH_DIAL_ALL = 0
        const val WATCH_DIAL_ART_MODERN = 1
        const val WATCH_DIAL_CLASSIC = 3
        const val WATCH_DIAL_ATTACK = 4
        const val WATCH_DIAL_SPORTS = 5
    }
}
