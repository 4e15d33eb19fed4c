/*
 * Holds the cache lifetime constant and the API base URL, which can be overridden through the
 * "app.url.api" system property.
 */
package com.renmeza.earphonesetup.network;

public class NetworkModeConstant {

    public static final int CACHE_TIME = 2592000;//缓存时间30天

    //地址域名
    public static String API_URL = System.getProperty("app.url.api", "https://backend.example/");
}
