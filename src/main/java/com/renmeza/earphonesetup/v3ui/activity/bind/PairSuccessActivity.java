/*
 * Final pairing-success screen. The back icon finishes only this activity, while the done button
 * finishes every activity held by BindActivityStack, ending the whole bind flow.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.os.Bundle;

import com.renmeza.earphonesetup.databinding.ActivityPairSuccessBinding;
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack;

public class PairSuccessActivity extends BindBaseActivity{

    private ActivityPairSuccessBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityPairSuccessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mBinding.backIv.setOnClickListener(v -> {
            finish();
        });
        mBinding.doneTv.setOnClickListener(v -> {
            BindActivityStack.getInstance().finishAllActivity();
        });
    }
}
