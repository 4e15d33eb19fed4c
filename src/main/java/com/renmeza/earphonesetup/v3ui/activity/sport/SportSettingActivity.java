/*
 * Lets the user switch voice broadcast on or off and open the background-settings guide. The
 * switch state is stored in SPManager under "voice_broadcast", defaulting to false, and the guide
 * is started with startType 1.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.content.Intent;
import android.os.Bundle;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivitySportSettingBinding;
import com.renmeza.earphonesetup.v3ui.activity.SettingBackgroundGuideActivity;
import com.renmeza.utils.SPManager;

public class SportSettingActivity extends BaseTitleActivity {

    private ActivitySportSettingBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySportSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initTitleLayout(R.string.exercise_setting);
        // The stored value is set before the listener is attached, so this initial setChecked does
        // not fire the listener and write the value back.
        initData();
        initListener();
    }

    private void initData() {
        boolean voiceBroadcast = SPManager.getInstance().getBooleanValueFromSP("voice_broadcast", false);
        mBinding.voiceBroadcastSwitch.setChecked(voiceBroadcast);
    }

    private void initListener() {
        mBinding.voiceBroadcastSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle is saved at once, with no separate confirm step.
            SPManager.getInstance().setBooleanValueToSP("voice_broadcast", isChecked);
        });

        mBinding.bgSettingLayout.setOnClickListener(v -> {
            Intent intent = new Intent(this, SettingBackgroundGuideActivity.class);
            intent.putExtra("startType", 1);
            startActivity(intent);
        });
    }
}
