/*
 * Lazily created singleton that configures the shared HttpRetrofitUtils client and builds the
 * ApiService from it. init must run before any request method, since service stays null until then
 * and each request dereferences it. Each request method wraps one ApiService call in a Builder
 * carrying an API name, the request data and a cache mode, then passes it with the caller's
 * callback to toObservable.
 */
package com.renmeza.earphonesetup.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.network.cache.model.CacheMode;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.network.retrofit.HttpRetrofitUtils;
import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.HealthDateBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainRetrofitUtils extends HttpRetrofitUtils {

    /**
     * volatile so the double-checked creation below publishes a fully constructed instance to
     * other threads.
     */
    private volatile static MainRetrofitUtils mainRetrofitUtils;

    private  ApiService service;
    /**
     * The second null check inside the lock stops two threads that passed the first check from
     * each creating an instance.
     */
    public static MainRetrofitUtils getMainRetrofitUtils(){
        if(mainRetrofitUtils == null){
            synchronized (MainRetrofitUtils.class){
                if(mainRetrofitUtils == null){
                    mainRetrofitUtils = new MainRetrofitUtils();
                }
            }
        }
        return mainRetrofitUtils;
    }

    @Override
    public void init(Context applicationContext, boolean setTrustAllCerts, int... maxPoolSizeAndKeepAlive) {
        super.init(applicationContext, setTrustAllCerts,maxPoolSizeAndKeepAlive);
        // The saved token and language are read once here, so the header values passed on are
        // fixed when init runs.
        String token = UserManager.getInstance().getSavedToken();
        String lang = LanguageUtil.getHttpHeaderLanguage();
        service = setReadCookie(true).setSaveCookie(true)
                .setHostname(true).setToken("Bearer " + token)
                .setLang(lang)
                .setModel("android").setVersion("4.0.7_698")
                .retrofit(WatchHttpAPI.userUrl).create(ApiService.class);
    }

    /**
     * Null or empty input yields a null body instead of an empty JSON payload.
     */
    public static RequestBody getRequestBody(String route) {
        if(TextUtils.isEmpty(route)) return null;
        return RequestBody.create(route , MediaType.parse("application/json; charset=utf-8"));
    }

    //获取手表日志
    public void getWatchLog(JSONObject jsonObject,boolean needCache, AbstractSimpleCallBack<WatchDataBean> callBack){
        // needCache false means NO_CACHE; true means CACHE_AND_REMOTE_DISTINCT.
        CacheMode cacheMode = CacheMode.NO_CACHE;
        if(needCache){
            cacheMode = CacheMode.CACHE_AND_REMOTE_DISTINCT;
        }
        // The same JSON string is both sent as the body and recorded as the request data.
        Builder.CustomObservable<WatchDataBean> builder = new HttpRetrofitUtils.Builder<WatchDataBean>(service.getWatchUserLog(getRequestBody(jsonObject.toString())))
                .setApiName("getWatchLog")
                .setRequestData(jsonObject.toString())
                .setCacheMode(cacheMode);
        toObservable(builder,callBack);
    }

    //获取手表日志日期数据
    public void getWatchLogDate(JSONObject jsonObject, AbstractSimpleCallBack<HealthDateBean> callBack){
        // Unlike getWatchLog, this request always uses CACHE_AND_REMOTE_DISTINCT.
        CacheMode cacheMode = CacheMode.CACHE_AND_REMOTE_DISTINCT;
        Builder.CustomObservable<HealthDateBean> builder = new HttpRetrofitUtils.Builder<HealthDateBean>(service.getWatchUserLogDate(getRequestBody(jsonObject.toString())))
                .setApiName("getWatchLogDate")
                .setRequestData(jsonObject.toString())
                .setCacheMode(cacheMode);
        toObservable(builder,callBack);
    }

    //获取运动模式和活动数据
    public void getWatchSportActivityData(HashMap<String,String> hashMapo, AbstractSimpleCallBack<AllSportDataBean> callBack){


        Builder.CustomObservable<AllSportDataBean> builder = new HttpRetrofitUtils.Builder<AllSportDataBean>(service.getWatchSportActivityDate(hashMapo))
                .setApiName("getWatchSportActivityDate")
                .setRequestData(new Gson().toJson(hashMapo))
                .setCacheMode(CacheMode.CACHE_AND_REMOTE_DISTINCT);
        toObservable(builder,callBack);
    }





}
