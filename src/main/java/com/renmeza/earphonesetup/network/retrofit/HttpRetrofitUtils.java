package com.renmeza.earphonesetup.network.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.network.NetworkModeConstant;
import com.renmeza.earphonesetup.network.bean.HttpResult;
import com.renmeza.earphonesetup.network.cache.RxCache;
import com.renmeza.earphonesetup.network.cache.model.CacheMode;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's Retrofit clients: init sets up the OkHttp client, the setters choose the
 * headers (token, lang, sys_, app_version) and cookie handling, retrofit(baseUrl) builds the
 * Retrofit, and toObservable runs one call built with Builder and hands its data to the callback,
 * with the cache mode the call asks for.
 */
public class HttpRetrofitUtils {

    private Context context;
    private RxCache rxCache;
    private int maxPoolSize = 5;
    private long keepAliveSeconds = 300;
    private boolean readCookie;
    private boolean saveCookie;
    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    /**
     * maxPoolSizeAndKeepAlive: the connection pool size, then its keep-alive in seconds; values of
     * 0 or less keep the defaults. Only false is passed for setTrustAllCerts: certificates are
     * always checked.
     */
    public void init(Context applicationContext, boolean setTrustAllCerts, int... maxPoolSizeAndKeepAlive) {
        context = applicationContext;
        rxCache = new RxCache(applicationContext);
        if (maxPoolSizeAndKeepAlive.length > 0 && maxPoolSizeAndKeepAlive[0] > 0) {
            maxPoolSize = maxPoolSizeAndKeepAlive[0];
        }
        if (maxPoolSizeAndKeepAlive.length > 1 && maxPoolSizeAndKeepAlive[1] > 0) {
            keepAliveSeconds = maxPoolSizeAndKeepAlive[1];
        }
    }

    public HttpRetrofitUtils setReadCookie(boolean readCookie) {
        this.readCookie = readCookie;
        return this;
    }

    public HttpRetrofitUtils setSaveCookie(boolean saveCookie) {
        this.saveCookie = saveCookie;
        return this;
    }

    /**
     * The host name is verified as OkHttp does by default, whatever is passed.
     */
    public HttpRetrofitUtils setHostname(boolean hostname) {
        return this;
    }

    public HttpRetrofitUtils setToken(String token) {
        headers.put("Authorization", token);
        return this;
    }

    public HttpRetrofitUtils setLang(String lang) {
        headers.put("lang", lang);
        return this;
    }

    public HttpRetrofitUtils setModel(String model) {
        headers.put("sys_", model);
        return this;
    }

    public HttpRetrofitUtils setVersion(String version) {
        headers.put("app_version", version);
        return this;
    }

    public Retrofit retrofit(String baseUrl) {
        final Map<String, String> callHeaders = new HashMap<>(headers);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        if (saveCookie) {
                            synchronized (cookies) {
                                cookies.put(url.host(), new ArrayList<>(list));
                            }
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (cookies) {
                            List<Cookie> list = readCookie ? cookies.get(url.host()) : null;
                            return list != null ? list : new ArrayList<>();
                        }
                    }
                })
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : callHeaders.entrySet()) {
                        if (header.getValue() != null) {
                            builder.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Runs the call off the main thread and delivers on it. A result whose code is not 200 or
     * that has no data reaches onError as an ApiException.
     */
    public <T> void toObservable(Builder.CustomObservable<T> request, AbstractSimpleCallBack<T> callBack) {
        final String key = request.apiName + ":" + request.requestData;
        final boolean useCache = request.cacheMode == CacheMode.CACHE_AND_REMOTE_DISTINCT && rxCache != null;
        final Gson gson = new Gson();
        Observable<T> remote = request.source
                .map(result -> {
                    if (result.getCode() != 200) {
                        throw ApiException.handleException(result);
                    }
                    if (result.getData() == null) {
                        throw ApiException.handleException(new NullPointerException("data"));
                    }
                    return result.getData();
                });
        Observable<T> chain = remote;
        if (useCache) {
            // Stored as the data's class name, a line break, then its JSON.
            // An entry holding a list cannot be read back with its element types.
            final String loaded = rxCache.load(key, NetworkModeConstant.CACHE_TIME);
            final String cached = loaded != null && keepsTypes(loaded) ? loaded : null;
            Observable<T> fromCache = cached == null ? Observable.<T>empty()
                    : Observable.fromCallable(() -> {
                        int cut = cached.indexOf('\n');
                        return (T) gson.fromJson(cached.substring(cut + 1), Class.forName(cached.substring(0, cut)));
                    });
            chain = Observable.concat(fromCache.onErrorResumeNext(Observable.<T>empty()), remote.filter(data -> {
                String stored = data.getClass().getName() + "\n" + gson.toJson(data);
                // The fresh answer is kept, and shown only when it differs from the stored one.
                rxCache.save(key, stored);
                return !stored.equals(cached);
            }));
        }
        chain.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onNext, e -> callBack.onError(
                        e instanceof ApiException ? e : ApiException.handleException(e)));
    }

    private static boolean keepsTypes(String stored) {
        int cut = stored.indexOf('\n');
        try {
            return cut < 0 || !Collection.class.isAssignableFrom(Class.forName(stored.substring(0, cut)));
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    public static class Builder<T> {
        private final Observable<HttpResult<T>> source;

        public Builder(Observable<HttpResult<T>> source) {
            this.source = source;
        }

        public CustomObservable<T> setApiName(String apiName) {
            return new CustomObservable<>(source).setApiName(apiName);
        }

        /**
         * One call: its source, a name and the request text (which together key the cache), and
         * its cache mode.
         */
        public static class CustomObservable<T> {
            final Observable<HttpResult<T>> source;
            String apiName = "";
            String requestData = "";
            CacheMode cacheMode = CacheMode.NO_CACHE;

            CustomObservable(Observable<HttpResult<T>> source) {
                this.source = source;
            }

            public CustomObservable<T> setApiName(String apiName) {
                this.apiName = apiName;
                return this;
            }

            public CustomObservable<T> setRequestData(String requestData) {
                this.requestData = requestData;
                return this;
            }

            public CustomObservable<T> setCacheMode(CacheMode cacheMode) {
                this.cacheMode = cacheMode;
                return this;
            }
        }
    }
}
