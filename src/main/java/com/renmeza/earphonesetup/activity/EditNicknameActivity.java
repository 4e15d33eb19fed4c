/*
 * Lets the user change their nickname and save it to the server. The field is filled from the
 * "nickname" extra; saveAction trims and checks the text, then sends it through
 * HTTPApi.updateUserInfo. On success the cached UserInfo gets the new name, is stored as JSON
 * under "UserInfo" through SPManager, and the screen closes; on failure the server message is
 * shown.
 */
package com.renmeza.earphonesetup.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.SPManager;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 昵称修改界面
 */
public class EditNicknameActivity extends BaseTitleActivity {
    private TextView mSaveTv;
    private EditText editText;
    private String nickName;


    /**
     * Fetched in initView; saveAction's success path updates and stores this object.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because it writes into the EditText found there.
        initData();
        initTitleLayout(R.string.edit_nickname);
    }

    private void initData(){
        nickName = getIntent().getStringExtra("nickname");
        editText.setText(nickName);
    }

    private void initView() {
        editText = findViewById(R.id.nickname_edit);
        userInfo = UserManager.getInstance().getUserInfo();
        mSaveTv = findViewById(R.id.right_tv);
        mSaveTv.setVisibility(View.VISIBLE);
        mSaveTv.setText(R.string.userinfo_save);
        mSaveTv.setOnClickListener(view -> saveAction());
    }

    public void backClick(View view) {
        onBackPressed();
    }

    public void onClearAction(View view){
        editText.setText("");
    }

    /**
     * Called from the save button; an empty name after trimming is ignored without any message.
     */
    public void saveAction() {
        nickName = editText.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            return ;
        }
        // Counts UTF-16 chars, so "  Alice  " trims to 5 and passes, while a 9-character name is
        // rejected with a toast.
        if(nickName.length() > 8){
            ToastManager.show(this,R.string.nickname_long);
            return ;
        }
        // The first argument is passed as an empty string; only the nickname is sent as a value.
        HTTPApi.updateUserInfo("", nickName, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String message) {
                runOnUiThread(()->{
                    ToastManager.show(EditNicknameActivity.this,message);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(()->{
                    ToastManager.show(EditNicknameActivity.this,R.string.userinfo_update_success);
                    // Only after the server accepts the name is it written into the cached user
                    // info and saved as JSON, so a failed request leaves the stored profile
                    // unchanged.
                    userInfo.setRealName(nickName);
                    Gson gson = new Gson();
                    SPManager.getInstance().setStringValueToSP("UserInfo",gson.toJson(userInfo));
                    finish();
                });
            }
        });



    }
}
