/*
 * Wraps the watch-related endpoints of the app's server in static methods that build a URL,
 * headers and body and pass the call to one shared OkHttp client. Most public methods go through
 * one of the private senders: postUser for JSON bodies, postForm for form fields, and getTest or
 * getRequest for GET queries. Each sender adds language, country, platform and app-version
 * headers, plus a bearer token when one is saved. Each sender's callback parses the reply as JSON
 * and routes it by its code field: 200 goes to JsonCallback.onResponse, 401 posts a login-invalid
 * event on EventBus instead, and any other code goes to crashCallBack and then onFailure. A few
 * data queries go through MainRetrofitUtils instead, and the product-list request also downloads,
 * unpacks and caches a zip of product JSON.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.inuker.bluetooth.library.utils.MD5Utils;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.network.MainRetrofitUtils;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.utils.CrashCallBack;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.HealthDateBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportTargets;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.logging.Level;
import com.renmeza.utils.logging.LoggingInterceptor;
import com.renmeza.utils.thread.ThreadPoolUtil;
import com.yc.pedometer.utils.CalendarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lingala.zip4j.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from static fields, so every method is a static call. Results arrive
 * asynchronously on OkHttp's callback thread, not on the caller's thread.
 */
public class WatchHttpAPI {

    /**
     * Both switches are false, so the derived isTestMethod below is false as well.
     */
    public static final boolean isTestDeviceList = false;
    private static final boolean isTestServer = false;
    /**
     * Evaluates to false && false, which is false; it can only become true if both switches above
     * are turned on.
     */
    public static final boolean isTestMethod = isTestDeviceList && isTestServer;

    /**
     * Environment selectors as plain int codes: 1 for production, 2 for testing.
     */
    public static final int ENVIRONMENTAL_PRODUCTION = 1;                      //生产环境
    public static final int ENVIRONMENTAL_TESTING = 2;                         //测试环境

    //服务器地址
    public static String userUrl = System.getProperty("app.url.watch", "https://api.wearable.example/");
    /**
     * Tag used for the product-cache and checkLocalData log lines.
     */
    public static final String TAG = "HTTP_API";

    /**
     * Captured once, when the class is first loaded. It is used to read error strings and to
     * locate the cache directory for product zips.
     */
    private static Context mContext = MyApplication.getContext();
    /**
     * Content type for every postUser body, including the empty-string bodies sent by
     * findUserWactchHome and findWactchUserTarget.
     */
    private static final MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");//json类型

