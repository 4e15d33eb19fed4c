/*
 * Builds one shared OkHttp client and Retrofit instance in a static initializer and hands out
 * Retrofit proxies for the earphone service interfaces. Relative paths resolve against
 * HTTPApi.userUrl. Each request first passes a header interceptor that stamps content type, user
 * agent, the saved bearer token, language, country, platform and a fixed app version. It then
 * passes a logging interceptor. service() keeps one proxy per interface class, so later lookups
 * reuse it. Replies are parsed by Gson and returned as RxJava 2 types through an async call
 * adapter.
 */
package com.renmeza.earphonesetup.http;

import com.blankj.utilcode.util.StringUtils;
import com.renmeza.earphonesetup.http.service.IEarphoneService;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.renmeza.utils.logging.Level;
import com.renmeza.utils.logging.LoggingInterceptor;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EarPhoneAPI {
    /**
     * One Retrofit proxy per service interface class, shared by all callers; a concurrent map so
     * lookups from several threads do not corrupt it.
     */
    private static final Map<Class<? extends IApiService>, IApiService> mIApiService = new ConcurrentHashMap<>();


    private static final OkHttpClient mOkHttpClient;
    private static final Retrofit mRetrofit;

    /**
     * Connect, read and write limits are each 60 seconds.
     */
    private static final int DEFAULT_TIME_OUT = 60;//超时时长
    private static final int DEFAULT_READ_TIME_OUT = 60;//超时时长
    private static final int DEFAULT_WRITE_TIME_OUT = 60;//超时时长

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);


        // 添加请求头
        builder.addInterceptor(chain -> {
            // Request is immutable, so every header step builds a new copy and reassigns it.
            Request request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("User-Agent", "Android-XT-Water-Phone")
                    .build();
            // Token and language are read on every request, so a login, logout or language change
            // applies to the next call without rebuilding the client.
            String token = UserManager.getInstance().getSavedToken();
            String languageHead = LanguageUtil.getHttpHeaderLanguage();
            // A null or empty token sends no Authorization header, so the request goes out
            // unauthenticated.
            if (token!= null && !"".equals(token)){
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer "+token)
                        .build();
            }
            if (!StringUtils.isEmpty(languageHead)) {
                request = request.newBuilder()
                        .addHeader("lang", languageHead)
                        .build();
            }
            // The country comes from the device's default locale, e.g. "US" for en_US; a locale
            // with no country gives an empty value.
            request = request.newBuilder()
                    .addHeader("country", Locale.getDefault().getCountry())
                    .build();
            request = request.newBuilder()
                    .addHeader("sys_","android")
                    .build();
            request = request.newBuilder()
                    .addHeader("app_version", "4.0.7_698")
                    .build();
            // Only this rebuilt request continues down the chain; the original one is dropped.
            return chain.proceed(request);
        });

        // 添加日志拦截器
        builder.addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false)
                        .setLevel(Level.BASIC)
                        .log(4)
                        .request("EarHttp-Request")
                        .response("EarHttp-Response")
                        .build()
                );
        // Interceptors run in the order added, so the logging interceptor sees the request after
        // these headers are set.
        mOkHttpClient = builder.build();


        // Relative paths in service annotations resolve against this base URL; methods taking @Url
        // replace it per call.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HTTPApi.userUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }


    @SuppressWarnings("unchecked")
    public static <T extends IApiService> T service(Class<T> cls) {
        // The check and the put are separate steps, so two threads asking at once may each create
        // a proxy; the later put replaces the earlier one in the map.
        if (mIApiService.containsKey(cls)) {
            return (T) mIApiService.get(cls);
        }
        T service = mRetrofit.create(cls);
        mIApiService.put(cls, service);
        return service;
    }

    /**
     * Shortcut returning the cached IEarphoneService proxy.
     */
    public static IEarphoneService getEarphoneService() {
        return service(IEarphoneService.class);
    }




}
