package com.renmeza.earphonesetup.v2ui.fragment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Keeps the device tab's state across the fragment's views and hands it to the fragment's observer.
 */
public class DeviceMainFragmentViewModel extends AndroidViewModel {

    private final MutableLiveData<DeviceMainFragmentViewData> viewData = new MutableLiveData<>(new DeviceMainFragmentViewData());

    public DeviceMainFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void setObservers(LifecycleOwner owner, Observer<DeviceMainFragmentViewData> observer) {
        viewData.observe(owner, observer);
    }
}
