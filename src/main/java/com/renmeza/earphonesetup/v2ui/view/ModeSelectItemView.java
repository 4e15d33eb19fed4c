/*
 * Two-option mode toggle: tapping either text view selects it, deselects the other and writes
 * single value 57 to the current device, as 0 for the first option or 1 for the second.
 * setLayoutJSONObject sets both labels from the JSON and restores the selection from the value
 * stored for that device.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.databinding.ViewItemModeselectBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONObject;

public class ModeSelectItemView extends ConstraintLayout implements EarphoneSettingInterface {

    private JSONObject itemJson;
    private ViewItemModeselectBinding mBinding;
    private Context mContext;
    public ModeSelectItemView(Context context) {
        super(context);
        initView(context);
    }

    public ModeSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ModeSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemModeselectBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The selection changes even without a current device; only the write is skipped.
        mBinding.btmodeTextview.setOnClickListener(view -> {
            mBinding.sdmodeTextview.setSelected(false);
            mBinding.btmodeTextview.setSelected(true);
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if(devicebind != null) {
                QCYConnectManager.getInstance(getContext()).setSingleValue(devicebind.getBleMac(), 57, 0);
            }
        });
        mBinding.sdmodeTextview.setOnClickListener(view -> {
            mBinding.sdmodeTextview.setSelected(true);
            mBinding.btmodeTextview.setSelected(false);
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if(devicebind != null) {
                QCYConnectManager.getInstance(getContext()).setSingleValue(devicebind.getBleMac(), 57, 1);
            }
        }
        );
    }

    @Override
    public void setLayoutJSONObject(JSONObject jsonObject) {
        itemJson = jsonObject;
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if(devicebind != null) {
            // The key is the device MAC, then _SINGLEVALUE_, then the value number, so value 57
            // gives a key ending in _SINGLEVALUE_57.
            String noiseKey = String.format("%s_SINGLEVALUE_%d", devicebind.getBleMac(), 57);
            int modevalue = QCYConnectManager.getInstance(getContext()).getSingleKVValue(noiseKey);
            // Labels and selection are set only when a current device exists.
            mBinding.btmodeTextview.setText(itemJson.optString("ModeName1"));
            mBinding.sdmodeTextview.setText(itemJson.optString("ModeName2"));
            // A stored 1 selects the second option; any other value selects the first.
            mBinding.btmodeTextview.setSelected(!(modevalue == 1));
            mBinding.sdmodeTextview.setSelected((modevalue == 1));
        }
    }
}
