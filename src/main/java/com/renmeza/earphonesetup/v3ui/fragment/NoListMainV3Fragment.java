/*
 * Shows the empty-state main screen used when no device is listed. Tapping the add-device area
 * sends BTNID_ADD_ALL_PRODUCTS to the FragmentBTNListener that the host set, and tapping the
 * location hint asks the activity for BLE scan permission. The listener is optional, so with none
 * set, taps on the add area do nothing. Each resume checks the permission again and hides the hint
 * once it has been granted.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.base.BaseActivity;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.databinding.FragmentV3NolistmainBinding;
import com.renmeza.earphonesetup.utils.SettingUtils;

public class NoListMainV3Fragment extends BaseFragment {

    /**
     * Button ids passed to onBtnClickAction; of these, only BTNID_ADD_ALL_PRODUCTS is sent from
     * this fragment.
     */
    public final static int BTNID_ADD_EARPHONE = 1;
    public final static int BTNID_ADD_WATCH = 2;
    public final static int BTNID_ADD_ALL_PRODUCTS = 3;

    private FragmentBTNListener mListener;

    public FragmentBTNListener getmListener() {
        return mListener;
    }

    public void setmListener(FragmentBTNListener mListener) {
        this.mListener = mListener;
    }

    private FragmentV3NolistmainBinding mBinding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        mBinding = FragmentV3NolistmainBinding.inflate(inflater, container, false);

        mBinding.addDeviceLayout.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onBtnClickAction(BTNID_ADD_ALL_PRODUCTS);
            }
        });
        // The host is cast to BaseActivity; if it is some other activity, the ClassCastException
        // is caught and the tap has no effect.
        mBinding.locationToolview.setOnClickListener(view -> {
            try {
                ((BaseActivity)getActivity()).requestBleScanPermission();
            } catch (Exception e) {
            }
        });

        return mBinding.getRoot();
    }

    public interface FragmentBTNListener {
        void onBtnClickAction(int btnID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the hint goes away after the user grants permission in the
        // system dialog or settings and comes back. mBinding is already set because onCreateView
        // runs before onResume.
        if (SettingUtils.hasScanPermission()) {
            mBinding.locationToolview.setVisibility(View.GONE);
        } else {
            mBinding.locationToolview.setVisibility(View.VISIBLE);
        }
    }

}
