/*
 * Keeps a single process-wide connection manager for the upgrade flow; prepare builds it and
 * release drops it. connect posts a connection request to a Handler and returns a fresh LiveData.
 * That LiveData receives in-progress, success or error results from the request listener for that
 * one attempt. Separately, connecting a device that differs from the stored one stores it in
 * mConnectedDevice and subscribes mConnectionSubscriber, which then mirrors state changes and
 * errors for that device's address. disconnect and reconnect act only while a device is stored,
 * and disconnect resets UpgradeRepository first.
 */
package com.renmeza.earphonesetup.ota.qcc.repository.connection;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.renmeza.earphonesetup.ota.qcc.repository.Resource;
import com.renmeza.earphonesetup.ota.qcc.repository.Result;
import com.renmeza.earphonesetup.ota.qcc.repository.upgrade.UpgradeRepository;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.DisconnectionRequest;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.QTILConnectionRequest;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ReconnectionRequest;

public final class ConnectionRepository {

    private static final String TAG = "ConnectionRepository";

    /**
     * Source of connection publications. mConnectionSubscriber is subscribed here when monitoring
     * starts and is unsubscribed by release.
     */
    private final PublicationManager mPublicationManager;
    private final RequestManager mRequestManager;

    /**
     * Last device being monitored. disconnect does not clear it, so disconnect and reconnect treat
     * a device as present until another device replaces it or the instance is released.
     */
    private final MutableLiveData<Resource<Device, BluetoothStatus>> mConnectedDevice = new MutableLiveData<>();

    /**
     * Bound to the looper of the thread that runs prepare, so that thread must have a looper. The
     * posted tasks publish with setValue, which requires that thread to be the main thread.
     */
    private final Handler mHandler = new Handler();

    private static ConnectionRepository sInstance = null;

    /**
     * Builds a new instance of {@link ConnectionRepository}.
     *
     * @param publicationManager Publications manager to get connection device request.
     * @param requestManager Request manager to use to perform requests.
     */
    private ConnectionRepository(PublicationManager publicationManager,
                                 RequestManager requestManager) {
        mPublicationManager = publicationManager;
        mRequestManager = requestManager;
    }

    /**
     * Prepares the {@link ConnectionRepository} instance.
     *
     * @param publicationManager Publications manager to get connection device request.
     * @param requestManager Request manager to use to perform requests.
     */
    public static void prepare(PublicationManager publicationManager,
                               RequestManager requestManager) {
        // Later calls are ignored while an instance exists, so managers passed to them have no
        // effect until release has run.
        if (sInstance == null) {
            sInstance = new ConnectionRepository(publicationManager, requestManager);
        }
    }

    /**
     * Releases the resources of {@link ConnectionRepository}.
     */
    public static void release() {
        if (sInstance != null) {
            // Unsubscribing before the instance is dropped stops publications from reaching the
            // discarded instance. After this, getInstance returns null until prepare runs again.
            sInstance.mPublicationManager.unsubscribe(sInstance.mConnectionSubscriber);
            sInstance = null;
        }
    }

    /**
     * Gets the instance of the {@link ConnectionRepository}.
     *
     * @return Instance.
     */
    public static ConnectionRepository getInstance() {
        return sInstance;
    }

    public void observeConnectedDevice(@NonNull LifecycleOwner owner,
                                       @NonNull Observer<Resource<Device, BluetoothStatus>> observer) {
        mConnectedDevice.observe(owner, observer);
    }

    @NonNull
    public LiveData<Result<Device, BluetoothStatus>> connect(@NonNull Context context,
                                                             @Nullable Device device) {
        MutableLiveData<Result<Device, BluetoothStatus>> connectionRequestData = new MutableLiveData<>();
        // The work runs later on the handler, so the LiveData is returned empty and gets its first
        // value, in progress or an error, after connect returns. Each call has its own LiveData,
        // so an observer sees only the attempt it asked for.
        mHandler.post(() -> executeConnection(context, device, connectionRequestData));
        return connectionRequestData;
    }

    /**
     * Disconnects the device linked to the application.
     *
     * @param context Application context.
     */
    public void disconnect(Context context) {
        // Nothing is sent unless a device is stored. For example, after a connect with a null
        // device nothing is stored, so this call only logs.
        if (mConnectedDevice.getValue() == null || mConnectedDevice.getValue().getData() == null) {
            Log.i(TAG, "[disconnect] no connected device");
            return;
        }

        // Upgrade data is reset at once, before the disconnection request is even posted.
        resetDeviceInformation();
        mHandler.post(() -> mRequestManager.execute(context.getApplicationContext(), new DisconnectionRequest()));
    }

