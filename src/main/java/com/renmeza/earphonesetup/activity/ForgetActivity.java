/*
 * Lets a user set a new password with a verification code sent to an email address or phone.
 * Intent extras choose the visible field and whether this is a reset, which pre-fills from the
 * stored user info, or a forgot-password flow. Text watchers keep length counters so the reset
 * button is enabled only when the visible account field, code and password are all filled.
 * Requesting a code validates the account, then either has the server email a code or checks that
 * the phone is registered before sending an SMS through SMSSDK; success starts a 60-second
 * countdown on the code button. Submitting validates again and calls one of three HTTP routines,
 * each closing the activity once the success dialog is confirmed.
 */
package com.renmeza.earphonesetup.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.StringUtils;
import com.sahooz.library.Country;
import com.sahooz.library.ExceptionCallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseTitleActivity {

    private EditText phoneEditText;
    private EditText emailEditText;   //邮箱输入框
    private TextView verifyText;
    private EditText pwdEditText;
    private EditText checkCode;
    private CheckBox lookCheck;
    private Button resetBtn;

    private LinearLayout emailLayout;
    private LinearLayout phoneLayout;

    /**
     * Read once from intent extras in onCreate; isLoginWithEmail picks the starting layout, and
     * isReset picks the resetPassword endpoint over forgetPassword when submitting.
     */
    private boolean isLoginWithEmail;
    private boolean isReset;

    private UserInfo userInfo;

    /**
     * Cached text lengths of the four inputs, refreshed by the watchers in registerEvents and read
     * only by updateLoginBtnBg, so the button state never has to query the views.
     */
    private int emailSize;
    private int phoneSize;
    private int passwordSize;
    private int codeSize;

    private ImageView clearImage;
    private Dialog progressDialog;
    @Override
    public int getLayoutID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the mode checks, because reset mode takes the email or phone from this
        // object.
        userInfo = UserManager.getInstance().getUserInfo();

        isLoginWithEmail = getIntent().getBooleanExtra("isLoginWithEmail", false);
        isReset = getIntent().getBooleanExtra("isReset", false);

        phoneEditText = findViewById(R.id.phone_edit);
        phoneEditText.addTextChangedListener(new MyTextWatcher(phoneEditText));
        emailEditText = findViewById(R.id.email_username_edit);
        emailEditText.addTextChangedListener(new MyTextWatcher(emailEditText));
        verifyText = findViewById(R.id.getverify_text);
        pwdEditText = findViewById(R.id.userpwd_edit);
        pwdEditText.addTextChangedListener(new MyTextWatcher(pwdEditText));
        checkCode = findViewById(R.id.usercheck_edit);
        checkCode.addTextChangedListener(new MyTextWatcher(checkCode));
        lookCheck = findViewById(R.id.pwdlook_check);
        resetBtn = findViewById(R.id.reset_btn);
        phoneLayout = findViewById(R.id.phone_layout);
        emailLayout = findViewById(R.id.email_layout);
        clearImage = findViewById(R.id.clear_password);

        // Checked shows the password as plain text; unchecked masks it again.
        lookCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        progressDialog = DialogUtils.createProgressDialog(mContext, getResources().getString(R.string.login_registering));
        countryInfoText = findViewById(R.id.country_infotext);

        // 初始化 国家和地区数据
        Country.getAll(this, new ExceptionCallback() {
            @Override
            public void onJSONException(JSONException e) {

            }

            @Override
            public void onIOException(IOException e) {

            }
        });

        // One 14dp span is shared by every hint below; each hint gets its own SpannableString, and
        // wrapping it in SpannedString hands the field a fixed copy.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);//14dp

        if (isLoginWithEmail) {
            emailLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            // In reset email mode the stored address is put in as real text, so emailSize is set
            // now and the button check at the end of registerEvents counts it as filled.
            if (isReset) {
                emailEditText.setText(userInfo.getEmail());
                emailSize = userInfo.getEmail().length();
            }
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
            if (isReset) {
                String phone = userInfo.getPhone();
                // A stored number beginning with "86" is shown without that prefix, e.g. "86123"
                // becomes the hint "123". It is only a hint, so phoneSize takes the length of
                // whatever text the field already holds.
                if (phone.startsWith("86")) {
                    phoneEditText.setHint(phone.substring(2));
                } else {
                    phoneEditText.setHint(phone);
                }
                phoneSize = phoneEditText.getText().length();
            } else {
                SpannableString phoneHint = new SpannableString(getString(R.string.login_phone_hint));
                phoneHint.setSpan(absoluteSizeSpan, 0, phoneHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                phoneEditText.setHint(new SpannedString(phoneHint));
            }
        }

        SpannableString emailHint = new SpannableString(getString(R.string.user_login_inputemail));
        emailHint.setSpan(absoluteSizeSpan, 0, emailHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailEditText.setHint(new SpannedString(emailHint));

        SpannableString codeHint = new SpannableString(getString(R.string.login_code_hint));
        codeHint.setSpan(absoluteSizeSpan, 0, codeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkCode.setHint(new SpannedString(codeHint));

        SpannableString pwdHint = new SpannableString(getString(R.string.login_pwd_hint));
        pwdHint.setSpan(absoluteSizeSpan, 0, pwdHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pwdEditText.setHint(new SpannedString(pwdHint));
        // Resets the typeface, since a password input type can switch the field to a monospace
        // font.
        pwdEditText.setTypeface(Typeface.DEFAULT);
        // Must run after all views are found, because the final updateLoginBtnBg call reads
        // emailLayout and resetBtn.
        registerEvents();

        initTitleLayout(R.string.forget_title);
    }

    /**
     * Adds a watcher to each input that stores the new text length and re-evaluates the reset
     * button; the password watcher also shows the clear icon while any password text exists.
     */
    private void registerEvents() {


        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                emailSize = s.toString().length();
                updateLoginBtnBg();
            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneSize = s.toString().length();
                updateLoginBtnBg();
            }
        });
        pwdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordSize = s.toString().length();
                if (passwordSize > 0)
                    clearImage.setVisibility(View.VISIBLE);
                else clearImage.setVisibility(View.GONE);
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
                codeSize = s.toString().length();
                updateLoginBtnBg();
            }
        });
        // Sets the initial button state from the sizes gathered in onCreate, so it is correct
        // before any typing.
        updateLoginBtnBg();
    }


    /**
     * Enables the reset button only when the account field, password and code are all non-empty.
     * Which account field counts is decided by which layout is visible now.
     */
    private void updateLoginBtnBg() {
        // Example: with the email layout visible, emailSize 5, passwordSize 8 and codeSize 0, the
        // else branch runs and the button stays disabled with the pressed-style background.
        if (emailLayout.getVisibility() == View.VISIBLE) {
            if (emailSize > 0 && passwordSize > 0 && codeSize > 0) {
                resetBtn.setEnabled(true);
                resetBtn.setBackground(getDrawable(R.drawable.shape_black_25));
                resetBtn.setTextColor(getColor(R.color.v2_qcy_yellow));
            } else {
                resetBtn.setEnabled(false);
                resetBtn.setBackground(getDrawable(R.drawable.bg_login_btn_press));
                resetBtn.setTextColor(getColor(R.color.colorTextBtn));
            }
        } else {
            // The phone branch is used whenever the email layout is not visible, so phoneSize
            // replaces emailSize in the check.
            if (phoneSize > 0 && passwordSize > 0 && codeSize > 0) {
                resetBtn.setEnabled(true);
                resetBtn.setBackground(getDrawable(R.drawable.shape_black_25));
                resetBtn.setTextColor(getColor(R.color.v2_qcy_yellow));

            } else {
                resetBtn.setEnabled(false);
                resetBtn.setBackground(getDrawable(R.drawable.bg_login_btn_press));
                resetBtn.setTextColor(getColor(R.color.colorTextBtn));
            }
        }


    }

    /********************************************** 获取相关验证码 **************************************/

    public void getEmailVerify(String email) {//获取邮箱验证码
        showLoadingProgressView();
        HTTPApi.regVerCode(email, 0, 3, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errCode, String message) {
                // Both callbacks post their UI work with runOnUiThread, so the views are touched
                // on the main thread whatever thread the callback arrives on.
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, message);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingProgressView();
                        ToastManager.show(mContext, R.string.register_code_success);
                        // Shows the first value, e.g. "60s", and disables the button until
                        // handlerManager re-enables it when the count reaches zero.
                        verifyText.setText(verifyTime + "s");
                        verifyText.setEnabled(false);
                        mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    }
                });
            }
        });
    }

    /**
     * Seconds left before another code may be requested; decremented once per COUNT_DOWN tick and
     * set back to 60 when it runs out.
     */
    private int verifyTime = 60;

    /**
     * 获取验证码
     *
     * @param view
     */
    public void getverifyAction(View view) {
        closeBoard();
        String finalPhoneNumber = phoneEditText.getText().toString();
        String email = emailEditText.getText().toString();

        // The visible layout decides the path: email is format-checked and sent straight away,
        // while phone is first checked for registration against country code 86.
        if (emailLayout.getVisibility() == View.VISIBLE) {//邮箱
            if (!StringUtils.isEmail(email)) {
                ToastManager.show(this, R.string.emailaddress_error);
                setEditError(emailEditText);
                return;
            }
            getEmailVerify(email);
        } else {//手机
            // Validation always uses 86 here, while registerAction uses the chosen country when
            // one is set.
            if (!StringUtils.isPhoneNumberGlobal(86, finalPhoneNumber)) {
                ToastManager.show(this, R.string.toast_errorphone);
                setEditError(phoneEditText);
                return;
            }
            showLoadingProgressView();
            HTTPApi.verifyPhoneOrEmail(finalPhoneNumber, 5, 1, 3, 86, "", new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errCode, String message) {
                    runOnUiThread(() -> {
                        ToastManager.show(mContext, message);
                        hideLoadingProgressView();
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject object) throws IOException {
                    runOnUiThread(() -> {
                        hideLoadingProgressView();
                        try {
                            // The response must carry a "data" object with a boolean "register";
                            // only a registered number gets an SMS, otherwise the user is told the
                            // account does not exist.
                            JSONObject data = object.getJSONObject("data");
                            boolean register = data.getBoolean("register");
                            if (register) {
                                sendCodeMob(86, finalPhoneNumber);
                            } else {
                                ToastManager.show(mContext, getResources().getString(R.string.account_not_registered));
                            }
                        } catch (JSONException e) {
                            // The loading view was already hidden at the top of this block, so a
                            // malformed response leaves the screen usable with no toast.
                            e.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    /**
     * Registers a one-shot SMSSDK listener before requesting the code, so the result event cannot
     * be missed.
     */
    private void sendCodeMob(int countryCode, String finalPhoneNumber) {
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                runOnUiThread(() -> {
                    Log.e("VersionCode", "event==" + event + ", result=" + result + ", data = " + data);
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // The listener removes itself only on the get-code event; any other event,
                        // or a result other than RESULT_COMPLETE, falls through to the failure
                        // toast below.
                        SMSSDK.unregisterEventHandler(this);
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            ToastManager.show(mContext, R.string.register_code_success);
                            verifyText.setText(verifyTime + "s");
                            verifyText.setEnabled(false);
                            mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                            return;
                        }
                    }
                    String message = getString(R.string.register_code_fail);
                    ToastManager.show(mContext, message);
                });
            }
        });
        SMSSDK.getVerificationCode("" + countryCode, finalPhoneNumber);
    }

    /**
     * The message code that handlerManager treats as one countdown tick.
     */
    private final static int COUNT_DOWN = 1;

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if (msg.what == COUNT_DOWN) {
            verifyTime--;
            if (verifyTime > 0) {
                verifyText.setText(verifyTime + "s");
                mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            } else {
                verifyTime = 60;
                verifyText.setText(R.string.register_info3);
                verifyText.setEnabled(true);
            }
        }
    }


    /**
     * Validates the visible account field, then the code, then the password; the first failure
     * toasts, marks that field and returns before any loading view is shown.
     */
    public void registerAction(View view) {
        closeBoard();
        // Spaces are stripped from the phone and email only; the code and password are sent as
        // typed.
        String phone = phoneEditText.getText().toString().replace(" ", "");
        String code = checkCode.getText().toString();
        String email = emailEditText.getText().toString().replace(" ", "");
        String pwd = pwdEditText.getText().toString();
        if (emailLayout.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isEmail(email)) {
                ToastManager.show(this, R.string.emailaddress_error);
                setEditError(emailEditText);
                return;
            }
            if (code.isEmpty()) {
                ToastManager.show(this, R.string.toast_error_verify);
                setEditError(checkCode);
                return;
            }
            if (!StringUtils.isPasswordMatch(pwd)) {
                ToastManager.show(this, R.string.password_tips);
                setEditError(pwdEditText);
                return;
            }
            showLoadingProgressView();

            if (isReset) {
                // Type 2 marks an email reset and needs no country code, so 0 is passed.
                onResetPassword(email, 2, code, pwd, 0);
            } else {
                onForgetPasswordByEmail(email, code, pwd);
            }

        } else {
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastManager.show(this, R.string.toast_errorphone);
                setEditError(phoneEditText);
                return;
            }
            if (code.isEmpty()) {
                ToastManager.show(this, R.string.toast_error_verify);
                setEditError(checkCode);
                return;
            }

            if (!StringUtils.isPasswordMatch(pwd)) {
                ToastManager.show(this, R.string.password_tips);
                setEditError(pwdEditText);
                return;
            }
            // Defaults to 86 when no country has been chosen through onActivityResult.
            int countryCode = 86;
            if (curCountry != null) countryCode = curCountry.code;
            showLoadingProgressView();

            if (isReset) {
                // Type 1 marks a phone reset and carries the chosen country code.
                onResetPassword(phone, 1, code, pwd, countryCode);
            } else {
                onForgetPasswordByPhone(phone, code, pwd, countryCode);
            }
        }

    }

    /**
     * The first argument carries either an email or a phone number, as the type in the second
     * argument says: registerAction passes 2 for email and 1 for phone.
     */
    private void onResetPassword(String phone, int i, String code, String pwd, int countryCode) {
        HTTPApi.resetPassword(phone, i, code, pwd, countryCode, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errCode, String message) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, message);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();

                    try {
                        // Success is confirmed by a dialog; only its OK button closes the
                        // activity, and cancel leaves the user on this screen.
                        DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.forget_set_succect), "", new DialogUtils.CommonDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                finish();
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                });
            }
        });
    }

    /**
     * The email flavour of forget-password; success and failure are handled just as in
     * onResetPassword.
     */
    private void onForgetPasswordByEmail(String email, String code, String pwd) {
        HTTPApi.forgetPassword(email, code, pwd, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errCode, String message) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, message);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();

                    try {
                        DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.forget_set_succect), "", new DialogUtils.CommonDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                finish();
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                });
            }
        });
    }

    /**
     * The phone flavour adds the country code; success and failure are handled just as in
     * onResetPassword.
     */
    private void onForgetPasswordByPhone(String phone, String code, String pwd, int countryCode) {
        HTTPApi.forgetPassword(phone, code, pwd, countryCode, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errCode, String message) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, message);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();

                    try {
                        DialogUtils.createSimpleDialog(mContext, getResources().getString(R.string.forget_set_succect), "", new DialogUtils.CommonDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                finish();
                            }
                        }).show();
                    } catch (Exception e) {
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void backClick(View view) {
        onBackPressed();
    }

    private TextView countryInfoText;
    /**
     * Null until a country is returned through onActivityResult; registerAction then uses its code
     * instead of 86.
     */
    private Country curCountry;

    /********************************************* 选择地区 *********************************************/
    public void countyAction(View view) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for request code 111 with RESULT_OK is read; the "country" extra is parsed
        // as JSON and its code is shown with a leading "+".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String countryJson = data.getStringExtra("country");
            Country country = Country.fromJson(countryJson);
            curCountry = country;
            countryInfoText.setText("+" + country.code);
        }
    }

    /**
     * The visible layout is the mode switch read by updateLoginBtnBg, getverifyAction and
     * registerAction. The button state is not recomputed here, so it follows the newly shown field
     * on the next text change.
     */
    public void usePhoneAction(View view) {
        emailLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The counterpart of usePhoneAction; entered text in either field is kept when the layouts
     * swap.
     */
    public void useEmailAction(View view) {
        phoneLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
    }


    public void onClearPasswordAction(View view) {
        // Clearing the text also fires the password watcher, which sets passwordSize to 0 and
        // disables the reset button.
        pwdEditText.setText("");
        clearImage.setVisibility(View.GONE);
    }

    /**
     * Passes each input's window token to hideSoftInputFromWindow, so the keyboard closes
     * whichever field has focus before a toast or dialog appears.
     */
    public void closeBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(emailEditText.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(checkCode.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 0);
    }
}
