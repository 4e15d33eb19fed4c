/*
 * Lets a user who signed in through a third-party account attach a phone number or an email
 * address to that account. The launching intent's isForeign flag picks the mode, and phone users
 * can switch to email. Text watchers enable the bind button only while the active identifier field
 * and the code field both have text. Asking for a code validates the input, calls the server and
 * starts a 60-second countdown driven by delayed handler messages. Binding posts the identifier,
 * code, login type, area code and thirdPartyId; on success onDealData saves the session and
 * restarts at the main screen.
 */
package com.renmeza.earphonesetup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.network.MainRetrofitUtils;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.ActivityStack;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;
import com.sahooz.library.Country;
import com.sahooz.library.ExceptionCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
    private EditText phoneEditText;
    private Country curCountry;
    private EditText emailEditText;
    private TextView verifyText;
    private EditText checkCode;
    private TextView countryInfoText;
    private Button bindBtn;
    private TextView changTypeBtn;
    private TextView bindType;
    /**
     * Seconds left before another code can be requested; handlerManager lowers it once per message
     * and puts it back to 60 when it reaches zero.
     */
    private int verifyTime = 60;
    /**
     * Selects which input, code request and bind call getVerifyAction, bindAction and
     * updateLoginBtnBg use; initView sets it from isForeign and onChangeRegisterAction flips it.
     */
    private boolean isBindEmail = false;
    /**
     * Read from the launching intent (default 0) and passed to the phone check and to both bind
     * calls.
     */
    private int loginType;
    /**
     * Read from the launching intent and sent with each of the four server requests this screen
     * makes.
     */
    private String thirdPartyId;
    private boolean isForeign;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initView reads isForeign to choose the layout mode.
        initData();
        initView();
    }

    private void initData() {
        loginType =  getIntent().getIntExtra("loginType", 0);
        thirdPartyId = getIntent().getStringExtra("thirdPartyId");
        isForeign = getIntent().getBooleanExtra("isForeign", false);
    }

    private void initView() {
        phoneEditText = findViewById(R.id.phone_edit);
        emailEditText = findViewById(R.id.email_inputtext);
        verifyText = findViewById(R.id.getverify_text);
        checkCode = findViewById(R.id.usercheck_edit);
        countryInfoText = findViewById(R.id.country_infotext);
        bindBtn = findViewById(R.id.bind_btn);
        bindType = findViewById(R.id.bind_type);
        changTypeBtn = findViewById(R.id.change_type_btn);
        // Foreign users get email only: the switch button is hidden, so they cannot move to phone
        // mode.
        if (isForeign) {
            isBindEmail = true;
            emailEditText.setVisibility(View.VISIBLE);
            countryInfoText.setVisibility(View.GONE);
            phoneEditText.setVisibility(View.GONE);
            changTypeBtn.setVisibility(View.GONE);
            bindType.setText(getResources().getString(R.string.bind_email));
        } else {
            isBindEmail = false;
            emailEditText.setVisibility(View.GONE);
            countryInfoText.setVisibility(View.VISIBLE);
            phoneEditText.setVisibility(View.VISIBLE);
            changTypeBtn.setVisibility(View.VISIBLE);
            bindType.setText(getResources().getString(R.string.bind_phone));
        }
        // Watchers are attached after the views are found, because each watcher ends by calling
        // updateLoginBtnBg, which touches bindBtn.
        registerEvents();
    }

    private void registerEvents() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is cached; the text itself is read again when the user asks for
                // a code or binds.
                int size = s.toString().length();
                phoneSize = size;
                updateLoginBtnBg();
            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                int size = s.toString().length();
                emailSize = size;
                updateLoginBtnBg();
            }
        });

        checkCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                int size = s.toString().length();
                codeSize = size;
                updateLoginBtnBg();
            }
        });
        // All cached lengths start at 0, so this first call shows the button disabled.
        updateLoginBtnBg();
    }

    /**
     * Lengths cached by the watchers; the hidden field's length is kept too, so it still counts if
     * the user switches mode.
     */
    private int emailSize;
    private int phoneSize;
    private int codeSize;

    /**
     * Enables the button by length alone; format checks happen later in onBindEmail and
     * onBindPhone. Example: email mode with "a@b" (3) and an empty code (0) gives a disabled
     * button with the pressed background.
     */
    private void updateLoginBtnBg() {
        if (isBindEmail) {
            if (emailSize > 0 && codeSize > 0) {
                bindBtn.setEnabled(true);
                bindBtn.setBackground(getDrawable(R.drawable.shape_black_25));
                bindBtn.setTextColor(getColor(R.color.v2_qcy_yellow));
            } else {
                bindBtn.setEnabled(false);
                bindBtn.setBackground(getDrawable(R.drawable.bg_login_btn_press));
                bindBtn.setTextColor(getColor(R.color.colorText2));
            }
        } else {
            if (phoneSize > 0 && codeSize > 0) {
                bindBtn.setEnabled(true);
                bindBtn.setBackground(getDrawable(R.drawable.shape_black_25));
                bindBtn.setTextColor(getColor(R.color.v2_qcy_yellow));
            } else {
                bindBtn.setEnabled(false);
                bindBtn.setBackground(getDrawable(R.drawable.bg_login_btn_press));
                bindBtn.setTextColor(getColor(R.color.colorText2));
            }
        }
    }

    public void countyAction(View view) {

    }

    /**
     * Hides the keyboard, then asks for a code by email or by SMS according to the current mode.
     */
    public void getVerifyAction(View view) {
        closeBoard();
        if (isBindEmail) {
            onEmailGetCode();
        } else {
            onPhoneGetCode();
        }
    }

    private void onPhoneGetCode() {
        final String phoneNumber = phoneEditText.getText().toString();
        // The number is checked against area code 86 before any network call. A bad number shows a
        // toast, marks the field, and nothing is sent.
        if (!StringUtils.isPhoneNumberGlobal(86, phoneNumber)) {
            ToastManager.show(this, R.string.toast_errorphone);
            setEditError(phoneEditText);
            return;
        }

        showLoadingProgressView();
        // The server first reports whether the number is already registered. When data.register is
        // false, an SMS code is requested; when it is true, only a toast appears. A JSON error is
        // printed, and the loading view is already gone.
        HTTPApi.verifyPhoneOrEmail(phoneNumber, loginType, 1, 1, 86, thirdPartyId, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                // Server callbacks do their UI work through runOnUiThread so that views are
                // touched only on the main thread.
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject reponse) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    try {
                        if (!reponse.getJSONObject("data").getBoolean("register")) {
                            sendCodeMob(86, phoneNumber);
                        } else {
                            ToastManager.show(mContext, getResources().getString(R.string.already_register));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }


    /**
     * Registers a one-off SMS SDK handler, then asks for a code for the given country code and
     * number. Success shows a toast and starts the countdown. Any other event or result shows the
     * failure toast. The handler removes itself only on event 2; "this" here is the EventHandler,
     * not the activity.
     */
    private void sendCodeMob(int code, String phone) {
        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                runOnUiThread(() -> {
                    Log.e("VersionCode", "event==" + event + ", result=" + result + ", data = " + data);
                    // 2: get-verification-code event, -1: completed
                    if (event == 2) {
                        SMSSDK.unregisterEventHandler(this);
                        if (result == -1) {
                            ToastManager.show(mContext, R.string.register_code_success);
                            // The label shows "60s" and is disabled; the first tick arrives one
                            // second later through handlerManager.
                            verifyText.setText(verifyTime + "s");
                            verifyText.setEnabled(false);
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                            return;
                        }
                    }
                    String register_code_fail = getString(R.string.register_code_fail);
                    ToastManager.show(mContext, register_code_fail);
                });
            }
        };
        // The handler is registered before the request so that the result event is not missed.
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
        SMSSDK.getVerificationCode("" + code, phone);
    }

    private void onEmailGetCode() {
        String email = emailEditText.getText().toString();
        // The format is checked locally; an invalid address shows a toast and marks the field
        // without any request.
        if (!StringUtils.isEmail(email)) {
            ToastManager.show(this, R.string.emailaddress_error);
            setEditError(emailEditText);
            return;
        }

        showLoadingProgressView();
        // Email codes are requested from the server directly. Any successful response starts the
        // countdown without reading the body.
        HTTPApi.regVerCode(email, 5, 1, thirdPartyId, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject reponse) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, R.string.register_code_success);
                    verifyText.setText(verifyTime + "s");
                    verifyText.setEnabled(false);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                });
            }
        });
    }

    private void onBindEmail() {
        String email = emailEditText.getText().toString();
        String checkCode = this.checkCode.getText().toString();
        if (!StringUtils.isEmail(email)) {
            ToastManager.show(this, R.string.emailaddress_error);
            setEditError(emailEditText);
            return;
        }

        // The code only has to be non-empty here; the server decides whether it is correct.
        if (TextUtils.isEmpty(checkCode)) {
            ToastManager.show(this, R.string.toast_error_verify);
            setEditError(this.checkCode);
            return;
        }

        // The area code starts at 86 and is replaced by the code of each country whose locale
        // matches the device's default country. The loop does not break, so the last match wins.
        // Example: a device country of "US" and a list entry with locale "US" and code 1 gives 1.
        // A null or empty list keeps 86, and load errors are swallowed by the empty callbacks.
        int areaCode = 86;
        ArrayList<Country> list = Country.getAll(getApplication().getApplicationContext(), new ExceptionCallback() {
            @Override
            public void onIOException(IOException e) {
            }

            @Override
            public void onJSONException(JSONException e) {

            }
        });
        if (list != null && list.size() > 0) {
            String country = Locale.getDefault().getCountry();

            for (Country country1 : list) {
                if (country1.locale.equals(country)) {
                    areaCode = country1.code;
                }
            }
        }
        showLoadingProgressView();
        HTTPApi.bindEmail(email, checkCode, loginType, areaCode, thirdPartyId, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject reponse) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    onDealData(reponse);
                });
            }
        });
    }

    private void onBindPhone() {
        String phoneNumber = phoneEditText.getText().toString();
        String verifyCode = checkCode.getText().toString();
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ToastManager.show(this, R.string.toast_errorphone);
            setEditError(phoneEditText);
            return;
        }

        if (verifyCode.isEmpty()) {
            ToastManager.show(this, R.string.toast_error_verify);
            setEditError(checkCode);
            return;
        }

        showLoadingProgressView();
        // Phone binding always sends area code 86, matching the check in onPhoneGetCode.
        HTTPApi.bindPhone(phoneNumber, verifyCode, loginType, 86, thirdPartyId, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject reponse) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    onDealData(reponse);
                });
            }
        });
    }

    /**
     * Does nothing when the response has no "data", so the user stays on this screen. The "user"
     * string is parsed with Gson, and its account becomes the push alias. It is also held by
     * UserManager and saved under "UserInfo". A "token" is saved under "TOKEN" and in UserManager.
     * Both are stored before the network client is reinitialised and the earphone list is cleared
     * and reloaded.
     */
    private void onDealData(JSONObject reponse) {
        if (reponse.has("data")) {
            try {
                JSONObject dataObj = reponse.getJSONObject("data");
                if (dataObj.has("user")) {
                    String userInfoStr = dataObj.getString("user");
                    Gson gson = new Gson();
                    UserInfo userInfo = gson.fromJson(userInfoStr, UserInfo.class);
                    MobPush.setAlias(userInfo.getAccount());
                    UserManager.getInstance().setUserInfo(userInfo);
                    SPManager.getInstance().setStringValueToSP("UserInfo", userInfoStr);
                }
                if (dataObj.has("token")) {
                    String token = dataObj.getString("token");
                    SPManager.getInstance().setStringValueToSP("TOKEN", token);
                    UserManager.getInstance().setSavedToken(token);
                }
                MainRetrofitUtils.getMainRetrofitUtils().init(getApplicationContext(), false, 0);
                EarphoneListManager.getInstance().clear();
                EarphoneListManager.getInstance().loadListData();
                // Tells EventBus subscribers to refresh the main view, then opens V2MainActivity
                // and finishes the activities tracked by ActivityStack.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                Intent intent = new Intent(mContext, V2MainActivity.class);
                startActivity(intent);
                ActivityStack.finishAllActivity();
            } catch (JSONException e) {
                // A JSON error skips the rest of the steps, including navigation, and is logged to
                // file.
                LogToFile.e("JSONException--", e.toString());
                e.printStackTrace();
            }

        }
    }

    public void bindAction(View view) {
        closeBoard();
        if (isBindEmail) {
            onBindEmail();
        } else {
            onBindPhone();
        }
    }

    /**
     * Handles countdown ticks (what == 1). Example: starting at 60, the first tick shows "59s" and
     * queues the next one. The tick that brings the count to 0 restores the label, re-enables it
     * and resets the count to 60, about 60 seconds after the code was sent.
     */
    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if (msg.what == 1) {
            verifyTime--;
            if (verifyTime > 0) {
                verifyText.setText(verifyTime + "s");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            } else {
                verifyTime = 60;
                verifyText.setText(R.string.register_info3);
                verifyText.setEnabled(true);
            }
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Request 111 returns a country picked elsewhere as a JSON string in the "country" extra; it
     * is parsed and shown as "+code".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String value = data.getStringExtra("country");
            curCountry = Country.fromJson(value);
            countryInfoText.setText("+" + curCountry.code);
        }
    }

    /**
     * Toggles the mode; the change button's text always names the mode the user can switch to.
     */
    public void onChangeRegisterAction(View view) {
        isBindEmail = !isBindEmail;
        if (isBindEmail) {
            changTypeBtn.setText(getResources().getString(R.string.bind_phone));
            bindType.setText(getResources().getString(R.string.bind_email));
            emailEditText.setVisibility(View.VISIBLE);
            countryInfoText.setVisibility(View.GONE);
            phoneEditText.setVisibility(View.GONE);
        } else {
            emailEditText.setVisibility(View.GONE);
            countryInfoText.setVisibility(View.VISIBLE);
            phoneEditText.setVisibility(View.VISIBLE);
            changTypeBtn.setText(getResources().getString(R.string.bind_email));
            bindType.setText(getResources().getString(R.string.bind_phone));
        }
    }

    /**
     * Hides the soft keyboard using the window token of each of the three inputs, whichever one
     * has focus.
     */
    public void closeBoard() {
        InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
        inputManger.hideSoftInputFromWindow(checkCode.getWindowToken(), 0);
        inputManger.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
    }
}
