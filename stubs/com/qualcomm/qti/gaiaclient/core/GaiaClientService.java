// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): the service holding the link to one
// stand-in earphone (standin.earphone). An upgrade sends the file in chunks, then asks the app to
// confirm the transfer and the commit before it reboots and completes; events go out through
// the PublicationManager on the main thread.
package com.qualcomm.qti.gaiaclient.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Link;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.ConnectionSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import standin.earphone.FirmwareUpload;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class GaiaClientService {
    private static PublicationManager publicationManager;
    private static RequestManager requestManager;

    public static void prepare(Context context) {
        // The context is ignored in this stub, unlike the GAIA client library, whose prepare uses
        // it to set up the service's Bluetooth and request handling.
        if (publicationManager == null) {
            publicationManager = new PublicationManager();
            requestManager = new RequestManager(new Client(publicationManager));
        }
    }

    public static PublicationManager getPublicationManager() {
        return publicationManager;
    }

    public static RequestManager getRequestManager() {
        return requestManager;
    }

    /** What the requests act on: the link and the upgrade in progress. */
    public static class Client implements StandinEarphone.LinkListener {
        private final PublicationManager publications;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private StandinEarphone earphone;
        private FirmwareUpload upload;

        Client(PublicationManager publications) {
            this.publications = publications;
        }

        public void connect(String address, RequestListener<Void, Void, BluetoothStatus> listener) {
            StandinEarphone found = StandinEarphones.get(address);
            if (found == null) {
                listener.onError(BluetoothStatus.DEVICE_NOT_FOUND);
                return;
            }
            if (earphone == found && found.isConnected()) {
                listener.onError(BluetoothStatus.ALREADY_CONNECTED);
                return;
            }
            earphone = found;
            listener.onProgress(null);
            earphone.addLinkListener(this);
            earphone.connect();
            listener.onComplete(null);
            publishState(ConnectionState.CONNECTED);
        }

        public void disconnect() {
            if (earphone != null) earphone.dropLink();
        }

        public void reconnect() {
            if (earphone != null) {
                earphone.connect();
                publishState(ConnectionState.CONNECTED);
            }
        }

        private void publishState(ConnectionState state) {
            Link link = new Link(earphone.mac);
            for (ConnectionSubscriber s : publications.of(ConnectionSubscriber.class)) {
                s.onConnectionStateChanged(link, state);
            }
        }

        private void progress(UpgradeProgress progress) {
            for (UpgradeSubscriber s : publications.of(UpgradeSubscriber.class)) {
                s.onProgress(progress);
            }
        }

        private void fail(UpgradeErrorStatus status) {
            for (UpgradeSubscriber s : publications.of(UpgradeSubscriber.class)) {
                s.onError(new UpgradeFail(status));
            }
        }

        public void startUpgrade(UpdateOptions options, RequestListener<Void, Void, Void> listener) {
            if (earphone == null || !earphone.isConnected()) {
                listener.onError(null);
                return;
            }
            int chunk = Math.max(1, options.getExpectedChunkSize());
            for (UpgradeSubscriber s : publications.of(UpgradeSubscriber.class)) {
                s.onChunkSize(ChunkSizeType.SET, chunk);
            }
            upload = new FirmwareUpload(earphone.mac, chunk, new FirmwareUpload.Callback() {
                @Override
                public void onProgress(int percent) {
                    progress(UpgradeProgress.upload(percent));
                }

                @Override
                public void onSuccess() {
                    listener.onComplete(null);
                    progress(UpgradeProgress.state(UpgradeState.VALIDATION));
                    progress(UpgradeProgress.confirmation(UpgradeConfirmation.TRANSFER_COMPLETE,
                            new ConfirmationOptions[]{ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT}));
                }

                @Override
                public void onError(int code, String message) {
                    if (code == FirmwareUpload.ERROR_CANCELED) {
                        progress(UpgradeProgress.state(UpgradeState.ABORTED));
                    } else if (code == FirmwareUpload.ERROR_FILE) {
                        // the file is read after the initialisation step has been published
                        handler.post(() -> listener.onError(null));
                    } else {
                        fail(UpgradeErrorStatus.CONNECTION_LOST);
                    }
                }
            });
            progress(UpgradeProgress.state(UpgradeState.INITIALISATION));
            upload.start(options.getFileLocation() == null ? null : options.getFileLocation().getPath());
        }

        public void abortUpgrade() {
            if (upload != null && upload.isRunning()) {
                progress(UpgradeProgress.state(UpgradeState.ABORTING));
                upload.cancel();
            }
        }

        public void confirm(UpgradeConfirmation confirmation, ConfirmationOptions option, RequestListener<Void, Void, Void> listener) {
            // INTERACTIVE_COMMIT after the transfer goes on to the commit question, as CONFIRM does
            if (option == ConfirmationOptions.ABORT) {
                progress(UpgradeProgress.state(UpgradeState.ABORTED));
                listener.onComplete(null);
                return;
            }
            if (earphone == null || !earphone.isConnected()) {
                listener.onError(null);
                return;
            }
            listener.onComplete(null);
            if (confirmation == UpgradeConfirmation.TRANSFER_COMPLETE) {
                progress(UpgradeProgress.state(UpgradeState.VERIFICATION));
                progress(UpgradeProgress.confirmation(UpgradeConfirmation.COMMIT,
                        new ConfirmationOptions[]{ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT}));
            } else if (confirmation == UpgradeConfirmation.COMMIT) {
                progress(UpgradeProgress.state(UpgradeState.REBOOT));
                // the earphone comes back from its reboot before the upgrade completes
                handler.post(() -> progress(UpgradeProgress.state(UpgradeState.COMPLETE)));
            }
        }

        @Override
        public void onLinkChanged(StandinEarphone e, boolean connected) {
            if (!connected && e == earphone) publishState(ConnectionState.DISCONNECTED);
        }
    }
}
