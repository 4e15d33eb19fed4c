/*
 * Fragment whose view is the root of a fragment_ai binding, inflated against the container without
 * attaching it, because the fragment manager adds the returned view itself.
 */
package com.renmeza.earphonesetup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.databinding.FragmentAiBinding;

/**
 * The AI watch tab (tab 4; its button stays hidden): the fragment_ai page.
 */
public class AiFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding object is not kept; only its root view is returned.
        return FragmentAiBinding.inflate(inflater, container, false).getRoot();
    }
}
