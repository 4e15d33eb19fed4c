/*
 * Shows a single information row whose title comes from the item's name key. The inflated layout
 * is attached to this ConstraintLayout, and no other item field is read.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.databinding.ViewItemSwitchInfoBinding;

import org.json.JSONObject;

public class SwitchInfoItemView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    private ViewItemSwitchInfoBinding mBinding;
    public SwitchInfoItemView(Context context) {
        super(context);
        initView(context);
    }

    public SwitchInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public SwitchInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.mContext = context;
        mBinding = ViewItemSwitchInfoBinding.inflate(LayoutInflater.from(getContext()),this, true);
    }


    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        // Uses the name key, not title as the switch rows do. A missing key leaves the title
        // empty, because optString returns an empty string.
        mBinding.itemTitletext.setText(jsonObject.optString("name"));

    }


}
