/*
 * Settings row for finding the earbuds. It inflates its binding, shows the name from the item JSON
 * next to a fixed icon, and opens LocalMapActivity for the current device when tapped.
 * requestAudioFocus fetches the AudioManager on first use and asks for transient audio focus.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ViewItemFindearbudsBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ui.device.LocalMapActivity;
import com.renmeza.utils.LogToFile;

import org.json.JSONObject;

public class FindEarbudsItemView extends ConstraintLayout implements EarphoneSettingInterface {
    private Context mContext;
    /**
     * Last item JSON passed to setLayoutJSONObject; null until then.
     */
    private JSONObject itemJson;
    private ViewItemFindearbudsBinding mBinding;
    private boolean isSpeek;
    private AudioManager mAudioMgr;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;
    private int curVol;
    private int maxVal;


    public FindEarbudsItemView(Context context) {
        super(context);
        initView(context);
    }

    public FindEarbudsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FindEarbudsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mBinding = ViewItemFindearbudsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The device is read when the row is tapped, not when it is bound, so the map opens for
        // whichever device EarphoneListManager holds as current at that moment.
        this.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, LocalMapActivity.class);
            Devicebind device = EarphoneListManager.getInstance().getCurDevice();
            intent.putExtra("Devicebind", device);
            mContext.startActivity(intent);
        });

        mBinding.speakImg.setOnClickListener(view -> {
        });

    }

    /**
     * Fetches the AudioManager once and caches it; the null check covers getSystemService
     * returning null. Focus is a transient gain on the music stream, reported to
     * mAudioFocusChangeListener, which starts as null.
     */
    private void requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioMgr != null) {
            mAudioMgr.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }


    @Override
    public void setLayoutJSONObject(JSONObject itemJson) {
        this.itemJson = itemJson;
        // optString does not throw when "name" is missing, so a JSON item without a name still
        // binds.
        mBinding.nameText.setText(itemJson.optString("name"));
        LogToFile.e("SKVJson8", itemJson.toString());
        // The icon is fixed and does not depend on the JSON.
        mBinding.itemIconLeft.setImageResource(R.mipmap.v2ic_item_icon_findear);
    }


}
