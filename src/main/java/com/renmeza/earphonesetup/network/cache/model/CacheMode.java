package com.renmeza.earphonesetup.network.cache.model;

/**
 * NO_CACHE asks the server only; CACHE_AND_REMOTE_DISTINCT shows the stored answer first, then the
 * server's when it differs, and stores it.
 */
public enum CacheMode {
    NO_CACHE,
    CACHE_AND_REMOTE_DISTINCT
}