    //okHTTP
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new LoggingInterceptor.Builder()//构建器
                    .loggable(false)//是否开启日志打印
                    .setLevel(Level.BASIC)//打印的等级
                    .log(4) // 打印类型
                    .request("WatchHttpRequest")// request的Tag
                    .response("WatchHttpResponse")// Response的Tag
                    .build())
            .build();

    /**
     * 实现对Post的搭建
     *
     * @param fileList
     * @return
     */
    private static RequestBody getRequestBody(List<String> fileList) {
        // Builds one multipart body in which each path in fileList becomes its own part.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // An empty list gives a body with no file parts.
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            // Every part shares the form name "file" and carries the file's own name, so the
            // server receives a repeated field rather than numbered ones.
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));

        }
        // The files are read when the body is written, not here, so they must still exist when the
        // request is sent.
        return builder.build();
    }


    // 请求结果回调（是否成功，是否失败）
    public interface JsonCallback {

        /**
         * Called with -1 when the transport fails or the reply is not parseable JSON, and with the
         * server's own code and msg field for any code other than 200 or 401.
         */
        void onFailure(Call call, int error, String errorMsg);

        /**
         * Called only when the reply's code field is 200, with the whole parsed reply object, not
         * just its data field.
         */
        void onResponse(Call call, JSONObject jsonObject) throws IOException;
    }


    /**
     * Public, replaceable hook for failed replies. The senders pass it the URL, the body or
     * params, the log-safe headers and the raw reply whenever the code is neither 200 nor 401; the
     * default implementation does nothing.
     */
    public static CrashCallBack crashCallBack = new CrashCallBack() {
        @Override
        public void log(String info) {

        }
    };

    // 日志用的请求头，不含 Authorization
    private static String headersForLog(Request request) {
        // Rebuilds a copy of the headers without Authorization, so the bearer token is kept out of
        // log lines and out of the text sent to crashCallBack.
        return request.headers().newBuilder().removeAll("Authorization").build().toString();
    }

    /**
     * 提交json数据
     *
     * @param postUrl
     * @param postJSON
     * @param cb
     */
    protected static void postUser(String postUrl, String postJSON, JsonCallback cb) {
        // postUrl is a path relative to userUrl and may carry its own query string, as
        // findUserWactchHome does.
        final String fullUrl = userUrl + postUrl;
        // postJSON is sent exactly as given; an empty string yields an empty body that still has
        // the JSON content type.
        RequestBody body = RequestBody.create(TYPE_JSON, postJSON);
        Request.Builder requstBuilder = new Request.Builder();
        // The same language value is used for the lang header here; getTest also appends it to the
        // query string.
        String language = LanguageUtil.getHttpHeaderLanguage();
        requstBuilder.url(fullUrl)
                .addHeader("lang", language)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .post(body);
        // The token is read on every call, so a login or logout takes effect on the next request
        // without rebuilding the client.
        String token = UserManager.getInstance().getSavedToken();
        // Both a null and an empty token leave out the Authorization header entirely, rather than
        // sending "Bearer " with nothing after it.
        if (token != null && !TextUtils.isEmpty(token)) {
            requstBuilder.addHeader("Authorization", "Bearer " + token);
        }
        final Request request = requstBuilder.build();
        OkHttpClient okHttpClient = client;
        // enqueue returns at once; both overrides below run on OkHttp's worker thread, so UI work
        // done in cb must be posted to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.eTag("HTTP_API_USER", "postUser->" + "fullUrl:" + fullUrl + "\n" + "header->" + headersForLog(request) + "\n" + "jsonString->" + postJSON + "\n" + "onFailure" + e.getMessage());
                if (cb != null) {
                    // Transport failures such as timeouts or no connection report -1 with the
                    // localized network-error string.
                    cb.onFailure(call, -1, mContext.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in res for both the log line and
                // the JSON parse.
                String res = response.body().string();
                LogUtils.eTag("HTTP_API_USER", "postUser->" + "fullUrl:" + fullUrl + "\n" + "header->" + headersForLog(request) + "\n" + "jsonString->" + postJSON + "\n" + "onResponse:" + res);
                try {
                    JSONObject json = new JSONObject(res);
                    // getInt throws JSONException when the reply has no numeric code field; that
                    // path is reported as a server error below.
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (cb != null) {
                            cb.onResponse(call, json);
                        }
                    } else if (code == 401) {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    } else {
                        // The crash report and onFailure both happen only when cb is non-null, so
                        // a null cb also suppresses crashCallBack.
                        if (cb != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(request.url().toString())
                                    .append("\n")
                                    .append(postJSON)
                                    .append("\n")
                                    .append(headersForLog(request))
                                    .append("\n")
                                    .append(res);
                            String crash = sb.toString();
                            crashCallBack.log(crash);
                            // getString("msg") throws if msg is missing; the catch below then
                            // reports -1 with the server-error string instead.
                            cb.onFailure(call, code, json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // Covers both unparseable bodies and replies without a code or msg field.
                    if (cb != null) {
                        cb.onFailure(call, -1, mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /**
     * 提交表单数据
     *
     * @param url
     * @param params
     * @param cb
     */
    private static void postForm(String url, Map<String, String> params, JsonCallback cb) {
        // Same routing as postUser, but the fields are sent as application/x-www-form-urlencoded
        // pairs.
        final String fullUrl = userUrl + url;
        FormBody.Builder platFormBody = new FormBody.Builder();
        // Null or empty params produce an empty form body; the request is still sent.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Values are added as given; a null value in the map is not filtered out here.
                platFormBody.add(entry.getKey(), entry.getValue());
            }
        }
        String language = LanguageUtil.getHttpHeaderLanguage();
        RequestBody requestBody = platFormBody.build();
        Request.Builder requstBuilder = new Request.Builder();
        requstBuilder.url(fullUrl)
                .addHeader("lang", language)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .post(requestBody);
        String token = UserManager.getInstance().getSavedToken();
        if (token != null && !TextUtils.isEmpty(token)) {
            requstBuilder.addHeader("Authorization", "Bearer " + token);
        }
        final Request request = requstBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // Logging sits in its own try, so a failure while serializing params for the
                    // log cannot stop cb from being told about the failure.
                    LogUtils.eTag("HTTP_API_USER", "postForm->fullUrl:" + fullUrl + "\n" + "header->" + headersForLog(request) + "\nparams:" + new Gson().toJson(params) + "\nonFailure" + e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (cb != null) {
                    cb.onFailure(call, -1, mContext.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                // Defaults to an empty string, so the log line still builds if Gson throws.
                String params_str = "";
                try {
                    // Gson is used only for log and crash text; the wire format stays the form
                    // body built above.
                    params_str = new Gson().toJson(params);
                    LogUtils.eTag("HTTP_API_USER", "postForm->fullUrl:" + fullUrl + "\n" + "header->" + headersForLog(request) + "\nparams:" + params_str + "\nonResponse->" + res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (cb != null) {
                            cb.onResponse(call, json);
                        }
                    } else if (code == 401) {
                        // Same 401 handling as postUser: an event is posted and cb is not called.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    } else {
                        if (cb != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(request.url().toString())
                                    .append("\n")
                                    .append(new Gson().toJson(params))
                                    .append("\n")
                                    .append(headersForLog(request))
                                    .append("\n")
                                    .append(res);
                            String crash = sb.toString();
                            crashCallBack.log(crash);
                            cb.onFailure(call, code, json.getString("msg"));
                        }
                    }

                } catch (JSONException e) {
                    if (cb != null) {
                        cb.onFailure(call, -1, mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /**
     * 网络请求
     *
     * @param url
     * @param cb
     */
    private static void getTest(String url, JsonCallback cb) {
        String fullUrl;
        if (url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = userUrl + url;
        }
        String language = LanguageUtil.getHttpHeaderLanguage();

        // Appends the language to the query. For example, "wactchBind/mac?mac=AA" becomes userUrl
        // + "wactchBind/mac?mac=AA&lang=" + language, while "contacts/findUserContacts" gets
        // "?lang=" instead.
        if (url.contains("?")) {
            fullUrl = fullUrl + "&lang=" + language;
        } else {
            fullUrl = fullUrl + "?lang=" + language;
        }
        // Copied into a final local because the anonymous callback can only capture effectively
        // final variables.
        final String finalUrl = fullUrl;

        Request.Builder requstBuilder = new Request.Builder();
        requstBuilder.url(fullUrl)
                .addHeader("lang", language)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();
        String token = UserManager.getInstance().getSavedToken();
        if (token != null && !TextUtils.isEmpty(token)) {
            requstBuilder.addHeader("Authorization", "Bearer " + token);
        }
        final Request request = requstBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the failure path is logged here; successful replies are parsed without a
                // log line.
                LogUtils.eTag("HTTP_API_USER", "getTest->" + "fullUrl:" + finalUrl + "\n" + "header->" + headersForLog(request) + "\n" + "onFailure:" + e.getMessage());
                if (cb != null) {
                    cb.onFailure(call, -1, mContext.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (cb != null) {
                            cb.onResponse(call, json);
                        }
                    } else if (code == 401) {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    } else {
                        if (cb != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(request.url().toString())
                                    .append("\n")
                                    .append(headersForLog(request))
                                    .append("\n")
                                    .append(res);
                            String crash = sb.toString();
                            crashCallBack.log(crash);
                            cb.onFailure(call, code, json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    if (cb != null) {
                        cb.onFailure(call, -1, mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /**
     * 网络请求
     *
     * @param url
     * @param cb
     */
    private static void getRequest(String url, JsonCallback cb) {
        // Same as getTest, except the language travels only in the lang header and is not added to
        // the query string.
        String fullUrl;
        if (url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = userUrl + url;
        }
        String language = LanguageUtil.getHttpHeaderLanguage();
        final String finalUrl = fullUrl;

        Request.Builder requstBuilder = new Request.Builder();
        requstBuilder.url(fullUrl)
                .addHeader("lang", language)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();
        String token = UserManager.getInstance().getSavedToken();
        if (token != null && !TextUtils.isEmpty(token)) {
            requstBuilder.addHeader("Authorization", "Bearer " + token);
        }
        final Request request = requstBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.eTag("HTTP_API_USER", "getTest->" + "fullUrl:" + finalUrl + "\n" + "header->" + headersForLog(request) + "\n" + "onFailure:" + e.getMessage());
                if (cb != null) {
                    cb.onFailure(call, -1, mContext.getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject json = new JSONObject(res);
                    int code = json.getInt("code");
                    if (code == 200) {
                        if (cb != null) {
                            cb.onResponse(call, json);
                        }
                    } else if (code == 401) {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    } else {
                        if (cb != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(request.url().toString())
                                    .append("\n")
                                    .append(headersForLog(request))
                                    .append("\n")
                                    .append(res);
                            String crash = sb.toString();
                            crashCallBack.log(crash);
                            cb.onFailure(call, code, json.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    if (cb != null) {
                        cb.onFailure(call, -1, mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /**
     * 上传绑定的手环信息
     *
     * @param watchBean
     * @param cb
     */
    public static void uploadWatch(QCYWatchBean watchBean, JsonCallback cb) {
        // Logs the Gson form of the bean, but sends the bean's own toJson output, so the two can
        // differ in field names or content.
        LogUtils.eTag("HTTP_API_USER", "setInfoFromJson", "\n " + new Gson().toJson(watchBean));
        String json = watchBean.toJson();
        // The path segment spellings are the server's routes and must be kept exactly as written.
        postUser("wactchBind/bind", json, cb);
    }

    /**
     * 解绑
     *
     * @param watchBean
     * @param cb
     */
    public static void unBindWatch(QCYWatchBean watchBean, JsonCallback cb) {
        // Unbinding identifies the device by its mac plus its model id, sent as form fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("mac", watchBean.getMac());
        // Prefixing with an empty string turns the numeric model id into its decimal text.
        params.put("modelId", "" + watchBean.getModelId());
        postForm("wactchBind/unbandwactch", params, cb);
    }

    /**
     * 获取绑定的手表列表
     *
     * @param cb
     */
    public static void requestWatchList(JsonCallback cb) {
        // GET with no parameters; the server picks the user from the bearer token.
        getTest("wactchBind/getUserWactchDevices", cb);
    }

    /**
     * 根据mac来查询设备
     *
     * @param mac
     * @param cb
     */
    public static void checkWatchisBind(String mac, JsonCallback cb) {
        // The mac is appended without URL encoding, then getTest adds "&lang=".
        getTest("wactchBind/mac?mac=" + mac, cb);
    }


    /**
     * 上传手环数据
     *
     * @param jsonStr
     * @param cb
     */
    public static void uploadWatchData(String jsonStr, JsonCallback cb) {
        // The caller supplies the complete JSON body; nothing is added or checked here.
        postUser("userWatch/addWatchUserLog", jsonStr, cb);
    }

    /**
     * 上传手环数据
     *
     * @param jsonStr
     * @param cb
     */
    public static void uploadWatchDataNew(String jsonStr, JsonCallback cb) {
        // Same contract as uploadWatchData, but sent to the newer log endpoint.
        postUser("userWatch/addNewWatchUserLog", jsonStr, cb);
    }

    /**
     * 上传运动数据
     *
     * @param jsonStr
     * @param cb
     */
    public static void uploadSportData(String jsonStr, JsonCallback cb) {
        // The sport record JSON is forwarded untouched to the run upload route.
        postUser("runWatch/add", jsonStr, cb);
    }

    /**
     * 运动数据拉取
     *
     * @param type
     * @param startTime
     * @param endTime
     * @param cb
     */
    public static void getWatchSportData(String mac, int type, String startTime, String endTime, int pageSize, int pageNum, JsonCallback cb) {
        // Every value is sent as a string form field; the numeric arguments are turned into
        // decimal text.
        HashMap<String, String> params = new HashMap<>();

        params.put("type", "" + type);
        params.put("startTime", startTime);
        params.put("mac", mac);
        params.put("endTime", endTime);
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);

        postForm("runWatch/findSportsModesInfos", params, cb);
    }


    /**
     * 运动数据拉取
     *
     * @param type
     * @param runDate
     * @param cb
     */
    public static void getWatchAllActivityData(String mac, int type, LocalDate runDate, AbstractSimpleCallBack<AllSportDataBean> cb) {
        // LocalDate.toString gives yyyy-MM-dd, and the same day is used for both ends of the
        // range.
        String startTime = runDate.toString();
        String endTime = runDate.toString();

        HashMap<String, String> params = new HashMap<>();

        params.put("type", "" + type);
        // Removing the dashes turns yyyy-MM-dd into yyyyMMdd for both the start and end fields.
        params.put("startTime", startTime.replace("-", ""));
        params.put("endTime", endTime.replace("-", ""));
        params.put("mac", mac);

        // Uses the Retrofit client, so the reply is delivered as AllSportDataBean through cb
        // rather than as a raw JSONObject.
        MainRetrofitUtils.getMainRetrofitUtils().getWatchSportActivityData(params, cb);
    }


    /**
     * 手环的数据获取
     *
     * @param watchBean
     * @param type
     * @param startTime
     * @param endTime
     * @param cb
     */
    public static void getWatchData(QCYWatchBean watchBean, int type, String startTime, String endTime, boolean getBlood, AbstractSimpleCallBack<WatchDataBean> cb) {
        // A JSONException while filling the object is only printed, and whatever fields were
        // already added are still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelId", watchBean.getModelId());
            jsonObject.put("deviceName", watchBean.getName());
            jsonObject.put("mac", watchBean.getMac());
            jsonObject.put("type", type);
            jsonObject.put("firmwareVersion", watchBean.getFirmwareVersion());
            // The range is sent as one string, start and end joined with a dash, so neither part
            // may contain an unexpected dash of its own.
            jsonObject.put("time", startTime + "-" + endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBlood is passed straight to MainRetrofitUtils.getWatchLog together with the built
        // JSON.
        MainRetrofitUtils.getMainRetrofitUtils().getWatchLog(jsonObject, getBlood, cb);

    }

    /**
     * 手环数据获取（以天）
     *
     * @param watchBean
     * @param type
     * @param startTime
     * @param endTime
     * @param cb
     */
    public static void getWatchDataFormat(QCYWatchBean watchBean, int type, String startTime, String endTime, AbstractSimpleCallBack<HealthDateBean> cb) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("modelId", watchBean.getModelId());
            jsonObject.put("deviceName", watchBean.getName());
            jsonObject.put("mac", watchBean.getMac());
            jsonObject.put("type", type);
            jsonObject.put("time", startTime + "-" + endTime);
            // formatDate set to 1 is the only difference from getWatchData besides the missing
            // firmwareVersion, and the reply comes back as HealthDateBean.
            jsonObject.put("formatDate", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainRetrofitUtils.getMainRetrofitUtils().getWatchLogDate(jsonObject, cb);

    }

    /**
     * 上次数据的时间
     *
     * @param mac
     * @param cb
     */
    public static void getLastUploadTime(String mac, JsonCallback cb) {
        // Answers through cb with the server's time of the last stored log for this mac.
        getTest("userWatch/getWatchLogTime?mac=" + mac, cb);
    }

    //------------手表产品通用接口-----------

    /**
     * 查询产品列表
     *
     * @param cb
     */
    public static void findQcyDeviceList(HTTPApi.JsonCallback cb) {
        // Delegates to the V3 flow, which caches the product JSON before the callback runs.
        findQcyDeviceListV3(cb);
    }

    /*
        检查本地产品列表和耳机列表是否缓存到本地目录json文件夹下面
    */
    public static boolean checkLocalData() {
        // The cache file name includes the current language, so switching language reports missing
        // data until that language's file has been fetched.
        String language = LanguageUtil.getHttpHeaderLanguage();
        String jsonFileName = "json/" + "qcy_products_" + language + ".json";
        // Joins the files directory and the relative name with an explicit slash.
        String qcyJsonPath = JSONRequestManager.getFilesDir() + "/" + jsonFileName;
        Log.e(TAG, "requestAllEarphoneList--qcyJsonPath:" + qcyJsonPath);
        File file = new File(qcyJsonPath);
        // No cached file means the product list has not been downloaded for this language.
        if (!file.exists()) {
            return false;
        }
        JSONArray wactchInfos = null;
        try {
            // A NullPointerException from reading or parsing the file is treated as missing data
            // and returns false.
            wactchInfos = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray("wactchInfos");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        JSONArray earphones = null;
        try {
            // The file is read a second time to get the earphones array.
            earphones = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray("earphones");
            // Returns true only when both the wactchInfos and earphones arrays are present in the
            // cached JSON.
            return !(wactchInfos == null || earphones == null);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
        v3版本接口
    */
    public static void findQcyDeviceListV3(HTTPApi.JsonCallback cb) {
        /*
          1.获取产品列表，返回的data中product字段是产品zip包的地址
          2.下载zip包到cache目录并解压，把其中的json文件复制到files目录下的json/qcy_products_[language].json
          已下载或已解压的不再重复处理
  */
        postUser("product/findProductList", "", new JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {
                // The toast is posted to the main thread because this callback runs on OkHttp's
                // worker thread.
                ThreadPoolUtil.MainThreadHandler.getInstance().post(
                        () -> WatchUitls.toastServerOnFailure("findQcyDeviceList", errorMsg)
                );
                if (cb != null) {
                    cb.onFailure(call, error, errorMsg);
                }
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                try {
                    if (jsonObject != null) {
                        // optString returns an empty string when data is absent; a JSON null comes
                        // back as the text "null", so both cases are checked below.
                        String data = jsonObject.optString("data");
                        // An empty, null or {} data field is only logged, and cb is not called on
                        // this path.
                        if ((!TextUtils.isEmpty(data) && !"null".equals(data) && !"{}".equals(data))) {
                            JSONObject zipjs = new JSONObject(data);
                            String productUrl = zipjs.optString("product");
                            // A reply without a product URL is reported as error 400 with an empty
                            // message.
                            if (TextUtils.isEmpty(productUrl)) {
                                if (cb != null)
                                    cb.onFailure(call, 400, "");
                            } else {
                                // The hex MD5 of the product URL names both the zip and its
                                // extraction folder, so a new URL gets a new cache entry while a
                                // repeated URL reuses the old one.
                                String md5 = ByteUtils.byte2Hex(MD5Utils.MD5_12(productUrl));
                                String dir = mContext.getCacheDir() + "";
                                File zipFile = new File(dir + "/" + md5 + ".zip");
                                // The download is skipped whenever a zip for this URL is already
                                // in the cache directory.
                                if (!zipFile.exists()) {
                                    // This is a blocking download on OkHttp's callback thread,
                                    // bounded by 5-second connect and read timeouts.
                                    URL myFileUrl = new URL(productUrl);
                                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                                    conn.setConnectTimeout(5000);
                                    conn.setReadTimeout(5000);
                                    conn.connect();
                                    InputStream is = conn.getInputStream();
                                    conn.getContentLength();
                                    // Bytes are written to a .tmp file first, so an interrupted
                                    // download never leaves a partial file under the final zip
                                    // name.
                                    File tmpFile = new File(dir + "/" + md5 + ".zip.tmp");
                                    tmpFile.createNewFile();
                                    tmpFile.setReadable(true);
                                    tmpFile.setWritable(true);
                                    tmpFile.setExecutable(true);
                                    FileOutputStream fos = new FileOutputStream(tmpFile);
                                    byte[] buf = new byte[256];
                                    int read;
                                    // Copies the stream in 256-byte chunks until read returns -1
                                    // at end of stream.
                                    while ((read = is.read(buf)) != -1) {
                                        fos.write(buf, 0, read);
                                    }
                                    is.close();
                                    fos.flush();
                                    fos.close();
                                    conn.disconnect();
                                    // The rename is what marks the download as complete; if it
                                    // fails, an IOException is thrown and reported through the
                                    // network-error branch below.
                                    if (!tmpFile.renameTo(zipFile)) {
                                        throw new IOException("rename failed: " + tmpFile);
                                    }
                                }
                                // Extracted files go into a folder named by the same hash, inside
                                // the cache directory.
                                File file = new File(dir + "/" + md5);
                                if (!file.exists()) {
                                    file.mkdir();
                                }
                                File[] files = file.listFiles();
                                // Extraction runs only when the folder is missing or empty, so an
                                // existing extraction is reused as is.
                                if (files == null || files.length <= 0) {
                                    try {
                                        // Tries the fixed password first; if opening or extracting
                                        // throws for any reason, the catch retries the same zip
                                        // without a password.
                                        ZipFile zip = new ZipFile(zipFile, new char[]{'Z', 'I', 'P', '_', 'P', 'A', 'S', 'S', 'W', 'O', 'R', 'D'});
                                        zip.extractAll(dir + "/" + md5);
                                    } catch (Exception e) {
                                        // If this unprotected attempt also fails, its exception
                                        // propagates and is handled by the outer catch blocks.
                                        ZipFile zip = new ZipFile(zipFile);
                                        zip.extractAll(dir + "/" + md5);
                                    }
                                    // The folder is listed again, because the earlier list was
                                    // taken before extraction.
                                    files = file.listFiles();
                                }
                                // Only the first entry of the folder listing is used; with an
                                // empty folder, nothing is copied and cb is not called.
                                if (files != null && files.length > 0) {
                                    String language = LanguageUtil.getHttpHeaderLanguage();
                                    String filesDir = JSONRequestManager.getFilesDir();
                                    String jsonFileName = "json/" + "qcy_products_" + language + ".json";
                                    // The path that checkLocalData later reads, keyed by the
                                    // current language.
                                    String qcyJsonPath = filesDir + jsonFileName;
                                    // Overwrites the language-specific product JSON in the files
                                    // directory with the extracted file.
                                    FileUtils.INSTANCE.copyFile(files[0].getAbsolutePath(), qcyJsonPath);
                                    if (cb != null) {
                                        // Success passes the original server reply to cb, not the
                                        // cached file contents.
                                        cb.onResponse(call, jsonObject);
                                    }
                                }
                            }
                        } else {
                            LogUtils.eTag(TAG, "data is null");
                        }
                    } else {
                        LogUtils.eTag(TAG, "jsonObject is null");
                    }
                } catch (JSONException e) {
                    // A malformed data object is only logged here, and cb is not called.
                    LogUtils.eTag(TAG, "save productsJson error" + e.getLocalizedMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    // Download, rename, extraction and copy errors all end up here and reach cb as
                    // -1 with the network-error string.
                    LogUtils.eTag(TAG, "save productsJson error" + e.getLocalizedMessage());
                    if (cb != null) {
                        cb.onFailure(call, -1, mContext.getResources().getString(R.string.network_error));
                    }
                }
            }
        });
    }


    public static void getUserInfo(HTTPApi.JsonCallback jsonCallback) {
        // Goes through HTTPApi.postUser rather than this class's own sender, so that class decides
        // the base URL and the routing of reply codes.
        HTTPApi.postUser("user/getUserInfo", "", new HTTPApi.JsonCallback() {

            @Override
            public void onFailure(Call call, int error, String errorMsg) {
                LogUtils.eTag("getUserInfo", "URL-->" + "user/getUserInfo" + "--onFailure--error:" + error + "--errorMsg:" + errorMsg);
                if (jsonCallback != null) {
                    jsonCallback.onFailure(call, error, errorMsg);
                }
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                // Parsing the data field, storing the user in memory and persisting it are done
                // together; a JSONException skips all of them.
                try {
                    LogUtils.eTag("onResponse", "URL-->" + "user/getUserInfo" + "--onResponse-->" + jsonObject);
                    JSONObject data = jsonObject.getJSONObject("data");
                    UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
                    UserManager.getInstance().setUserInfo(userInfo);
                    // Stored under the key "UserInfo" as raw JSON text, so it can be reloaded
                    // without a network call.
                    SPManager.getInstance().setStringValueToSP("UserInfo", data.toString());
                } catch (JSONException e) {
                    LogUtils.eTag("HTTP_API", "onResponse--JSONException-->" + e.toString());
                    e.printStackTrace();
                }
                // cb receives the reply even when parsing failed above, so it must not assume the
                // stored user info was updated.
                if (jsonCallback != null)
                    jsonCallback.onResponse(call, jsonObject);
            }


        });
    }

    public static void getWeatherInfo(double lat, double lon, int source, JsonCallback jsonCallback) {
        // Weather is looked up for the currently connected watch model; with no current device,
        // nothing is sent and jsonCallback is never called.
        QCYWatchBean deviceBean = QCYWatchManager.getInstance().getCurrentDevice();
        if (deviceBean != null) {
            // locationId is lat and lon joined by a comma in Java's default double text. Uses
            // getRequest, so no lang query parameter is appended.
            getRequest("watch_weather/findWatchWeathers?locationId=" + lat + "," + lon + "&modelId=" + deviceBean.getModelId()
                    + "&source=" + source, jsonCallback);
        }
    }

    public static void getWatchFAQ(int type, JsonCallback jsonCallback) {
        // type is sent as its decimal value in the query string.
        getTest("userWatch/getWatchFAQ?type=" + type, jsonCallback);
    }

    public static void findUserWactchHome(int modelId, JsonCallback cb) {
        // modelId travels in the query string, and the JSON body is empty.
        postUser("homePage/findUserWactchHome?modelId=" + modelId, "", cb);
    }

    public static void addUserWactchHome(List<WatchHomeCard> results, JsonCallback cb) {
        // The whole list of home cards is serialized by Gson into one JSON array as the body.
        postUser("homePage/addUserWactchHome", new Gson().toJson(results), cb);
    }


    public static void getWatchHomePageUserLog(String mac, int modelId, JsonCallback cb) {
        // endTime is the current wall-clock time in milliseconds, so each call asks for data up to
        // the moment of the request.
        getTest("userWatch/getWatchHomePageUserLog?mac=" + mac + "&modelId=" + modelId + "&endTime=" + System.currentTimeMillis(), cb);
    }

    /**
     * 查看表盘列表
     *
     * @param modelId
     * @param cb
     */
    public static void requestDialList(int modelId, JsonCallback cb) {
        // Returns the dial list for one watch model id.
        getTest("userWatch/getWatchDialList?modelId=" + modelId, cb);
    }

    /**
     * 获取表盘列表
     *
     * @param modelId
     * @param cb
     */
    public static void requestDialNewList(int modelId, JsonCallback cb) {
        // Same query as requestDialList, sent to the newer by-type route.
        getTest("userWatch/getWatchDialListByTypeNew?modelId=" + modelId, cb);
    }


    /**
     * 按样式分页获取表盘列表
     *
     * @param modelId
     * @param styleType
     * @param cb
     */
    public static void requestDialListWithStyle(int modelId, int styleType, int pageNum, JsonCallback cb) {
        // Page size is fixed at 21, and pageNum is passed through unchanged, so the caller decides
        // the page numbering.
        getTest(String.format("userWatch/getWatchDialListByType?modelId=%d&styleType=%d&pageSize=21&pageNum=%d", modelId, styleType, pageNum), cb);
    }

    /**
     * 删除表盘
     *
     * @param ids
     * @param cb
     */
    public static void deleteWatchDialRecord(int[] ids, JsonCallback cb) {
        HashMap<String, String> map = new HashMap<>();
        // Arrays.toString gives "[3, 7]" for {3, 7}; stripping the brackets sends "3, 7", with the
        // space after each comma kept.
        map.put("id", Arrays.toString(ids).replace("[", "").replace("]", ""));
        postForm("userWatch/deleteWatchDialRecord", map, cb);
    }

    /**
     * 获取样式列表
     *
     * @param cb
     */
    public static void requestDialStyle(JsonCallback cb) {
        getTest("userWatch/getStyleNameList", cb);
    }

    /**
     * 切换表盘
     *
     * @param id
     * @param cb
     */
    public static void setWatchDial(int id, JsonCallback cb) {
        HashMap<String, String> map = new HashMap<>();
        // A single dial id is sent as one decimal form field.
        map.put("id", id + "");
        postForm("userWatch/setWatchDial", map, cb);
    }

    public static void watchSportTypeList(String mac, JsonCallback cb) {
        // The mac argument is sent under the query name model.
        getTest("watchSportType/list?model=" + mac, cb);
    }

    //检查是否有新版本
    public static void checkWatchNewVersion(QCYWatchBean deviceBean, JsonCallback cb) {

        // A missing or empty firmware version answers at once, on the caller's thread, with a null
        // Call and -1; cb must be non-null here, and deviceBean must be non-null.
        if (deviceBean.getFirmwareVersion() == null || deviceBean.getFirmwareVersion().isEmpty()) {
            cb.onFailure(null, -1, "");
            return;
        }
        // modelId is filled from getVendorId and type is fixed at 2. currentVersion and
        // versionName are inserted without URL encoding.
        String url = String.format("public/getFirmwareVersion?flagId=%d&modelId=%d&type=2&currentVersion=%s&versionName=%s", deviceBean.getFlageid(), deviceBean.getVendorId(), deviceBean.getFirmwareVersion(), deviceBean.getDeviceName());
        Logs.d("checkWatchNewVersion " + url);
        getTest(url, cb);
    }

    // 运动目标相关

    /**
     * 添加目标接口
     *
     * @param sportTargets
     * @param cb
     */
    public static void addWatchUserTargets(SportTargets sportTargets, JsonCallback cb) {
        // The targets object is serialized by Gson as the JSON body.
        postUser("userTarge/addWactchUserTargets", new Gson().toJson(sportTargets), cb);
    }

    /**
     * 查找手环设置的用户目标
     *
     * @param mac
     * @param modelId
     * @param cb
     */
    public static void findWactchUserTarget(String mac, int modelId, JsonCallback cb) {
        // The lookup keys go in the query string and the body is empty.
        postUser("userTarge/findWactchUserTarget?mac=" + mac + "&modelId=" + modelId, "", cb);
    }

    //保存服务器端设备的设置

    /**
     * 更新单个属性，手环更新单个属性
     *
     * @param bean
     * @param field
     * @param cb
     */
    public static void updateWatchInfo(QCYWatchBean bean, String[] field, JsonCallback cb) {
        // Always sends the mac, modelId, vendorId and flageid identifiers, then one extra key for
        // each name in field.
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("mac", bean.getMac());
            mJSONObject.put("modelId", bean.getModelId());
            mJSONObject.put("vendorId", bean.getVendorId());
            mJSONObject.put("flageid", bean.getFlageid());
            // Each field name must match a getter on QCYWatchBean; the value is read through
            // reflection so callers can update any subset without a method per field.
            for (int i = 0; i < field.length; i++) {

                try {
                    String fieldName = field[i];
                    String getter = null;
                    try {
                        // Builds the getter name by capitalizing the first letter, so "name"
                        // becomes getName. An empty field name throws
                        // StringIndexOutOfBoundsException, which is not caught here.
                        getter = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                        Method method = QCYWatchBean.class.getDeclaredMethod(getter);
                        Object obj = method.invoke(bean);
                        mJSONObject.put(field[i], obj);
                    } catch (NoSuchMethodException e) {
                        // When there is no get form, the boolean-style is form is tried, for
                        // example isOpen for "open".
                        getter = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                        Method method = QCYWatchBean.class.getDeclaredMethod(getter);
                        Object obj = method.invoke(bean);
                        mJSONObject.put(field[i], obj);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON failed part-way, carrying only the keys
        // added before the failure.
        postUser("wactchBind/wactchSystem", mJSONObject.toString(), cb);
    }

    /**
     * 获取某一时间段内有运动还有数据的天
     *
     * @param startTime
     * @param endTime
     * @param cb
     */
    public static void findSportsModesAndActivityDate(String startTime, String endTime, String mac, JsonCallback cb) {
        // type is fixed at -1 here, and the range and mac values are placed into the query without
        // encoding.
        getTest("runWatch/findSportsModesAndActivityDate?type=-1&startTime=" + startTime + "&endTime=" + endTime + "&mac=" + mac, cb);
    }


    /**
     * 添加（和更新数据）服务器与本地通讯录的数据
     *
     * @param contactSortBean
     * @param cb
     */
    public static void addUserContacts(ContactSortBean contactSortBean, JsonCallback cb) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The contact's id is sent under the name identifier, so a later call with the same id
            // can update the existing server entry.
            jsonObject.put("identifier", contactSortBean.getId());
            jsonObject.put("phone", contactSortBean.getPhone());
            jsonObject.put("name", contactSortBean.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One contact per request; callers syncing many contacts call this repeatedly.
        postUser("contacts/addUserContacts", jsonObject.toString(), cb);
    }

    /**
     * 获取服务器端通讯录的数据
     *
     * @param cb
     */
    public static void findUserContacts(JsonCallback cb) {
        // GET with no parameters; the user is taken from the bearer token.
        getTest("contacts/findUserContacts", cb);
    }

    /**
     * 根据id查询表盘信息
     *
     * @param modelId
     */
    public static void getFaceDialWithIDS(int modelId, ArrayList<String> ids, JsonCallback cb) {
        // A null or empty list sends nothing and never calls cb.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Joins ids with commas and no spaces, so ["12", "15"] becomes "12,15".
        StringBuilder stringBuilder = new StringBuilder(ids.get(0));
        for (int i = 1; i < ids.size(); i++) {
            stringBuilder.append(",").append(ids.get(i));
        }
        getTest("userWatch/getWatchDialIds?modelId=" + modelId + "&ids=" + stringBuilder, cb);
    }

    /**
     * 删除当日数据
     *
     * @param watchBean
     * @param cb
     */
    public static void deleteWatchUserLog(QCYWatchBean watchBean, JsonCallback cb) {
        if (watchBean == null) {
            return;
        }
        // The day to delete comes from CalendarUtils.getCalendar(0), not from an argument, so this
        // always targets that single date.
        String time = CalendarUtils.getCalendar(0);
        JSONObject jsonObject = new JSONObject();
        try {
            // modelId is sent as a JSON string here, unlike getWatchData, which sends it as a
            // number.
            jsonObject.put("modelId", String.valueOf(watchBean.getModelId()));
            jsonObject.put("time", time);
            jsonObject.put("mac", watchBean.getMac());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postUser("userWatch/deleteWatchUserLog", jsonObject.toString(), cb);
    }

    /**
     * 按型号和固件版本查询控制面板
     *
     * @param modelId
     * @param firmwareVersion
     * @param cb
     */
    public static void downOneEarphoneNew(int modelId, String firmwareVersion, JsonCallback cb) {
        // Both values are sent as form fields; firmwareVersion is passed through as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("modelId", modelId + "");
        params.put("firmwareVersion", firmwareVersion);
        postForm("product/findControlPanels", params, cb);
    }

    /**
     * ota 结果
     */
    public static void uploadWatchOTAStatus(QCYWatchBean watchBean, String firmwareVersionNew, int otaResult, String failReason, HTTPApi.JsonCallback cb) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The modelId key is filled from the vendor id, and the old version uses the bean's
            // display string.
            jsonObject.put("modelId", watchBean.getVendorId());
            jsonObject.put("mac", watchBean.getMac());
            jsonObject.put("oldFirmwareVersion", watchBean.getShowFirmwareVersionString());
            jsonObject.put("firmwareVersion", firmwareVersionNew);
            // The app version is the same fixed text that the senders put in the app_version
            // header.
            jsonObject.put("appVersion", "4.0.7_698");
            jsonObject.put("otaResult", otaResult);
            jsonObject.put("failReason", failReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handled by a callback whose two methods are empty, so the outcome of this
        // report is not passed on to the caller.
        postUser("userWatch/setFirmwareUpgradeRecord", jsonObject.toString(), new JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {

            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {

            }
        });
    }

    public static void findWatchElpo(JsonCallback cb) {
        // Plain GET with no parameters beyond the lang value that getTest appends.
        getTest("watchElpo/findWatchElpo", cb);
    }
}
