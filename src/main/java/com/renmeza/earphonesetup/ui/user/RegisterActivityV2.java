/*
 * Runs a sign-up screen whose layout is bound to view data pushed from RegisterActivityViewModel,
 * which also switches between e-mail and phone mode. The code button validates the account, then
 * requests a code from HTTPApi.regVerCode in e-mail mode or from SMSSDK in phone mode. Either
 * success starts a 60-second countdown, driven by COUNT_DOWN messages on mHandler and handled in
 * handlerManager. The register button validates its fields, then calls HTTPApi.doRegister. Every
 * network and SMS callback hops to the UI thread through runOnUiThread before it touches views or
 * toasts.
 */
package com.renmeza.earphonesetup.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityRegisterV2Binding;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.StringUtils;

import org.json.JSONObject;

import java.io.IOException;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import okhttp3.Call;

/**
 * Registration by e-mail (code from user/register/regVerCode) or phone number (code by SMS), then
 * user/register/doRegister. On success it returns to the sign-in screen.
 */
public class RegisterActivityV2 extends BaseActivity {
    /**
     * The message sent on mHandler for each countdown tick; handlerManager reacts only to this
     * value.
     */
    private static final int COUNT_DOWN = 1;

    private ActivityRegisterV2Binding mBinding;
    private RegisterActivityViewModel mViewModel;
    /**
     * Seconds left before the code button is enabled again; startCountDown resets it to 60 and
     * each tick decrements it.
     */
    private int verifyTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityRegisterV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // ViewModelProvider keeps the same view model across configuration changes, so the chosen
        // mode survives a rotation.
        mViewModel = new ViewModelProvider(this).get(RegisterActivityViewModel.class);
        // Each view-data update is set on the binding, and isEmail reads the same view data, so
        // the visible fields and the validation rules stay in one mode.
        mViewModel.setObservers(this, viewData -> mBinding.setViewData(viewData));
        mBinding.changeRegisterTypeBtn.setOnClickListener(v -> mViewModel.changeRegisterType());
        mBinding.getemailverifyText.setOnClickListener(this::getVerifyAction);
        mBinding.registerBtn.setOnClickListener(this::registerAction);
        mBinding.clearPassword.setOnClickListener(v -> mBinding.emailpwdEdit.setText(""));
    }

    private boolean isEmail() {
        return mViewModel.getmViewData().isRegisterWithEmail();
    }

    private int areaCode() {
        RegisterViewData viewData = mViewModel.getmViewData();
        // Falls back to 86 when no country is chosen; the same value is used for phone validation,
        // the SMS request and doRegister.
        return viewData.getCurCountry() != null ? viewData.getCurCountry().code : 86;
    }

    /**
     * The account typed in the visible field, or null (with its message shown) when it is not a
     * valid e-mail address or phone number.
     */
    private String checkedAccount() {
        if (isEmail()) {
            // Spaces are removed before validation, so "138 0013 8000" is checked and sent as
            // "13800138000".
            String email = mBinding.emailInputtext.getText().toString().replace(" ", "");
            if (StringUtils.isEmail(email)) {
                return email;
            }
            ToastManager.show(this, R.string.emailaddress_error);
        } else {
            String phone = mBinding.phoneInputtext.getText().toString().replace(" ", "");
            if (StringUtils.isPhoneNumberGlobal(areaCode(), phone)) {
                return phone;
            }
            ToastManager.show(this, R.string.toast_errorphone);
        }
        return null;
    }

    public void getVerifyAction(View view) {
        String account = checkedAccount();
        if (account == null) {
            return;
        }
        if (isEmail()) {
            // On failure the server's message is shown as is; on success the countdown starts on
            // the UI thread, because these callbacks touch views.
            HTTPApi.regVerCode(account, 0, 1, new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String msg) {
                    runOnUiThread(() -> ToastManager.show(mContext, msg));
                }

                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    runOnUiThread(() -> startCountDown());
                }
            });
        } else {
            // The handler is registered before the request so that its result cannot be missed. It
            // unregisters itself on the first event it receives, and any event other than a
            // completed get-code counts as a failure.
            SMSSDK.registerEventHandler(new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    runOnUiThread(() -> {
                        SMSSDK.unregisterEventHandler(this);
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result == SMSSDK.RESULT_COMPLETE) {
                            startCountDown();
                        } else {
                            ToastManager.show(mContext, R.string.register_code_fail);
                        }
                    });
                }
            });
            // The numeric area code is passed as a string, for example 86 becomes "86".
            SMSSDK.getVerificationCode("" + areaCode(), account);
        }
    }

    private void startCountDown() {
        ToastManager.show(mContext, R.string.register_code_success);
        verifyTime = 60;
        // Disabling the button blocks a second request while the countdown runs; the first tick
        // fires one second later.
        mBinding.getemailverifyText.setEnabled(false);
        mBinding.getemailverifyText.setText(verifyTime + "s");
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        if (msg.what == COUNT_DOWN) {
            // Trace: the button shows "60s", then 59, 58 and so on after each second; the tick
            // that brings the count to 0 re-enables the button and restores the hint text.
            verifyTime--;
            if (verifyTime > 0) {
                mBinding.getemailverifyText.setText(verifyTime + "s");
                mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            } else {
                mBinding.getemailverifyText.setEnabled(true);
                mBinding.getemailverifyText.setText(R.string.login_code_hint);
            }
        }
    }

    /**
     * Checks account, code and password in that order and stops at the first failure with its
     * message.
     */
    public void registerAction(View view) {
        String account = checkedAccount();
        if (account == null) {
            return;
        }
        String code = mBinding.emailcheckEdit.getText().toString();
        // The code is only checked for being non-empty here; its correctness is left to the
        // server.
        if (code.isEmpty()) {
            ToastManager.show(this, R.string.toast_error_verify);
            return;
        }
        String password = mBinding.emailpwdEdit.getText().toString();
        if (!StringUtils.isPasswordMatch(password)) {
            ToastManager.show(this, R.string.password_tips);
            return;
        }
        // The loading view is shown before the request, and both callbacks hide it.
        showLoadingProgressView();
        // The type is 2 for e-mail and 1 for phone; the area code is sent in both modes.
        HTTPApi.doRegister(account, code, password, isEmail() ? 2 : 1, areaCode(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, R.string.register_account);
                    // Opened from the settings (not from the sign-in screen), it opens sign-in.
                    if (!getIntent().getBooleanExtra("fromLogin", false)) {
                        startActivity(new android.content.Intent(mContext, LoginActivity.class));
                    }
                    finish();
                });
            }
        });
    }

    public void backClick(View view) {
        finish();
    }
}
