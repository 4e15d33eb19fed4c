package com.renmeza.earphonesetup.network.strategy;

import com.renmeza.earphonesetup.network.cache.RxCache;
import com.renmeza.earphonesetup.network.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * <p>Description  策略模式接口
 */
public interface IStrategy {
    /**
     * 对传入的事件加上缓存后再返回
     *
     * @param rxCache    RxCache
     * @param key        缓存key
     * @param eventKey   使用rx事件需要提供唯一key
     * @param time       数据过期时间
     * @param source     源Observable
     * @param returnType source的返回数据类型Type
     * @param <T>        返回类型
     * @return Observable<CacheResult < T>> T包装的CacheResult
     */
    <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, String eventKey, long time, Observable<T> source, Type returnType);
}
