/*
 * The view actions start a sign-in, and every path ends in a LoginCallback. LoginCallback returns
 * to the UI thread, hides the loading view, and then either opens account binding or passes the
 * answer to onLoggedIn. The mode in the view model's LoginViewData, e-mail or phone, decides which
 * input is shown, which check applies and which mode the register and forget screens open in.
 * onLoggedIn changes the stored user, token, push alias and earphone list in a fixed order, and
 * then leaves for the main screen.
 */
package com.renmeza.earphonesetup.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BindPhoneActivity;
import com.renmeza.earphonesetup.activity.ForgetActivity;
import com.renmeza.earphonesetup.databinding.ActivityLoginV2Binding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.network.MainRetrofitUtils;
import com.renmeza.earphonesetup.network.NetworkModeConstant;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.ActivityStack;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-in by e-mail or phone number and password (user/login), or as a guest (user/touristMode).
 * The answer's data holds the user and the token; both are stored, the earphone list is loaded for
 * the account and the main screen opens. A guest who signs in has the guest's data moved to the
 * account (user/synchronizationData). WeChat sign-in: WeChat's answer (wxapi.WXEntryActivity) comes
 * back here, its code is exchanged for the WeChat user's ids, and user/auth/loginForWx signs in the
 * account bound to them or, with none, opens BindPhoneActivity to bind one.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginV2Binding mBinding;
    private LoginActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLoginV2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get(LoginActivityViewModel.class);
        // Runs on each change of the view data, showing only the input layout of the current mode
        // and refreshing the country code text.
        mViewModel.setObservers(this, viewData -> {
            mBinding.setViewData(viewData);
            mBinding.emailLayout.setVisibility(viewData.isLoginWithEmail() ? View.VISIBLE : View.GONE);
            mBinding.usernameLayout.setVisibility(viewData.isLoginWithEmail() ? View.GONE : View.VISIBLE);
            mBinding.countrycodeTextview.setText(viewData.getCountryNum());
        });
        // Toggles visibility of the one password field, which both modes use.
        mBinding.emailpwdlookCheck.setOnCheckedChangeListener((buttonView, isChecked) ->
                mBinding.emailpwdEdit.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
    }

    public void changeLoginTypeAction(View view) {
        mViewModel.changeLoginType();
    }

    /**
     * Checks the account, then the password, stopping at the first one that fails with its message.
     */
    public void loginAction(View view) {
        LoginViewData viewData = mViewModel.getmViewData();
        String account;
        if (viewData.isLoginWithEmail()) {
            // Spaces are removed before the check. Example: "138 0013 8000" is checked and sent as
            // "13800138000".
            account = mBinding.emailInputtext.getText().toString().replace(" ", "");
            if (!StringUtils.isEmail(account)) {
                ToastManager.show(this, R.string.emailaddress_error);
                return;
            }
        } else {
            account = mBinding.phoneInputtext.getText().toString().replace(" ", "");
            // With no country chosen, area code 86 is used for the check.
            int areaCode = viewData.getCurCountry() != null ? viewData.getCurCountry().code : 86;
            if (!StringUtils.isPhoneNumberGlobal(areaCode, account)) {
                ToastManager.show(this, R.string.toast_errorphone);
                return;
            }
        }
        String password = mBinding.emailpwdEdit.getText().toString();
        if (!StringUtils.isPasswordMatch(password)) {
            ToastManager.show(this, R.string.password_tips);
            return;
        }
        // Only the current mode's field keeps the account; the other is set to null.
        viewData.setEmailAddress(viewData.isLoginWithEmail() ? account : null);
        viewData.setPhoneNumber(viewData.isLoginWithEmail() ? null : account);
        viewData.setPassword(password);
        // The loading view stays until LoginCallback hides it on success or failure.
        showLoadingProgressView();
        HTTPApi.loginNew(account, password, new LoginCallback(false));
    }

    public void guestAction(View view) {
        showLoadingProgressView();
        // Marked as a guest, so onLoggedIn stores the answer as the guest user.
        HTTPApi.guestMode(new LoginCallback(true));
    }

    public void registerAction(View view) {
        Intent intent = new Intent(this, RegisterActivityV2.class);
        // The register screen opens in the mode currently shown.
        intent.putExtra("isLoginWithEmail", mViewModel.getmViewData().isLoginWithEmail());
        intent.putExtra("fromLogin", true);
        startActivity(intent);
    }

    public void forgetAction(View view) {
        Intent intent = new Intent(this, ForgetActivity.class);
        intent.putExtra("isLoginWithEmail", mViewModel.getmViewData().isLoginWithEmail());
        startActivity(intent);
    }

    /** Asks WeChat for sign-in; its answer arrives in onWeChatAuth. */
    public void wechatAction(View view) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, MyApplication.APP_ID, true);
        // Without the WeChat app installed, no request is sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            ToastManager.show(this, R.string.addearphone_nowx);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /** WeChat's answer: a user who agreed gives a code, exchanged with WeChat for the user's ids. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatAuth(SendAuth.Resp resp) {
        // A cancelled or denied sign-in returns quietly; the loading view is not shown yet, so
        // there is nothing to hide.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        showLoadingProgressView();
        String url = NetworkModeConstant.API_URL + "sns/oauth2/access_token?appid=" + MyApplication.APP_ID
                + "&code=" + resp.code + "&grant_type=authorization_code";
        // OkHttp calls these callbacks on a background thread, so UI work is posted with
        // runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, HTTPApi.getOnFailureMsg(e.getMessage()));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once. openid and access_token are required, and getString
                    // throws if they are missing. unionid is optional and becomes "" when absent.
                    JSONObject wx = new JSONObject(response.body().string());
                    // A WeChat sign-in is never a guest sign-in. The loading view stays shown
                    // until LoginCallback hides it.
                    HTTPApi.wxLogin(wx.getString("openid"), wx.optString("unionid"), wx.getString("access_token"),
                            "", 0, "", wx.optString("unionid"), new LoginCallback(false));
                } catch (JSONException e) {
                    runOnUiThread(() -> {
                        hideLoadingProgressView();
                        ToastManager.show(mContext, R.string.server_error);
                    });
                }
            }
        });
    }

    /**
     * Shared by the password, guest and WeChat paths; isGuest only changes how onLoggedIn stores
     * the user.
     */
    private class LoginCallback implements HTTPApi.JsonCallback {
        private final boolean isGuest;

        LoginCallback(boolean isGuest) {
            this.isGuest = isGuest;
        }

        @Override
        public void onFailure(Call call, int errorCode, String msg) {
            runOnUiThread(() -> {
                hideLoadingProgressView();
                // The message from HTTPApi is shown as it is.
                ToastManager.show(mContext, msg);
            });
        }

        @Override
        public void onResponse(Call call, JSONObject response) throws IOException {
            runOnUiThread(() -> {
                hideLoadingProgressView();
                JSONObject data = response.optJSONObject("data");
                // A WeChat user bound to no account yet binds one first.
                if (data != null && data.has("thirdPartyId")) {
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    // This activity is not finished here, so the user comes back to it from
                    // binding.
                    intent.putExtra("loginType", data.optInt("loginType"));
                    intent.putExtra("thirdPartyId", data.optString("thirdPartyId"));
                    startActivity(intent);
                    return;
                }
                onLoggedIn(response, isGuest);
            });
        }
    }

    /**
     * Stores the user and token of a sign-in answer and opens the main screen.
     */
    private void onLoggedIn(JSONObject response, boolean isGuest) {
        try {
            // getJSONObject and getString throw JSONException when a key is missing, which the
            // catch below handles.
            JSONObject dataObj = response.getJSONObject("data");
            String userInfoStr = dataObj.getString("user");
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            // The stored guest is read before anything is changed, so the comparison below uses
            // the previous guest.
            UserInfo guest = UserManager.getInstance().getGuestUserInfo();
            if (isGuest) {
                UserManager.getInstance().setGuestUserInfo(userInfoStr, userInfo);
            } else if (guest != null && guest.getUserId() != userInfo.getUserId()) {
                HTTPApi.synchronizationData(guest.getUserId(), userInfo.getUserId(), null);
                UserManager.getInstance().deleteGuestUserInfo();
            }
            // The push alias is the account, so pushes follow the signed-in user.
            MobPush.setAlias(userInfo.getAccount());
            UserManager.getInstance().setUserInfo(userInfo);
            SPManager.getInstance().setStringValueToSP("UserInfo", userInfoStr);
            String token = dataObj.getString("token");
            // The token is kept both in SP and in UserManager, set one after the other.
            SPManager.getInstance().setStringValueToSP("TOKEN", token);
            UserManager.getInstance().setSavedToken(token);
            // Re-initialised only after the new token has been stored.
            MainRetrofitUtils.getMainRetrofitUtils().init(getApplicationContext(), false, 0);
            // Cleared before loading, so the previous account's earphones are not mixed into the
            // new list.
            EarphoneListManager.getInstance().clear();
            EarphoneListManager.getInstance().loadListData();
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
            startActivity(new Intent(mContext, V2MainActivity.class));
            ActivityStack.finishAllActivity();
        } catch (JSONException e) {
            LogToFile.e("LoginActivityLog", e.toString());
            ToastManager.show(mContext, R.string.server_error);
        }
    }
}