    /**
     * Reconnects the device linked to the application.
     *
     * @param context Application context.
     */
    public void reconnect(Context context) {
        if (mConnectedDevice.getValue() == null || mConnectedDevice.getValue().getData() == null) {
            Log.i(TAG, "[reconnect] no connected device");
            return;
        }

        mHandler.post(() -> mRequestManager.execute(context.getApplicationContext(), new ReconnectionRequest()));
    }

    /**
     * Resets all data saved on the application concerning the device's information.
     */
    private void resetDeviceInformation() {
        UpgradeRepository
                .getInstance()
                .reset();
    }

    /**
     * Initializes the monitoring of the device connection provided as parameter.
     *
     * @param device Device to monitor.
     */
    private void initMonitoring(Device device) {
        // Monitoring restarts only for a device that differs by Device.equals. Connecting the same
        // device again keeps the stored value and does not subscribe again.
        if (mConnectedDevice.getValue() == null || !device.equals(mConnectedDevice.getValue().getData())) {
            mConnectedDevice.setValue(Resource.data(device));
            mPublicationManager.subscribe(mConnectionSubscriber);
        }
    }

    /**
     * Executes the connection of the device provided as parameter.
     *
     * @param context Application context.
     * @param device Device to connect.
     * @param deviceData mutable live data holding the connection result.
     */
    private void executeConnection(@NonNull Context context, @Nullable Device device,
                                   MutableLiveData<Result<Device, BluetoothStatus>> deviceData) {
        if (device == null) {
            Log.w(TAG, "[connect] device is null");
            // The error result carries no device, which is why callers must accept null data.
            deviceData.setValue(Result.error(null, BluetoothStatus.DEVICE_NOT_FOUND));
            return;
        }

        initMonitoring(device);

        // The in-progress result is published before the request starts, so an observer sees it
        // even if the request fails at once.
        deviceData.setValue(Result.inProgress(device));
        mRequestManager.execute(context.getApplicationContext(), new QTILConnectionRequest(device.getBluetoothAddress(), buildRequestListener(device, deviceData)));
    }

    /**
     * Builds the request's listener.
     *
     * @param device The device to connect.
     * @param deviceData mutable livedata holding the connection result.
     * @return {@link RequestListener}.
     */
    private RequestListener<Void, Void, BluetoothStatus> buildRequestListener(@NonNull Device device, MutableLiveData<Result<Device, BluetoothStatus>> deviceData) {
        return new RequestListener<Void, Void, BluetoothStatus>() {
            @Override
            public void onProgress(Void progress) {
                // The Device passed to connect is changed in place and published again on each
                // callback.
                device.setState(ConnectionState.CONNECTING);
                deviceData.setValue(Result.inProgress(device));
            }

            @Override
            public void onComplete(Void result) {
                device.setState(ConnectionState.CONNECTED);
                deviceData.setValue(Result.success(device));
            }

            @Override
            public void onError(BluetoothStatus error) {
                // ALREADY_CONNECTED and IN_PROGRESS only log. The LiveData keeps its previous
                // value, so the observer gets nothing new from these errors.
                switch (error) {
                    case ALREADY_CONNECTED:
                    case IN_PROGRESS:
                        Log.w(TAG, "[RequestListener->onError] unexpected connection status received: " + error);
                        break;

                    // Every other error marks the device DISCONNECTED and publishes an error
                    // result that carries both the device and the status.
                    default:
                        device.setState(ConnectionState.DISCONNECTED);
                        deviceData.setValue(Result.error(device, error));
                }
            }
        };
    }

    /**
     * Events are matched to the stored device by Bluetooth address. Events for other links, or
     * events that arrive when no device is stored, are ignored.
     */
    private final ConnectionSubscriber mConnectionSubscriber = new ConnectionSubscriber() {
        @Override
        public void onConnectionStateChanged(Link link, ConnectionState state) {
            Resource<Device, BluetoothStatus> resource = mConnectedDevice.getValue();
            Device device = resource != null ? resource.getData() : null;
            String address = link != null ? link.getBluetoothAddress() : "";
            if (device != null && device.getBluetoothAddress().equals(address)) {
                device.setState(state);
                // postValue works from any thread, so the subscriber does not depend on the thread
                // publications arrive on. Observers receive the value later on the main thread.
                mConnectedDevice.postValue(Resource.data(device));
            }
        }

        @Override
        public void onConnectionError(Link link, BluetoothStatus status) {
            Resource<Device, BluetoothStatus> resource = mConnectedDevice.getValue();
            Device device = resource != null ? resource.getData() : null;
            String address = link != null ? link.getBluetoothAddress() : "";
            if (device != null && device.getBluetoothAddress().equals(address)) {
                // Errors leave the device's state unchanged and wrap the device in an error
                // resource with the reported status.
                mConnectedDevice.postValue(Resource.error(device, status));
            }
        }
    };
}
