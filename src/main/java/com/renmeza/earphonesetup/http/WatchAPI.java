/*
 * Builds the watch side's own OkHttp client and Retrofit instance, separate from EarPhoneAPI's,
 * with 30 second limits. Relative paths resolve against WatchHttpAPI.userUrl. Requests carry the
 * same set of headers as the earphone client, added by an identical interceptor, and go through a
 * logging interceptor tagged "WatchAPI". service() caches one proxy per interface class. The
 * getters return the contacts, sports, menstrual and watch services from that cache. uploadGpxFile
 * wraps a local file as a multipart part and sends it through the sports service.
 */
package com.renmeza.earphonesetup.http;

import com.blankj.utilcode.util.StringUtils;
import com.renmeza.earphonesetup.http.res.UploadVO;
import com.renmeza.earphonesetup.http.service.IContactsService;
import com.renmeza.earphonesetup.http.service.IMenstrualService;
import com.renmeza.earphonesetup.http.service.ISportsService;
import com.renmeza.earphonesetup.http.service.IWatchService;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.utils.logging.Level;
import com.renmeza.utils.logging.LoggingInterceptor;

import io.reactivex.Observable;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WatchAPI {
    /**
     * This cache is separate from EarPhoneAPI's, so the same interface asked of each factory gives
     * two proxies with different base URLs.
     */
    private static final Map<Class<? extends IApiService>, IApiService> mIApiService = new ConcurrentHashMap<>();


    private static final OkHttpClient mOkHttpClient;
    private static final Retrofit mRetrofit;

    /**
     * Connect, read and write limits are each 30 seconds, half of the earphone client's.
     */
    private static final int DEFAULT_TIME_OUT = 30;//超时时长
    private static final int DEFAULT_READ_TIME_OUT = 30;//超时时长
    private static final int DEFAULT_WRITE_TIME_OUT = 30;//超时时长

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);


        // 添加请求头
        builder.addInterceptor(chain -> {
            // Request is immutable, so each header step builds and reassigns a new copy.
            Request request = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("User-Agent", "Android-XT-Water-Phone")
                    .build();
            // Token and language are read on each request, so a new login or language takes effect
            // on the very next call.
            String token = UserManager.getInstance().getSavedToken();
            String languageHead = LanguageUtil.getHttpHeaderLanguage();
            // A null or empty token means no Authorization header is sent.
            if (token!= null && !"".equals(token)){
                request = request.newBuilder()
                        .addHeader("Authorization", "Bearer "+token)
                        .build();
            }
            // An empty or null language value skips the "lang" header.
            if (!StringUtils.isEmpty(languageHead)) {
                request = request.newBuilder()
                        .addHeader("lang", languageHead)
                        .build();
            }
            // The country comes from the default locale, e.g. "DE" for de_DE, and is empty when
            // the locale has none.
            request = request.newBuilder()
                    .addHeader("country", Locale.getDefault().getCountry())
                    .build();
            request = request.newBuilder()
                    .addHeader("sys_","android")
                    .build();
            request = request.newBuilder()
                    .addHeader("app_version", "4.0.7_698")
                    .build();
            // The rebuilt request, not the original, is what goes to the network.
            return chain.proceed(request);
        });

        // 添加日志拦截器
        builder.addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false)
                        .setLevel(Level.BASIC)
                        .log(4)
                        .request("WatchAPI-Request")
                        .response("WatchAPI-Response")
                        .build()
                );
        // Header interceptor is added first, so logging sees the final headers.
        mOkHttpClient = builder.build();


        // Relative service paths resolve against this URL, and @Url arguments override it.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(WatchHttpAPI.userUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }


    @SuppressWarnings("unchecked")
    public static <T extends IApiService> T service(Class<T> cls) {
        // Check and put are not atomic; concurrent first calls may each create a proxy, and the
        // last one stored stays cached.
        if (mIApiService.containsKey(cls)) {
            return (T) mIApiService.get(cls);
        }
        // Retrofit.create validates the interface and returns a dynamic proxy; this happens only
        // on a cache miss.
        T service = mRetrofit.create(cls);
        mIApiService.put(cls, service);
        return service;
    }

    /**
     * Each getter returns the cached proxy for its interface.
     */
    public static IContactsService getContactsService() {
        return service(IContactsService.class);
    }

    public static ISportsService getSportsService() {
        return service(ISportsService.class);
    }

    public static IMenstrualService getMenstrualService() {
        return service(IMenstrualService.class);
    }

    public static IWatchService getWatchService() {
        return service(IWatchService.class);
    }

    /**
     * Retrofit Observables are cold, so nothing is sent until the result is subscribed.
     */
    public static Observable<ApiResult<UploadVO>> uploadGpxFile(File gpxFile) {
        ISportsService service = getSportsService();
        // The body streams the file when the request is written, so the file must still exist at
        // subscription time.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), gpxFile);
        // For a file named "run.gpx", this yields form field "file" with filename "run.gpx",
        // matching the @Part parameter of ISportsService.uploadGpxFile.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", gpxFile.getName(), requestFile);
        return service.uploadGpxFile(body);
    }


}
