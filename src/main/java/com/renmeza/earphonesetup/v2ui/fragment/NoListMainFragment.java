/*
 * Inflates a layout with an add button through view binding and passes each click to a registered
 * listener as an integer id.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.databinding.FragmentV2NolistmainBinding;

public class NoListMainFragment extends BaseFragment {

    /**
     * Id sent to the listener for the add button; the field is static but not final.
     */
    public static int BTNID_ADDDEVICE=0x01;

    public interface FragmentBTNListener{
        void onBtnClickAction(int id);
    }

    private FragmentBTNListener mListener;

    public FragmentBTNListener getmListener() {
        return mListener;
    }

    public void setmListener(FragmentBTNListener mListener) {
        this.mListener = mListener;
    }

    private FragmentV2NolistmainBinding mBinding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentV2NolistmainBinding.inflate(inflater,container,false);
        mBinding.addBtn.setOnClickListener(view -> {
            // Clicks made while no listener is set are dropped.
            if (mListener!=null) mListener.onBtnClickAction(BTNID_ADDDEVICE);
        });
        return mBinding.getRoot();
    }
}
