/*
 * Wraps the app's calls to its content server in static helpers that build OkHttp requests and
 * report each result through a JsonCallback. Endpoint methods assemble a JSON map, form fields, a
 * query string or a file list and hand it to a transport method. The transport prefixes userUrl,
 * adds the lang, country, sys_ and app_version headers, adds a Bearer token when one is saved, and
 * enqueues the call. Each reply is parsed as JSON and routed by its "code" field: 200 goes to
 * onResponse, and other codes and parse errors go to onFailure. postUser and the four GET
 * transports instead post a login-invalid event on EventBus for a 401. Shared static state is the
 * OkHttp client, the Context from init, the replaceable crashCallBack hook and the last
 * sound-effect request kept for useSound.
 */
package com.renmeza.earphonesetup.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.EncryptUtils;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.CommitBean;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.PushSwitchBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.logging.Level;
import com.renmeza.utils.logging.LoggingInterceptor;
import com.renmeza.utils.logging.RepeatInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HTTPApi {
    /**
     * Content type for every postUser body, so each JSON string passed there is sent as UTF-8
     * JSON.
     */
    private static final MediaType TYPE_JSON =  MediaType.parse("application/json; charset=utf-8");

    //测试服务器
    private static final boolean isTestServer = false;

    private static final boolean isTestDeviceList = false;
    /**
     * Prefix for every relative endpoint path, read once from the app.url.user system property
     * with a fallback default. It is public and mutable, so a new value affects only requests
     * built after the change. Transports join it to the path as userUrl + path with no separator
     * added, so it must end with a slash for paths without a leading one.
     */
    public static String userUrl = System.getProperty("app.url.user", "https://appcontent.vendor.example/");
    /**
     * Set only by init. It is read by getOnFailureMsg and by every unparseable-reply branch to
     * fetch string resources. Because it is static, the Context from the most recent init call is
     * the one kept.
     */
    private static Context mContext;
    /**
     * Shared by every transport except getAdvertise, so all their calls share one connection pool.
     * The logging interceptor is added before RepeatInterceptor, which puts it outside that
     * interceptor in the chain. Connect and read each wait up to 60 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(Platform.INFO)
                    .request("EarHttpRequest")
                    .response("EarHttpResponse")
                    .build())
            .addInterceptor(new RepeatInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Request map from the most recent useSound call, compared against on the next call. It is the
     * caller's own map object, not a copy, so a caller that later edits that map changes this
     * record too.
     */
    private static HashMap<String, Object> lastEQUserParmas;

    public static final String rootUrl =
            "https://mapp.vendor.example/earphones/zh/";

    /**
     * Receives a text report when postUser, getTest, getAdvertise or getNoTokenTest gets a code
     * other than 200 or 401 and a cb was supplied. The default body does nothing, so these reports
     * go nowhere until other code assigns its own implementation.
     */
    public static CrashCallBack crashCallBack = new CrashCallBack() {
        @Override
        public void log(String exceptionStr) {

        }
    };

    /**
     * Must run before any reply arrives that is not valid JSON, because those branches call
     * mContext.getResources() with no null check; getOnFailureMsg alone tolerates a missing
     * Context.
     */
    public static void init(Context context){
        mContext = context;
    }

    /**
     * 日志用的请求头，不含 Authorization
     */
    private static String headersForLog(Request request) {
        // Copies the headers into a new builder and drops every Authorization entry from the copy
        // only, so the request that is actually sent still carries its token.
        return request.headers().newBuilder().removeAll("Authorization").build().toString();
    }

    /**
     * 日志用的请求体，不含 accessToken
     */
    private static String bodyForLog(String jsonString) {
        // Parses the body as a JSON object and removes only the top-level accessToken key; a
        // nested object keeps its own. Text that does not parse as a JSON object is returned
        // unchanged.
        try {
            JSONObject obj = new JSONObject(jsonString);
            obj.remove("accessToken");
            return obj.toString();
        } catch (JSONException e) {
            return jsonString;
        }
    }

    private static RequestBody getRequestBody(List<String> data){
        // Each path becomes its own part, all under the form field name file, with the part's
        // filename taken from the last path segment. For example, [/a/p1.jpg, /a/p2.png] yields
        // two parts named p1.jpg and p2.png. OkHttp reads each file only when it writes the body,
        // so a missing file surfaces then as an IOException in onFailure, not here.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (int i = 0; i < data.size(); i++) {
            File file = new File(data.get(i));
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return builder.build();
    }

    private static void postFile(String url, List<String> fileData, final JsonCallback cb){
        // Logs the list of local paths being uploaded, not the file contents.
        LogToFile.e("postFile",new Gson().toJson(fileData));
        // Uses the same header set and token rule as postUser, but the body is multipart rather
        // than JSON.
        final String fullUrl = userUrl + url;
        RequestBody requestBody = getRequestBody(fileData);

        String lang = LanguageUtil.getHttpHeaderLanguage();

        String savedToken = UserManager.getInstance().getSavedToken();
        Request.Builder builder = new Request.Builder()
                .url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .post(requestBody);
        Request request;

        // With an absent or empty token the request goes out with no Authorization header at all.
        if(savedToken == null || TextUtils.isEmpty(savedToken)) {
        }else{
            builder.addHeader("Authorization", "Bearer "+ savedToken);
        }
        request = builder.build();
        LogToFile.e("HTTP_API_USER", "header->" + headersForLog(request));


        // enqueue returns at once, and the callback methods below run later on an OkHttp worker
        // thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFile.e("HTTP_API", e.getMessage());
                // An IOException whose message is exactly cancel is logged but not passed on, so
                // cb hears nothing for that call. Every other transport error reaches cb with code
                // -1 and the text from getOnFailureMsg.
                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be
                // consumed only once per response.
                String responseStr = response.body().string();
                LogToFile.e("HTTP_API", responseStr);
                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    // Unlike postUser, this upload path has no 401 branch. A 401 goes to
                    // cb.onFailure with the server's msg like any other non-200 code, and no login
                    // event is posted.
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else{
                        if(cb!=null){
                            // getString throws JSONException when msg is missing, which drops into
                            // the server_error branch below with code -1.
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    // Reached when the reply is not a JSON object or lacks an integer code; cb
                    // then gets -1 and the localized server_error text.
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }
            }
        });
    }

    /**
     * 封装一次性处理回调
     * @param apiUrl
     * @param jsonString
     * @param cb
     */
    public static void postUser(String apiUrl, String jsonString, final JsonCallback cb){
        // apiUrl may already carry a query string, as in onSoundLike and synchronizationData, and
        // is appended to userUrl unchanged.
        final String fullUrl = userUrl + apiUrl;
        // jsonString is sent exactly as given under TYPE_JSON; nothing here checks that it is
        // valid JSON.
        RequestBody requestBody = RequestBody.create(TYPE_JSON, jsonString);

        String lang = LanguageUtil.getHttpHeaderLanguage();

        // The token is read each time a request is built, so a login that saves a new token
        // affects only requests created afterwards.
        String token = UserManager.getInstance().getSavedToken();
        Request.Builder builder = new Request.Builder()
                .url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .post(requestBody);

        if(token == null || TextUtils.isEmpty(token))
        {
        }
        else
        {
            builder.addHeader("Authorization", "Bearer "+ token);
        }
        // Final so the response handler can reuse it when building the crashCallBack report.
        final Request request = builder.build();

        // Header, address and body logs all pass through the two filters above, so neither the
        // Authorization header nor a top-level accessToken field reaches the file log.
        LogToFile.e("HTTP_API_USER", "header->" + headersForLog(request));

        LogToFile.e("HTTP_API_USER", "fullUrl->" + fullUrl);
        LogToFile.e("HTTP_API_USER", "jsonString->" + bodyForLog(jsonString));

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFile.e("HTTP_API_USER-onFailure ", e.getMessage());

                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                // Logs the full address and the filtered request body together with the raw
                // response text.
                LogUtils.i(fullUrl + "\n" + "发送的数据:" + bodyForLog(jsonString) + "\n" , responseStr);

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else if (code == 401){
                        // A 401 only posts EventBusMessage(LOGIN_INVALID_CODE) on the default EventBus. Neither
                        // onResponse nor onFailure is called, so a caller waiting on cb never
                        // hears back for this request. The same holds in getTest, getAdvertise,
                        // getUsual and getNoTokenTest.
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    }else{
                        if(cb!=null){
                            // The report includes the request body without accessToken. Its headers go through
                            // headersForLog, so the token is left out.
                            String log = request.url().toString() + "\n" + bodyForLog(jsonString) + "\n" + headersForLog(request) + "\n" + responseStr;
                            crashCallBack.log(log);
                            // crashCallBack.log runs before cb.onFailure, so a hook that throws
                            // here keeps cb from hearing about this failure.
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    // Parse failure, a missing code, or a missing msg on a non-200 reply all end
                    // here with code -1.
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /**
     * get 请求封装
     * @param url
     * @param cb
     */
    public static void getTest(String url, final JsonCallback cb){
        String lang = LanguageUtil.getHttpHeaderLanguage();
        String fullUrl;
        if (url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = userUrl + url;
        }
        // The ? test looks at the caller's url, and lang is added to the query as well as the
        // header. With lang en, public/findTop?type=2 becomes userUrl +
        // public/findTop?type=2&lang=en. user/protocolStatus becomes user/protocolStatus?lang=en.
        if (url.contains("?")) {
            fullUrl +=  "&lang=" + lang;
        }else{
            fullUrl +=  "?lang=" + lang;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();

        // Same token rule as postUser: the header is added only for a non-empty saved token.
        String token = UserManager.getInstance().getSavedToken();
        if(token == null || TextUtils.isEmpty(token)) {
        } else {
            builder.addHeader("Authorization", "Bearer "+ token);
        }

        Request request = builder.build();

        // Logs the caller's url argument rather than the final address, together with the filtered
        // headers.
        LogToFile.e("HTTP_API_USER", url + "->header->" + headersForLog(request));

        // Final copy so the anonymous callback can log the complete address, including the
        // appended lang parameter.
        final String finalUrl = fullUrl;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFile.e("HTTP_API-onFailure**", e.getMessage());
                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LogUtils.i("HTTP_API" + "------" + finalUrl, responseStr);

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else if (code == 401){
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    }else{
                        if(cb!=null){
                            // The report carries the full address with its query string and the
                            // filtered headers. There is no request body in a GET.
                            String log = request.url().toString() + "\n" +  headersForLog(request) + "\n" + responseStr;
                            crashCallBack.log(log);
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }


    /**
     * Used for transport failures. It uses the localized network_error text when a Context with
     * resources is set, otherwise a fixed English prefix, and then appends ,Error: and the
     * exception text. Without init, a message of timeout gives Network Error,Error:timeout, and a
     * null message appears as the word null.
     */
    public static String getOnFailureMsg(String args) {
        if (mContext == null || mContext.getResources() == null) {
            return "Network Error,Error:" + args;
        } else {
            return mContext.getResources().getString(R.string.network_error) + ",Error:" + args;
        }
    }

    /**
     * get 请求封装，5 秒超时，不重试
     * @param url
     * @param cb
     */
    private static void getAdvertise(String url, final JsonCallback cb){
        // The address, lang parameter and headers are built exactly as in getTest; only the client
        // and its limits differ.
        String lang = LanguageUtil.getHttpHeaderLanguage();
        String fullUrl;
        if (url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = userUrl + url;
        }
        if (url.contains("?")) {
            fullUrl +=  "&lang=" + lang;
        }else{
            fullUrl +=  "?lang=" + lang;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();

        String token = UserManager.getInstance().getSavedToken();
        if(token == null || TextUtils.isEmpty(token)) {
        } else {
            builder.addHeader("Authorization", "Bearer "+ token);
        }

        Request request = builder.build();

        LogToFile.e("HTTP_API_USER", "header->" + headersForLog(request));

        final String finalUrl = fullUrl;

        // A new client is built for each call, without the shared interceptors. Connect, write,
        // read and the whole call are each capped at 5 seconds, and OkHttp does not retry after a
        // connection failure. Hitting any limit arrives in onFailure, so cb gets code -1.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .callTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFile.e("HTTP_API-onFailure**", e.getMessage());
                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LogUtils.i("HTTP_API" + "------" + finalUrl, responseStr);

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else if (code == 401){
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    }else{
                        if(cb!=null){
                            String log = request.url().toString() + "\n" +  headersForLog(request) + "\n" + responseStr;
                            crashCallBack.log(log);
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    // ====================== 用户模块 ========================

    /***
     * 查询最新版本
     * @param cb
     */
    public static void onGetNewVersion(final JsonCallback cb) {
             // The path already contains ?, so getTest joins lang with &.
             getTest("version/getNewVersion?type=0", cb);
    }

    public static void loginLogcat(final JsonCallback cb) {
        // Has no parameters of its own, so only the saved token, if any, ties the request to a
        // user.
        getTest("advertClickLog/userLoginTimeLog", cb);
    }

    /**
     * 用户协议
     * @param cb
     */
    public static void onUserProtocol(final JsonCallback cb){
            // getTest adds Authorization only when a token is saved, so this also runs before
            // login.
            getTest("user/acquisitionprotocol", cb);
    }

    /**
     * 用户注册发送验证码（邮箱注册）
     * @param email
     * @param cb
     */
    public static void regVerCode(String email,int loginType, int paramType, final JsonCallback cb){
            // type is fixed at 2 here, while loginType and paramType pass through from the caller
            // unchanged.
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", 2);
            param.put("loginType", loginType);
            param.put("email", email);
            param.put("paramType", paramType);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/regVerCode", jsonStr, cb);
    }

    /**
     * 注册,发送验证码
     * @param email
     * @param cb
     */
    public static void regVerCode(String email,int loginType, int paramType,String thirdPartyId,final JsonCallback cb){

            // Builds the same body as the overload above and adds thirdPartyId to it.
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", 2);
            param.put("loginType", loginType);
            param.put("email", email);
            param.put("paramType", paramType);
            param.put("thirdPartyId", thirdPartyId);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/regVerCode", jsonStr, cb);
    }

    /**
     *  注册 loginType ==1 是手机号  其他是邮箱
     * @param ac
     * @param verCode
     * @param pw
     * @param loginType
     * @param areaCode
     * @param cb
     */
    public static void doRegister(String ac, String verCode,String pw, int loginType, int areaCode, final JsonCallback cb){

            // Account and password pass through EncryptUtils, while verCode and areaCode are sent
            // plain. loginType 1 stores the encrypted account under phone, and any other value
            // stores it under email. loginType is also sent as type; for example, loginType 2
            // gives the fields email, areaCode, type 2, verCode and password.
            String account = EncryptUtils.encrypt(ac);
            String pass = EncryptUtils.encrypt(pw);
            HashMap<String, Object> param = new HashMap<>();
            if(loginType == 1){
                param.put("phone",account);
            }else{
                param.put("email",account);
            }
            param.put("areaCode", areaCode);
            param.put("type", loginType);
            param.put("verCode", verCode);
            param.put("password", pass);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/doRegister", jsonStr, cb);
    }

    // type ==1 是手机号  其他是邮箱
    public static void verifyPhoneOrEmail(String phoneOrEmail, int loginType, int type, int paramType,
                                          int areaCode, String thirdPartyId, final JsonCallback cb) {
            // type 1 sends phone together with areaCode, and any other type sends email with no
            // areaCode. loginType, type, paramType and thirdPartyId are included in every case.
            HashMap<String, Object> param = new HashMap<>();
            if(type == 1){
                param.put("phone",phoneOrEmail);
                param.put("areaCode", areaCode);
            }else{
                param.put("email",phoneOrEmail);
            }

            param.put("loginType", loginType);
            param.put("type", type);

            param.put("paramType",paramType);
            param.put("thirdPartyId",thirdPartyId);

            String jsonStr = new Gson().toJson(param);
            postUser("user/register/verifyMobilePhoneNumberByLogin", jsonStr, cb);
    }

    /**
     * 1登录
     * @param ac  帐号
     * @param pw 密码
     * @param cb
     */
    public static void loginNew(String ac,String pw,final JsonCallback cb){
            // Both account and password are encrypted before sending, and country is the default
            // Locale's country code, read at call time.
            String account = EncryptUtils.encrypt(ac);
            String pass = EncryptUtils.encrypt(pw);
            HashMap<String, Object> param = new HashMap<>();
            param.put("account",account);
            param.put("password",pass);
            param.put("country", Locale.getDefault().getCountry());
            String jsonStr = new Gson().toJson(param);
            postUser("user/login", jsonStr, cb);
    }

    /**
     * 1退出登录
     * @param cb
     */
    public static void logOut(final JsonCallback cb){
            // The body is the empty JSON object {}, so the request carries only its headers and
            // the saved token.
            HashMap<String, Object> param = new HashMap<>();
            String jsonStr = new Gson().toJson(param);
            postUser("user/loginOut", jsonStr, cb);
    }

    /***
     * 忘记密码 - 手机号重置密码
     * @param phone
     * @param verCode
     * @param password
     * @param type 区号
     * @param cb
     */
    public static void forgetPassword(String phone, String verCode,String password, int type,
                                      final JsonCallback cb){
            // Only the password is encrypted, and phone and verCode go as given. type is fixed at
            // 1, while the parameter named type is sent as areaCode.
            String password2 = EncryptUtils.encrypt(password);
            HashMap<String, Object> param = new HashMap<>();
            param.put("phone",phone);
            param.put("type", 1);
            param.put("verCode",verCode);
            param.put("password", password2);
            param.put("areaCode", type);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/forgetPass", jsonStr, cb);
    }

    public static void resetPassword(String email, int loginType, String verCode,String password,
                                     int type, final JsonCallback cb){
            // loginType 1 sends the email argument under phone with areaCode taken from type. Any
            // other loginType sends it under email with no areaCode. loginType itself goes out as
            // type.
            String password2 = EncryptUtils.encrypt(password);
            HashMap<String, Object> param = new HashMap<>();
            if (loginType == 1) {
                param.put("phone", email);
                param.put("areaCode", type);
            } else {
                param.put("email", email);
            }
            param.put("type", loginType);
            param.put("verCode", verCode);
            param.put("password", password2);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/reiniciar", jsonStr, cb);
    }

    /***
     * 忘记密码 - 邮箱重置密码
     * @param email
     * @param verCode
     * @param password
     * @param cb
     */
    public static void forgetPassword(String email, String verCode, String password,
                                      final JsonCallback cb){
            // Email variant of the method above: same endpoint, type fixed at 2, no areaCode, and
            // the password encrypted.
            String password2 = EncryptUtils.encrypt(password);
            HashMap<String, Object> param = new HashMap<>();
            param.put("email",email);
            param.put("type", 2);
            param.put("verCode",verCode);
            param.put("password", password2);
            String jsonStr = new Gson().toJson(param);
            postUser("user/register/forgetPass", jsonStr, cb);
    }

    /**
     * 微信登录
     * @param openId
     * @param unionId
     * @param accessToken
     * @param wxUserNickname
     * @param wxUserSex
     * @param wxUserHeadimgurl
     * @param unionId2
     * @param cb
     */
    public static void wxLogin(String openId, String unionId, String accessToken,
                               String wxUserNickname, int wxUserSex, String wxUserHeadimgurl,
                               String unionId2, final JsonCallback cb){
            // Profile fields come already fetched from the caller and are sent as given, plus the
            // Locale country. The accessToken value sits at the top level of the body, so
            // bodyForLog strips it from the request log.
            HashMap<String, Object> param = new HashMap<>();
            param.put("openId", openId);
            param.put("unionId", unionId);
            param.put("accessToken", accessToken);
            param.put("wxUserNickeName", wxUserNickname);
            param.put("wxUserSex", wxUserSex);
            param.put("wxUserHeadimgurl", wxUserHeadimgurl);
            param.put("country", Locale.getDefault().getCountry());
            String jsonStr = new Gson().toJson(param);
            postUser("user/auth/loginForWx", jsonStr, cb);
    }

    /**
     * 微博登录
     * @param idstr
     * @param screenName
     * @param name
     * @param profileImageUrl
     * @param gender
     * @param accessToken
     * @param cb
     */
    public static void wbLogin(String idstr,String screenName,String name,String profileImageUrl,
                               String gender, String accessToken, final JsonCallback cb){
            // Sends the caller's profile fields, accessToken and the Locale country. accessToken
            // is top-level, so it is left out of the logged body.
            HashMap<String, Object> param = new HashMap<>();
            param.put("idstr", idstr);
            param.put("screenName", screenName);
            param.put("name", name);
            param.put("profileImageUrl", profileImageUrl);
            param.put("gender", gender);
            param.put("accessToken", accessToken);
            param.put("country", Locale.getDefault().getCountry());
            String jsonStr = new Gson().toJson(param);
            postUser("user/auth/loginForMicroBlog", jsonStr, cb);
    }

    /**
     * @param facebookId
     * @param name
     * @param profilePictureUri
     * @param cb
     */
    public static void facebookLogin(String facebookId, String name, String profilePictureUri,
                                     String accessToken,final JsonCallback cb){
            // email is always sent as an empty string and gender as 0, whatever the account holds;
            // no country field is added here, unlike the other social logins.
            HashMap<String, Object> param = new HashMap<>();
            param.put("facebookId", facebookId);
            param.put("email", "");
            param.put("name",name);
            param.put("profilePictureUri",profilePictureUri);
            param.put("gender",0);
            param.put("accessToken", accessToken);
            String jsonStr = new Gson().toJson(param);
            postUser("user/auth/loginForFacebook", jsonStr, cb);
    }

    /**
     * 微信登录/facebook/微博 绑定手机号
     * @param phone
     * @param verCode
     * @param loginType
     * @param areaCode
     * @param thirdPartyId
     * @param cb
     */
    public static void bindPhone(String phone, String verCode, int loginType, int areaCode,String thirdPartyId,
                                 final JsonCallback cb){

            // Shares its endpoint with bindEmail; the two bodies differ only in carrying phone
            // instead of email.
            HashMap<String, Object> param = new HashMap<>();
            param.put("phone", phone);
            param.put("verCode",verCode);
            param.put("loginType",loginType);
            param.put("areaCode", areaCode);
            param.put("thirdPartyId",thirdPartyId);

            String jsonStr = new Gson().toJson(param);
            postUser("user/auth/bindMobilePhoneNumberOrEmail", jsonStr, cb);
    }

    /**
     * 微信登录/facebook/微博 绑定邮箱
     * @param email
     * @param verCode
     * @param loginType
     * @param areaCode
     * @param thirdPartyId
     * @param cb
     */
    public static void bindEmail(String email, String verCode, int loginType, int areaCode,String thirdPartyId, final JsonCallback cb){
            // areaCode is included even though the bound address is an email.
            HashMap<String, Object> param = new HashMap<>();
            param.put("email", email);
            param.put("verCode",verCode);
            param.put("loginType",loginType);
            param.put("areaCode", areaCode);
            param.put("thirdPartyId",thirdPartyId);
            String jsonStr = new Gson().toJson(param);
            postUser("user/auth/bindMobilePhoneNumberOrEmail", jsonStr, cb);
    }

    /**
     * @param realName 昵称
     * @param avatar 头像 URL
     * @param cb
     */
    public static void updateUserInfo(String avatar, String realName, final JsonCallback cb){
        // Only non-empty arguments are added, so a null or empty field is left out of the body.
        // With both empty the body is {}.
        HashMap<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            param.put("avatar",avatar);
        }
        if (!TextUtils.isEmpty(realName)) {
            param.put("realName",realName);
        }
        String jsonStr = new Gson().toJson(param);
        postUser("user/updateUserInfo", jsonStr, cb);
    }

    public static void protocolStatus(final JsonCallback cb){
            // A token-bearing GET with no parameters, so the result depends on the saved user.
            getTest("user/protocolStatus", cb);
    }

    public static void protocolUpdate(final JsonCallback cb){
        // Sends no body content; the saved token in the Authorization header is the only user data
        // in the request.
        String jsonStr = "";
        postUser("user/protocolUpdate", jsonStr, cb);
    }

    public static void onDeleteUser(final JsonCallback cb){
        // Same shape as protocolUpdate: no body content, with the saved token as the only user
        // data in the request.
        String jsonStr = "";
        postUser("user/deleteAccount", jsonStr, cb);
    }

    //====================== 音效模块 =====================

    /**
     * 查询音效列表
     * @param sortType 查询类型
     * @param pageNum 页数
     * @param pageSize 每页大小
     * @param uid
     * @param classMac classMac地址
     * @param otherMac otherMac地址
     * @param modelId 厂商Id
     * @param firmwareVersion 当前固件版本
     * @param cb
     */
    public static void getSoundMarkets(int sortType, int pageNum, int pageSize, int uid, String classMac,
            String otherMac, int modelId, String firmwareVersion, final JsonCallback cb){
            // Every argument is written into the query in this order. For example, sortType 1,
            // pageNum 2 and pageSize 20 start the query as
            // public/findSoundMarkets?sortType=1&pageNum=2&pageSize=20. getTest then adds
            // &lang=... because a ? is already present.
            String url = "public/findSoundMarkets?sortType=" + sortType
                    + "&pageNum=" + pageNum
                    + "&pageSize=" + pageSize
                    + "&uid=" + uid
                    + "&classMac=" + classMac
                    + "&otherMac=" + otherMac
                    + "&modelId=" + modelId
                    + "&firmwareVersion=" + firmwareVersion
                    ;
            getTest(url, cb);
    }

    /**
     * 启用音效
     * @param map
     *          soundEffectId 音效Id
     *          useId 使用人
     *          classMac classMac地址
     *          otherMac otherMac地址
     * @param cb
     */
    public static void useSound(final Map<String, Object> map, final JsonCallback cb){
        // The early return below fires only when a previous request exists and its useId, classMac
        // and otherMac match this one. The new soundEffectId must also be 20 and the previous one
        // 20 as well. Any other id is sent every time, even when repeated, and in the skipped case
        // cb is never called.
        try {
            //防止重复启用同一音效
            int soundEffectId = (int) map.get("soundEffectId");
            int uid = (int) map.get("useId");
            String classMac = (String) map.get("classMac");
            String otherMac = (String) map.get("otherMac");
            if (lastEQUserParmas != null) {
                int lastuid =  (int) lastEQUserParmas.get("useId");
                String lastclassMac = (String) lastEQUserParmas.get("classMac");
                String lastotherMac = (String) lastEQUserParmas.get("otherMac");
                // classMac is dereferenced here, so a null classMac in the new map also falls into
                // the catch.
                if (lastuid == uid && classMac.equals(lastclassMac) && otherMac.equals(lastotherMac)
                        && soundEffectId == 20) {
                        int defaultLastId = (int) lastEQUserParmas.get("soundEffectId");
                        if(defaultLastId == soundEffectId)
                        return;
                }
            }
        } catch (Exception e) {};
        // Recorded before the request is sent, whatever its outcome. The cast requires the caller
        // to pass a HashMap; any other Map type throws ClassCastException here, outside the try.
        lastEQUserParmas = (HashMap<String, Object> )map;
        String jsonStr = new Gson().toJson(map);
        postUser("public/useSoundMarket", jsonStr, cb);
    }

    /**
     * 修改音效名称、描述
     * @param map
     * @param cb
     */
    public static void updateUseSoundMarket(final Map<String, Object> map,
                                            final JsonCallback cb){
            // Gson serializes the caller's map as given, so its keys become the JSON field names.
            String jsonStr = new Gson().toJson(map);
            postUser("public/updateUseSoundMarket", jsonStr, cb);
    }

    //============ 供用户反馈/点赞/帮助页 使用 ================
    /**
     * 上传图片到服务器
     * @param fileData
     * @param cb
     */
    public static void uploadImage(List<String> fileData, final JsonCallback cb){
            // Goes through postFile, so every path becomes a multipart part named file, and a 401
            // reply reaches cb.onFailure rather than posting the login event.
            postFile("public/upload", fileData, cb);
    }

    /**
     * 获取反馈类型
     * @param cb
     */
    public static void getFeedbackType(final JsonCallback cb){
            // A token-bearing GET with no parameters, so lang is the only query value getTest
            // adds.
            getTest("public/findQcyUserFeedbackType", cb);
    }

    /**
     * 查看发现（大图广告）
     * @param type
     * @param cb
     */
    public static void getFind(String type, final JsonCallback cb){
            // type is placed into the query exactly as passed, and getTest then adds lang with &.
            getTest("public/findTop?type="+type, cb);
    }

    /**
     * 查询产品说明书列表
     * @param pageNum
     * @param cb
     */
    public static void getProductManualsList(int pageNum, final JsonCallback cb){
            // Page size is fixed at 30 and only pageNum varies.
            getTest("public/productManualsList?pageSize=30&pageNum=" + pageNum, cb);
    }

    /**
     * 根据类型获取说明书
     * @param type 类型
     * @param cb
     */
    public static void getProductManualsByType(String type, final JsonCallback cb){;
            getTest("/public/productManualsByType?type="+type, cb);
    }

    /**
     * 查询场景说明列表
     * @param pageNum
     * @param cb
     */
    public static void getSceneDescriptionsList(int pageNum, final JsonCallback cb){
            // Page size is fixed at 10 and only pageNum varies.
            getTest("public/sceneDescriptionsList?pageSize=10&pageNum=" + pageNum, cb);
    }

    /**
     * 查询常见问题列表
     * @param pageNum
     * @param cb
     */
    public static void getCommonProblemsList(int pageNum, final JsonCallback cb){
            // Page size is fixed at 20 and only pageNum varies.
            getTest("public/commonProblemsList?pageSize=20&pageNum=" + pageNum, cb);
    }

    /**
     * 查询耳机评测列表
     * @param pageNum
     * @param cb
     */
    public static void getHeadphoneReviewsList(int pageNum, final JsonCallback cb){
            // Page size is fixed at 10 and only pageNum varies.
            getTest("public/headphoneReviewsList?pageSize=10&pageNum=" + pageNum, cb);
    }

    /**
     * 视频贴/音效贴查询
     */
    public static void getVideoList(int pageNum, int pageSize, final JsonCallback cb){
            // pageSize and pageNum come from the caller, and type is sent with no value.
            getTest("public/videoList?pageSize="+pageSize + "&pageNum=" + pageNum
                    + "&type=", cb);
    }

    /**
     * 查询我tab页的广告
     * @param cb
     */
    public static void getMineBanner(final JsonCallback cb){
        UserInfo userInfo = UserManager.getInstance().getUserInfo();

        // Stays 0 when no user info is stored, so the request then carries userId=0.
        int uid = 0;
        if (userInfo != null) {
            uid = userInfo.getUserId();
        }
        // Builds a comma-separated list of distinct vendor ids from the earphone history in
        // first-seen order; for example, ids 12, 7, 12 give modelIds=12,7. The ids list blocks
        // repeats, and a comma is added before every id after the first. With no history the
        // parameter is sent with no value.
        ArrayList<Devicebind> queryAllData = EarphoneListManager.getInstance().getHistoryEarPhoneArray();
        ArrayList<Integer> ids = new ArrayList<>();
        String id = "";
        if (queryAllData != null && queryAllData.size() > 0) {
            for (int i = 0; i < queryAllData.size(); i++) {
                Devicebind db = queryAllData.get(i);
                int dbId = db.getVendorIdInt();
                if (!ids.contains(dbId)) {
                    ids.add(dbId);
                    if (TextUtils.isEmpty(id)) {
                        id += dbId;
                    } else {
                        id += "," + dbId;
                    }
                }
            }
        }
            getTest("public/mine_new?userId=" + uid + "&modelIds="+ id, cb);
    }

    /**
     * 消息推送开关
     * @param cb
     */
    public static void pushInfoSwitch(PushSwitchBean pushSwitchBean, final JsonCallback cb){;
            // Gson turns the PushSwitchBean's fields directly into the body.
            String jsonStr = new Gson().toJson(pushSwitchBean);
            postUser("public/updateOnoff", jsonStr, cb);
    }

    public static void onCommit(CommitBean commitBean, final JsonCallback cb){
        // The CommitBean is serialized by Gson as the whole body.
        String jsonStr = new Gson().toJson(commitBean);
        postUser("public/addQcyUserFeedback", jsonStr, cb);
    }

    /**
     * 获取意见反馈列表数据
     * @param cb
     */
    public static void onMyFeedbackList(Integer uid,int pageNum, final JsonCallback cb){
        String idsStr;

        // uid is an Integer, so a null value is written as uid=null; the page size below is fixed
        // at 10.
        idsStr = "uid="+uid;
        getTest("public/findQcyUserFeedbacks?"+idsStr+"&pageNum="+pageNum+"&pageSize=10", cb);
    }

    /**
     * 查询界面广告告警
     * @param ids
     * @param country
     * @param cb
     */
    public static void onNotifyAlter(String ids,String country, final JsonCallback cb){
            // Uses getUsual, which adds no lang to the query, so the language travels only in the
            // lang header.
            getUsual("user/notifyAlter?country=" + country +"&ids="+ids, cb);
    }

    /**
     * 清空耳机通知消息
     * @param modelId
     * @param cb
     */
    public static void clearEarphoneNotifyAlter(int modelId, final JsonCallback cb){
            // modelId goes into the query, and a 401 reply posts the login event instead of
            // calling cb.
            getUsual("user/cleantextNotice?modelId=" + modelId, cb);
    }

    /**
     * 获取耳机通知消息
     * @param modelIds
     * @param cb
     */
    public static void onEarphoneNotifyAlter(ArrayList<Integer> modelIds, final JsonCallback cb){
        // An empty list returns with no request and no call to cb, and a null list throws. Ids are
        // joined with commas in list order, so [3, 8, 15] gives modelIds=3,8,15.
        if (modelIds.isEmpty()) {
            return;
        }
        String ids = modelIds.get(0)+"";
        for (int i =1;i< modelIds.size();i++) {
            ids += ","+modelIds.get(i);
        }
            getUsual("user/earphoneNotifyAlter?modelIds=" + ids, cb);
    }

    /**
     * 获取充电提醒
     * @param country
     * @param cb
     */
    public static void getChargeRemind(String country, final JsonCallback cb){
            // Sent through getUsual, so there is no lang query parameter and no crashCallBack
            // report on other codes.
            getUsual("user/getChargeRemind?country=" + country, cb);
    }
    /**
     * 获取消息列表
     * @param country
     * @param cb
     */
    public static void getUserMessageCenter(String country, final JsonCallback cb){
            // Same routing as getChargeRemind: only the country goes into the query.
            getUsual("user/getUserMessageCenter?country=" + country, cb);
    }


    /***
     * 查询启动页/广告页
     * @param cb
     */
    public static void onGetAdvertise(final JsonCallback cb) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Stays 0 when no user info is stored.
        int uid = 0;
        if (userInfo != null) {
            uid = userInfo.getUserId();
        }
             // Uses getAdvertise, so this request gives up after 5 seconds instead of the shared
             // client's 60.
             getAdvertise("public/viewStartPage_new?userId=" + uid, cb);
    }

    /**
     * 点赞
     * @param likedSoundEffectId 音效id
     * @param cb
     */
    public static void onSoundLike(String likedSoundEffectId, String classMac, String otherMac,final JsonCallback cb) {
            // All parameters travel in the query string and the body has no content, yet the call
            // still goes through postUser with the token and the 401 event.
            postUser("soundEffectLike/givethethumbsup" +
                    "?likedSoundEffectId=" + likedSoundEffectId + "&classMac=" + classMac + "&otherMac=" + otherMac, "", cb);
    }
    /**
     * 取消点赞
     * @param likedSoundEffectId 音效id
     * @param cb
     */
    public static void onSoundUnLike(String likedSoundEffectId, String classMac, String otherMac,final JsonCallback cb) {
        // Mirror of onSoundLike with the cancel endpoint and the same query layout.
        postUser("soundEffectLike/cancelLike" +
                "?likedSoundEffectId=" + likedSoundEffectId   + "&classMac=" + classMac + "&otherMac=" + otherMac, "", cb);
    }

    /**
     * 添加广告点击记录
     * @param eventName
     * @param url
     * @param type
     */
    public static void addAdvertClickLog(String eventName, String url, int type) {
        // The Locale country code is sent under areaCode, and deviceType is fixed at 1.
        String country = Locale.getDefault().getCountry();
            HashMap<String, Object> param = new HashMap<>();
            param.put("eventName", eventName);
            param.put("url", url);
            param.put("type", type);
            param.put("areaCode", country);
            param.put("deviceType", 1);
            String jsonStr = new Gson().toJson(param);
            // Results are only written to Logcat, so the caller learns nothing of success or
            // failure.
            postUser("advertClickLog/addAdvertClickLog", jsonStr,
                    new JsonCallback(){
                        @Override
                        public void onFailure(Call call, int code, String msg) {
                            Log.e("HTTP_API_USER", "addAdvertClickLog--onFailure->" + msg);
                        }

                        @Override
                        public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                            Log.e("HTTP_API_USER", "addAdvertClickLog--onResponse->" + jsonObject);
                        }
                    });
    }

    /**
     * 消息中心列表
     * @param type 消息类型
     * @param pageNum 页码
     * @param cb
     */
    public static void getMessageList(int type,int pageNum, final JsonCallback cb){
            getUsual("user/getMessageList?country=" + Locale.getDefault().getCountry()
                 + "&type="+ type + "&pageNum=" + pageNum + "&pageSize=10", cb);
    }

    /**
     * 设置消息已读
     * @param id
     * @param type
     */
    public static void setHaveRead(int id,int type, final JsonCallback cb) {
        // Both numbers are converted to strings because postUserForm takes only String form
        // values.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        postUserForm("user/setHaveRead", params, cb);
    }

    /**
     * Form 格式 post
     * @param url
     * @param params
     * @param cb
     */
    public static void postUserForm(String url, final Map<String, String> params,
                                     final JsonCallback cb){
        // Posts URL-encoded form fields. Unlike postUser, it never posts the 401 event and never
        // calls crashCallBack, so every non-200 code, 401 included, reaches cb.onFailure.
        final String fullUrl = userUrl + url;
        FormBody.Builder formBody = new FormBody.Builder();
        // A null map sends an empty form instead of failing.
        if (params != null) {
            for (Map.Entry<String, String> key : params.entrySet()) {
                formBody.add(key.getKey(), key.getValue());
            }
        }

        FormBody body = formBody.build(); //创建requestBody对象

        String lang = LanguageUtil.getHttpHeaderLanguage();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .post(body);

        String savedToken = UserManager.getInstance().getSavedToken();
        Request request;

        if(savedToken == null || TextUtils.isEmpty(savedToken))
        {
        }
        else
        {
            requestBuilder.addHeader("Authorization", "Bearer "+ savedToken);
        }

        request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logging is wrapped in its own try so that any exception while building the log
                // text cannot stop the cb notification after it.
                try {
                    LogUtils.eTag("HTTP_API_USER",
                            "postForm->fullUrl:" + fullUrl + "\n"
                            +"header->" + headersForLog(request) + "\n"
                            +"params:" +new Gson().toJson(params)+ "\n"
                            +"onFailure"
                            +e.getMessage());
                } catch(Exception e1) {
                    e1.printStackTrace();
                }

                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();

                try {
                    // Same guard as in onFailure: a logging error is printed and the reply is
                    // still parsed and routed below.
                    LogUtils.eTag("HTTP_API_USER",
                            "postForm->fullUrl:" + fullUrl + "\n"
                            +"header->" + headersForLog(request) + "\n"
                            +"params:" +new Gson().toJson(params)+ "\n"
                            +"onResponse->" +responseStr);
                } catch(Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else{
                        if(cb!=null){
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }
            }
        });
    }

    /**
     * 封装一次性处理回调
     * @param apiUrl
     * @param cb
     */
    private static void getUsual(String apiUrl, final JsonCallback cb){
        final String fullUrl = userUrl + apiUrl;
        Log.e("getNoti111", fullUrl);
        String lang = LanguageUtil.getHttpHeaderLanguage();

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();
        String savedToken = UserManager.getInstance().getSavedToken();
        if(savedToken == null || TextUtils.isEmpty(savedToken)) {
        } else {
            builder.addHeader("Authorization", "Bearer "+ savedToken);
        }

        Request request = builder.build();

        // Headers go to Logcat through headersForLog, so the token is not printed.
        Log.e("getNoti111", "header->" + headersForLog(request));

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("getNoti111", e.getMessage());
                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                Log.e("getNoti111", responseStr);

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    // Routes codes as getTest does, except that other codes reach cb.onFailure
                    // without a crashCallBack report.
                    if (code == 200) {
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    } else if (code == 401) {
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    } else {
                        if (cb != null) {
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }
            }
        });
    }

    /**
     * 上传耳机升级的结果
     * @param modelId
     * @param cb
     */
    public static void uploadOTAStatus(int modelId, String classMac, String otherMac, String version,
                                    String s, String desc, JsonCallback cb){
        // All six values go into the query string, and the argument s is sent as status.
        getTest("public/forcedFirmwareUpgrade?modelId="+modelId + "&classMac=" + classMac +
                        "&otherMac=" + otherMac + "&version=" + version + "&status=" + s + "&desc=" + desc,
                cb);
    }

    /**
     * 上传系统设置功能的设置
     * @param db
     * @param value
     * @param type
     */
    public static void uploadFuncSetting(Devicebind db, String value, int type, int cmdId, String cmdName){
        // A null db throws at the first put. A JSONException is only printed, and whatever fields
        // were already set are still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("modelId", db.getVendorIdInt());
            obj.put("classMac", db.getMac());
            obj.put("otherMac", db.getOtherMac());
            obj.put("value", value);
            obj.put("type", type);
            obj.put("cmdid", cmdId);
            obj.put("cmdName", cmdName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = obj.toString();
        // Both callback bodies are empty, so the outcome of this upload is dropped.
        HTTPApi.postUser("public/systemMode", jsonString, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {

            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {

            }
        });
    }


    //========================= 提示音模块 =======================

    /**
     * 查询所有的耳机提示音
     * @param modelId
     * @param cb
     */
    public static void getAllVoiceList(int modelId, String cuetoneVersion, final JsonCallback cb){
        // When cuetoneVersion equals 0.0.0 no request is made and cb is never called; a null
        // cuetoneVersion throws here.
        if (!cuetoneVersion.equals("0.0.0")) {
            getTest("cuetone/findAllEarphoneCuetones?modelId="+modelId
                    +"&useVersion="+cuetoneVersion
                    +"&appVersion=4.0.7", cb);
        }
    }

    /**
     * 更换耳机提示音
     * @param modelId
     * @param cb
     */
    public static void useVoice(int modelId, int cuetoneItemId, final JsonCallback cb){
            // Both ids travel in the query string of a token-bearing GET.
            getTest("cuetone/useuserEarphoneCuetones?"
                    +"modelId="+modelId
                    +"&cuetoneItemId="+cuetoneItemId, cb);
    }

    /**
     * 更换耳机壁纸
     * @param id
     * @param cb
     */
    public static void useTheme(int id, final JsonCallback cb){
        // themeId goes into the query, and the path keeps its leading slash when appended to
        // userUrl.
        getTest( "/earphoneTheme/useEarphoneTheme?themeId="
                + id, cb);
    }

    /**
     * 查询所有的壁纸数据
     * @param cb
     */
    public static void getAllThemeList(String brand, final JsonCallback cb){
        // Only forwards to getAllThemeListV2, so both names reach the same endpoint with brand as
        // earphoneName.
        getAllThemeListV2(brand, cb);
    }

    /**
     * 查询所有的耳机配对名称
     * @param cb
     */
    public static void getSysPairNameList(int modelId,final JsonCallback cb){;
        // modelId is the only query parameter apart from the lang that getTest adds.
        getTest("pairingName/findAllPairingNames?modelId="+modelId, cb);
    }

    /**
     * @param db
     * @param cb
     */
    public static void changePairName(Devicebind db ,final JsonCallback cb){
        // A null db makes no request and never calls cb. Otherwise pairingName, modelId and both
        // MAC values come from db, and the cuetone endpoint is called with a pairingName
        // parameter.
        if (db!=null){
            getTest("cuetone/useuserEarphoneCuetones?pairingName="+db.getPairName()+
                    "&modelId="+db.getVendorIdInt()+
                    "&classMac="+db.getMac()+
                    "&otherMac="+db.getOtherMac()
                    , cb);
        }
    }

    /**
     * 上传连接过的耳机
     * @param db
     * @param cb
     */
    public static void uploadEarphone(Devicebind db ,final JsonCallback cb){
        // The body is whatever db.toJson returns, passed to postUser unchanged; a null db throws
        // here.
        String jsonStr = db.toJson();
        postUser("devicebind/add", jsonStr, cb);
    }

    /**
     * 删除耳机
     * @param cb
     */
    public static void deleteEarphone(String classMac, String otherMac,final JsonCallback cb){
        // Only the two MAC values identify the device to remove.
        HashMap<String, Object> param = new HashMap<>();
        param.put("classMac", classMac);
        param.put("otherMac", otherMac);
        String jsonStr = new Gson().toJson(param);
        postUser("devicebind/del", jsonStr, cb);
    }

    /**
     * 耳机列表
     * @param cb
     */
    public static void earphoneList(final JsonCallback cb){
        // A token-bearing GET, so the saved user decides which devices come back.
        getTest("devicebind/getUserDevices", cb);
    }

    /**
     * 查询当前设备的耳机配置
     * @param modelId
     * @param firmwareVersion
     * @param cb
     */
    public static void downOneEarphoneNew(int modelId, String firmwareVersion,  final JsonCallback cb) {
            // Sent as form fields through postUserForm, so modelId becomes a string and a 401
            // reply reaches cb.onFailure instead of posting the login event.
            HashMap<String, String> params = new HashMap<>();
            params.put("modelId", modelId+"");
            params.put("firmwareVersion", firmwareVersion);
            postUserForm("product/findControlPanels", params, cb);
    }

    /**
     * 查询当前设备是否需要升级
     *
     * @param modelIds
     * @param firmwareVersion
     */
    public static boolean checkNewVersion2(int modelIds,int modelId, String firmwareVersion, final JsonCallback cb) {
        Log.e("HTTP_API", "checkNewVersion");
        if (StringUtils.isAppNewVersion(firmwareVersion, "0.0.0.1")) {
            return false;
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("firmwareVersion", firmwareVersion);
                obj.put("modelId", modelId);
            } catch (JSONException e) {
                // A JSONException is only printed, and the possibly partial object is still sent.
                e.printStackTrace();
            }
            String jsonString = obj.toString();
            postUser("earphoneoOta/findEarphoneoOta", jsonString, cb);
            return true;
        }
    }

    public static void keySetting(Devicebind earphone, EarphoneKey key, int cmd, final JsonCallback cb) {
        // A null earphone or key returns with no request and without calling cb.
        if(earphone == null || key == null) {
            Log.e("HTTP_API", "keySetting  earphone == null");
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("eventName", key.getName());
        param.put("type", key.getSide());
        param.put("cmd", cmd);

        // cmdName is looked up from the FunCons command table by cmd, so the body carries both the
        // number and its name.
        param.put("cmdName", FunCons.INSTANCE.getCmd().get(cmd));
        param.put("classMac", earphone.getMac());
        param.put("otherMac", earphone.getOtherMac());
        // modelId is sent as a string here, while most other bodies in this class send it as a
        // number.
        param.put("modelId", String.valueOf(earphone.getVendorIdInt()));

        String jsonStr = new Gson().toJson(param);
        postUser("public/Keysetting", jsonStr, cb);

    }

    /**
     * 上传用户信息
     * @param map
     * @param cb
     */
    public static void updateUserInfo(HashMap<String, Object> map, JsonCallback cb) {
        // The map is serialized as given; the height, weight, gender, age and default-data helpers
        // below all build their map and pass it here.
        String jsonString = new Gson().toJson(map);
        postUser("user/updateUserInfo", jsonString, cb);
    }

    /**
     * 上传用户身高
     * @param height
     * @param heightUnit
     * @param cb
     */
    public static void updateUserHeight(int height,int heightUnit,final JsonCallback cb){
        HashMap<String, Object> param = new HashMap<>();
        param.put("stature",height);
        param.put("statureUnit",heightUnit);
        // updateType 1 is added by each of the helpers below before they call the map overload.
        param.put("updateType",1);
        updateUserInfo(param, cb);
    }

    /**
     * 上传用户体重
     * @param weight
     * @param weightUnit
     * @param cb
     */
    public static void updateUserWeight(double weight, int weightUnit, JsonCallback cb){
        HashMap<String, Object> param = new HashMap<>();
        param.put("weight",weight);
        param.put("weightUnit",weightUnit);
        param.put("updateType",1);
        updateUserInfo(param, cb);
    }

    /**
     * 上传性别
     * @param isMan
     * @param cb
     */
    public static void updateUserGender(boolean isMan,JsonCallback cb){
        // true sends gender 1 and false sends 2, both as strings, so the initial value is always
        // overwritten.
        String gender = "1";
        if (isMan) {
            gender  = "1";
        } else {
            gender  = "2";
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("gender",gender);
        param.put("updateType",1);
        updateUserInfo(param, cb);
    }

    /**
     * 上传默认值
     * @param cb
     */
    public static void updateDefaultUserData(JsonCallback cb){
        HashMap<String, Object> param = new HashMap<>();
        // Fixed values: weight 50.0 with unit 1, stature 160 with unit 1, and gender 1 as a
        // string.
        param.put("weight",50d);
        param.put("weightUnit", 1);
        param.put("stature", 160);
        param.put("statureUnit",1);
        param.put("gender", String.valueOf(1));
        param.put("updateType",1);
        updateUserInfo(param, cb);
    }

    /**
     * 上传年龄
     * @param age
     * @param cb
     */
    public static void updateDateOfBirth(int age,JsonCallback cb){
        HashMap<String, Object> param = new HashMap<>();
        // The age number is sent as given, with updateType 1.
        param.put("age",age);
        param.put("updateType",1);
        updateUserInfo(param, cb);
    }

    /***
     * 不带 token 的 get 请求
     */
    public static void getNoTokenTest(String url, final JsonCallback cb){
        // Uses the same address rule as getTest. It adds no lang query parameter and never an
        // Authorization header, even when a token is saved.
        String fullUrl;
        if (url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = userUrl + url;
        }
        String lang = LanguageUtil.getHttpHeaderLanguage();

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl)
                .addHeader("lang", lang)
                .addHeader("country", Locale.getDefault().getCountry())
                .addHeader("sys_", "android")
                .addHeader("app_version", "4.0.7_698")
                .get();

        Request request = builder.build();

        // Headers are logged unfiltered because this request never gets an Authorization header.
        LogToFile.e("HTTP_API_USER", "header->" + request.headers().toString());

        final String finalUrl = fullUrl;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogToFile.e("HTTP_API-onFailure**", e.getMessage());
                if (cb != null && !"cancel".equals(e.getMessage())) {
                    cb.onFailure(call,-1, getOnFailureMsg(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                LogUtils.i("HTTP_API" + "------" + finalUrl, responseStr);

                try {
                    JSONObject jsonObject =new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    if(code == 200){
                        if(cb!=null){
                            cb.onResponse(call,jsonObject);
                        }
                    }else if (code == 401){
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.LOGIN_INVALID_CODE));
                    }else{
                        if(cb!=null){
                            // The report holds the address and unfiltered headers, which carry no
                            // token here.
                            String log = request.url().toString() + "\n" +  request.headers().toString() + "\n" + responseStr;
                            crashCallBack.log(log);
                            cb.onFailure(call,code,jsonObject.getString("msg"));
                        }
                    }
                }catch (JSONException e){
                    if(cb!=null){
                        cb.onFailure(call,-1,
                                mContext.getResources().getString(R.string.server_error));
                    }
                }

            }
        });
    }

    /***
     * 游客模式
     */
    public static void guestMode(JsonCallback cb){
        // Starts as the bare path. When a guest user is stored, its id is appended as the only
        // query parameter; otherwise there is no query string.
        String jsonString = "user/touristMode";
        UserInfo touristUserInfo = UserManager.getInstance().getGuestUserInfo();
        if (touristUserInfo != null) {
            //获取游客模式下的userInfo
            jsonString += "?userId="+touristUserInfo.getUserId();
        }
        // Goes through getNoTokenTest, so no token is sent whatever is saved.
        getNoTokenTest(jsonString, cb);
    }

    /***
     * 同步数据
     */
    public static void synchronizationData(int touristUserId, int destUserId,JsonCallback cb){
        // Both ids travel in the query string with no body content, but postUser still attaches
        // the saved token.
        String jsonString = "user/synchronizationData?touristUserId="+touristUserId+"&destUserId="+destUserId;
        postUser(jsonString, "", cb);
    }

    /***
     * 获取主题列表
     */
    public static void getAllThemeListV2(String brand,final JsonCallback cb){
        // brand is placed into the query as given under earphoneName.
        getTest( "/earphoneTheme/findEarphoneThemesTwoNew?earphoneName="
                + brand, cb);
    }

    public static void getLocalMusicList(int mVendorIdInt, final JsonCallback cb) {
        // The vendor id is sent as modelId in a token-bearing GET.
        getTest( "/music/earphoneMusic?modelId="
                + mVendorIdInt, cb);
    }

    public static void getAICode(String classMac, String otherMac, String bleMac, int modelId, final JsonCallback cb) {
        // The three MAC values and modelId go into the query in this order: classMac, bleMac,
        // otherMac, modelId.
        getTest( "/devicebind/getAiCode?classMac="
                + classMac + "&bleMac=" + bleMac + "&otherMac=" + otherMac + "&modelId=" + modelId, cb);
    }

    public static void getAITestEnable(int mVendorIdInt, final JsonCallback cb) {
        // The vendor id is sent as modelId, and getTest joins lang with & after it.
        getTest("/devicebind/getModelAiOnOff?modelId=" + mVendorIdInt, cb);
    }

    /**
     * 固定格式的异步回调
     */
    public interface JsonCallback{
        /**
         * code is -1 for transport errors and unreadable replies, otherwise the server's own code.
         * msg is then the server's msg text or a locally built error message.
         */
        void onFailure(Call call, int code, String msg);

        /**
         * Called only when the reply's code is 200, with the whole parsed reply object rather than
         * any single field of it.
         */
        void onResponse(Call call, JSONObject jsonObject) throws IOException;
    }

}
