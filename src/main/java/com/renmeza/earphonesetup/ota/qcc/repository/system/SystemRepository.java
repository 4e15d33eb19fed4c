/*
 * Holds a process-wide singleton that exposes Bluetooth on/off state and developer-options
 * availability as LiveData. prepare creates it once, seeds the Bluetooth value from the current
 * adapter and subscribes to Bluetooth publications. release unsubscribes and drops the instance,
 * so getInstance returns null before prepare and again after release.
 */
package com.renmeza.earphonesetup.ota.qcc.repository.system;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.BluetoothSubscriber;
import com.qualcomm.qti.gaiaclient.core.utils.BluetoothUtils;

public class SystemRepository {

    private static SystemRepository sInstance;

    private final MutableLiveData<Boolean> mDeveloperOptionsAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsBluetoothEnabled = new MutableLiveData<>();

    /**
     * These callbacks write with setValue, which LiveData allows only on the main thread, so the
     * publication manager must deliver them there.
     */
    private final BluetoothSubscriber mBluetoothSubscriber = new BluetoothSubscriber() {
        @Override
        public void onEnabled() {
            mIsBluetoothEnabled.setValue(true);
        }

        @Override
        public void onDisabled() {
            mIsBluetoothEnabled.setValue(false);
        }
    };

    public static void prepare(Context context, PublicationManager publicationManager) {
        // Repeated calls are ignored while an instance exists, so a different context or manager
        // has no effect until release has run.
        if(sInstance == null) {
            sInstance = new SystemRepository();
            publicationManager.subscribe(sInstance.mBluetoothSubscriber);
            BluetoothAdapter bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(context);
            // A device with no adapter is recorded as disabled rather than left unset.
            sInstance.mIsBluetoothEnabled.setValue(bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        }
    }

    public void checkDeveloperOptionsAvailability(Context context) {
    }

    public static void release(PublicationManager publicationManager) {
        if(sInstance != null) {
            publicationManager.unsubscribe(sInstance.mBluetoothSubscriber);
            sInstance = null;
        }
    }

    /**
     * Returns null until prepare has run and again after release; UpgradeRepository dereferences
     * the result without a null check.
     */
    public static SystemRepository getInstance() {
        return sInstance;
    }

    //******************************************* DEVELOPER OPTIONS ********************************************************

    public void observeDeveloperOptionsAvailability(LifecycleOwner owner, Observer<Boolean> observer) {
        mDeveloperOptionsAvailable.observe(owner, observer);
    }

    public boolean areDeveloperOptionsAvailable() {
        // An unset (null) value counts as unavailable, so this returns false until true has been
        // published.
        return mDeveloperOptionsAvailable.getValue() != null && mDeveloperOptionsAvailable.getValue();
    }

    //******************************************* BLUETOOTH ********************************************************

    public void observeBluetoothState(LifecycleOwner owner, Observer<Boolean> observer) {
        mIsBluetoothEnabled.observe(owner, observer);
    }

    /**
     * Returns the raw Boolean rather than an observed value; once prepare has run it is never
     * null.
     */
    public Boolean getBluetoothState() {
        return mIsBluetoothEnabled.getValue();
    }
}
