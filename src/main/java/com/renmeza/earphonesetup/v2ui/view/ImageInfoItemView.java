/*
 * Settings row bound from a JSON item: it shows the name and an optional description. For items of
 * type 1, a tap shows a vertical volume control through BlurLayoutView.showBlurView, placed next
 * to the row's icon. Volume changes from that control are written to the current device's volume
 * data and sent to the headset through QCYConnectManager.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemVomlueInfoBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.view.VolumeProgressView;
import com.renmeza.utils.DensityUtil;
import com.renmeza.utils.LogToFile;

import org.json.JSONObject;

public class ImageInfoItemView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    /**
     * Null until setLayoutJSONObject runs; the click handler does nothing before then.
     */
    private JSONObject itemJson;
    private ViewItemVomlueInfoBinding mBinding;


    public ImageInfoItemView(Context context) {
        super(context);
        initView(context);
    }

    public ImageInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemVomlueInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);

        this.setOnClickListener(view -> {
            if (itemJson != null) {
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                int type = itemJson.optInt("type");
                // Only type 1 reacts to taps; taps on every other type are ignored.
                if (type == 1) { //EearpadVolume
                    int[] loc = new int[2];
                    mBinding.itemIcon.getLocationOnScreen(loc);
                    // The popup rectangle is placed from the icon's screen position (x, y): left
                    // x-65dp, top y-200dp, right x-20dp, bottom y+100dp. That makes it 45dp wide
                    // and 300dp tall, lying left of the icon. A new VolumeProgressView is built on
                    // every tap.
                    BlurLayoutView.showBlurView(mBinding.itemIcon, initVolProgressView(),
                            new Rect(loc[0] - (int) DensityUtil.dip2px(mContext, 65),loc[1] - (int) DensityUtil.dip2px(mContext, 200),
                            loc[0] - (int) DensityUtil.dip2px(mContext, 20), loc[1] + (int) DensityUtil.dip2px(mContext, 100)));
                }
            }
        });
    }

    /**
     * Builds a fresh volume slider seeded with max and current volume from the current device's
     * volume data. Without a device or volume data, it keeps VolumeProgressView's own defaults.
     */
    private VolumeProgressView initVolProgressView(){
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        VolumeProgressView volumeProgressView = new VolumeProgressView(mContext);
        volumeProgressView.setBackgroundResource(R.mipmap.bg_vol);
        if (device!=null && device.getVolumeDataBean()!=null) {
            volumeProgressView.setMax(device.getVolumeDataBean().getMaxVoice());
            volumeProgressView.setProgress(device.getVolumeDataBean().getVolume());
        }
        volumeProgressView.setOnProgressChangeListener(new VolumeProgressView.OnVolumeProgressChangeListener() {
            @Override
            public void onProgressChange(VolumeProgressView view, int progress) {
                LogToFile.e("ImageInfoItem","change Volume "+progress);
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                // Changes are dropped when no device is current or BLE is not connected, so the
                // slider can move without reaching the headset or updating the stored volume.
                if (device!=null && device.isBleConnected()) {
                    if (device.getVolumeDataBean()!=null) device.getVolumeDataBean().setCurrentVolume(progress);
                    // The same progress value is passed for both level arguments of setVoiceValue.
                    QCYConnectManager.getInstance(mContext).getQcyHeadsetClient().setVoiceValue(device.getBleMac(), progress, progress);
                }
            }
        });
        return volumeProgressView;
    }

    @Override
    public void setLayoutJSONObject(JSONObject itemJson) {
        this.itemJson = itemJson;
        mBinding.itemTitletext.setText(itemJson.optString("name"));

        // A missing or empty discribeMSG hides the subtitle; optString does not throw for a
        // missing key.
        if (itemJson.optString("discribeMSG").isEmpty()) {
            mBinding.itemSubtitle.setVisibility(GONE);
        } else {
            mBinding.itemSubtitle.setVisibility(VISIBLE);
        }
        mBinding.itemSubtitle.setText(itemJson.optString("discribeMSG"));
        LogToFile.e("SKVJson3", itemJson.toString());

    }

}
