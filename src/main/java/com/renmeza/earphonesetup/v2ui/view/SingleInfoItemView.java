/*
 * A settings row with a title, an optional description and icons, all filled from an item JSON by
 * setLayoutJSONObject. A click does nothing until that JSON is set. After that, type 1 opens the
 * touch-check screen with the whole JSON as text, and type 301 opens the compactness screen for
 * the current device's BLE MAC.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.TouchCheckActivity;
import com.renmeza.earphonesetup.databinding.ViewItemSingleInfoBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v2ui.activity.CompactnessActivityEarphone;
import com.renmeza.utils.LogToFile;

import org.json.JSONObject;

public class SingleInfoItemView extends ConstraintLayout implements EarphoneSettingInterface {

    private Context mContext;
    private ViewItemSingleInfoBinding mBinding;
    private JSONObject itemJson;

    public SingleInfoItemView(Context context) {
        super(context);
        initView(context);
    }

    public SingleInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        mContext = context;
        mBinding = ViewItemSingleInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOnClickListener(view -> {
            if (itemJson != null){
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                int itemType = itemJson.optInt("type");
                if(itemType == 1){//触控检测
                    Intent intent = new Intent(mContext, TouchCheckActivity.class);
                    // The full item JSON is passed on as a string.
                    intent.putExtra("touchCheckJson", itemJson.toString());
                    mContext.startActivity(intent);
                }else if (itemType == 301){//收纳检测
                    Intent intent = new Intent(mContext, CompactnessActivityEarphone.class);
                    intent.putExtra("deviceMac", devicebind.getBleMac());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        this.itemJson = jsonObject;
        mBinding.itemTitletext.setText(jsonObject.optString("name"));
        // The key is read as discribeMSG; when it is empty or absent, the description line is
        // hidden.
        String describe = jsonObject.optString("discribeMSG");
        if (describe == null || describe.isEmpty()){
            mBinding.itemDescribe.setVisibility(GONE);
        }else{
            mBinding.itemDescribe.setText(jsonObject.optString("discribeMSG"));
            mBinding.itemDescribe.setVisibility(VISIBLE);
        }
        LogToFile.e("SKVJson4",jsonObject.toString());
        // Type 301 sets the left icon first; a matching cmdid below can still replace it.
        if (itemJson.optInt("type") == 301){
            mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_inear);
        }
        int cmdId = itemJson.optInt("cmdid");
        // Known cmdids pick a built-in left icon. Any other cmdid loads the JSON icon string with
        // Glide into the separate itemIcon view, or leaves that view unchanged when icon is empty.
        switch (cmdId){
            case 6://入耳检测
                mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_inear);
                break;
            case 9://游戏模式
                mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_game);
                break;
            case 13://触控测试
                mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_touchtest);
                break;
            case 16:
                mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_sleep);
                break;
            case 18://状态灯设置
                mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_statusled);
                break;
            default:
                if (TextUtils.isEmpty(jsonObject.optString("icon"))) return;
                Glide.with(mContext).load(jsonObject.optString("icon")).into(mBinding.itemIcon);
                break;
        }
    }
}
