/*
 * Marker type bounding which interfaces the API factories create and cache.
 */
package com.renmeza.earphonesetup.http;

public interface IApiService {

}
