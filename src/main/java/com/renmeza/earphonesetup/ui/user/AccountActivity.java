/*
 * Account and security screen: it takes the logged-in user from UserManager in onCreate and opens
 * either the password-reset flow or the account-deletion web page.
 */
package com.renmeza.earphonesetup.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.ForgetActivity;
import com.renmeza.earphonesetup.activity.WebviewActivity;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;

public class AccountActivity extends BaseTitleActivity {

    /**
     * Null when no user is logged in; isLoginWithEmail then stays false.
     */
    private UserInfo userInfo;
    private boolean isLoginWithEmail;

    @Override
    public int getLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A phone that is empty or contains "null", for example the literal text "null", means
            // the account is treated as an email login.
            isLoginWithEmail = TextUtils.isEmpty(userInfo.getPhone()) || userInfo.getPhone().contains("null");
        }

        initTitleLayout(R.string.account_and_security);

    }

    public void backClick(View view)
    {
        onBackPressed();
    }

    // 修改密码
    public void onModifyAction(View view) {
        Intent intent = new Intent(mContext, ForgetActivity.class);
        // ForgetActivity is reused in reset mode, and the flag tells it whether the account uses
        // email or phone.
        intent.putExtra("isLoginWithEmail",isLoginWithEmail);
        intent.putExtra("isReset",true);
        startActivity(intent);
    }

    // 删除帐号
    public void onDeleteAction(View view){

        // Account deletion is shown as a WebviewActivity page in protocol mode with protocolType
        // "4".
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("Title",getResources().getString(R.string.delete_user));
        intent.putExtra("isProtocol",true);
        intent.putExtra("protocolType","4");
        startActivity(intent);
    }

}
