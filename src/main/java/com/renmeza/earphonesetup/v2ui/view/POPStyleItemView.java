/*
 * Settings row that shows the name of the theme in use and opens the theme list when tapped. At
 * construction, and again whenever EVENT_CONTROLLERVIEW_ONRESUME arrives on EventBus, initData
 * requests the theme list for the current device's name. The response handler saves the
 * "festivalThemes" and "use" objects as JSON files under the app's files directory. It then shows
 * the in-use theme name, or a default label, on the UI thread. setLayoutJSONObject only sets the
 * row's name and icon and keeps the JSON.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemSinglekvBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.activity.earphone.ThemeListV2Activity;
import com.renmeza.utils.LogToFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class POPStyleItemView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    private ViewItemSinglekvBinding mBinding;
    private JSONObject jsonData;

    public POPStyleItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public POPStyleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public POPStyleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemSinglekvBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The whole row is clickable and starts the theme list screen with no extras.
        this.setOnClickListener(v->{
            Intent intent = new Intent(mContext, ThemeListV2Activity.class);
            mContext.startActivity(intent);
        });
        // The first request is made at construction, before the view is attached and subscribed;
        // later reloads rely on the resume event.
        initData();
    }

    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        jsonData = jsonObject;
        mBinding.nameText.setText(jsonObject.optString("name"));
        // The icon is fixed and does not depend on the JSON.
        mBinding.itemIcon.setImageResource(R.mipmap.v2ic_item_icon_popstyle);
        
        LogToFile.e("SKVJsonPOP", jsonObject.toString());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogToFile.e("SKVJsonPOP", "onAttachedToWindow");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogToFile.e("SKVJsonPOP", "onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage ebm){
        //应用主题
        if (ebm.getCode() == EventBusMessage.EVENT_CONTROLLERVIEW_ONRESUME) {
            initData();
        }
    }

    private void initData() {
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        if(device == null) {
            // With no current device, a temporary Devicebind is filled from the first earphone
            // JSON of the control panel so the request still has a name.
            device = new Devicebind();
            device.setInfoFromJson(true,  ControlpanelJSONManager.getInstance().getFirtEarphoneJson());
        }

        HTTPApi.getAllThemeList(device.getName(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int statusCode, String desc) {
                // Failures are only logged; the value text keeps whatever it showed before.
                Log.e("Service", desc);
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                // handleThemeResponse posts its text change through ThreadUtils.runOnUiThread, so
                // the thread this callback runs on does not matter for the UI.
                handleThemeResponse(jsonObject);
            }
        });
    }

    /**
     * An IOException from either file write propagates out through onResponse, and the label
     * update after it is then skipped.
     */
    private void handleThemeResponse(JSONObject jsonObject) throws IOException {
        LogToFile.d("POPStyleItemView", "handleThemeResponseThread[main,5,main]");

        themeDataJson = jsonObject.optJSONObject("data");
        // 写入本地
        JSONObject festivalJsonObj = themeDataJson.optJSONObject("festivalThemes");
        if(festivalJsonObj != null) {
            // The path is joined as a string, so the files directory value must end with a
            // separator. FileOutputStream replaces any earlier file content.
            String filePath = JSONRequestManager.getFilesDir() + "json/festivalTheme.json";
            File file = new File(filePath);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(festivalJsonObj.toString().getBytes());
            outputStream.close();
        }

        // "use" decides both the second saved file and the label shown.
        JSONObject useJsonObj = themeDataJson.optJSONObject("use");
        if(useJsonObj != null){
            String filePath = JSONRequestManager.getFilesDir() + "json/useTheme.json";
            File file = new File(filePath);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(useJsonObj.toString().getBytes());
            outputStream.close();
        }

        // 显示到界面上
        ThreadUtils.runOnUiThread(()->{
            if (useJsonObj != null) {
                mBinding.valueText.setText(useJsonObj.optString("themeName")) ;
            }
            else {
                mBinding.valueText.setText(mContext.getText(R.string.v2_theme_default));
            }
        });

    }

    /**
     * "data" object of the most recent response, replaced on each response.
     */
    private JSONObject themeDataJson;
}
