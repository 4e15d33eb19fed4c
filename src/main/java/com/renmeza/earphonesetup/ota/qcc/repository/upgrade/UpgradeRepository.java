/*
 * Bridges the Gaia client library's upgrade publications and requests to LiveData for the UI. A
 * single instance, created by prepare and dropped by release, subscribes to upgrade events and
 * turns them into a Result stream of progress, completion or failure, plus chunk sizes reported by
 * the device. startUpgrade, confirmUpgrade and abortUpgrade post request building onto the
 * handler's thread and send the requests through the RequestManager. Request-level failures
 * re-enter the same Result stream as UpgradeFail values. SystemRepository must be prepared before
 * an upgrade starts, because the start path reads its developer-options flag.
 */
package com.renmeza.earphonesetup.ota.qcc.repository.upgrade;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.renmeza.earphonesetup.ota.qcc.repository.Result;
import com.renmeza.earphonesetup.ota.qcc.repository.system.SystemRepository;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.AbortUpgradeRequest;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.ConfirmUpgradeRequest;
import com.qualcomm.qti.gaiaclient.core.requests.qtil.StartUpgradeRequest;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeInfoType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

import java.io.File;

public final class UpgradeRepository {
    /**
     * Stored as the expected chunk size when executeUpgrade finds that no expected value applies.
     */
    public static final int NO_EXPECTED_VALUE = -1;
    /**
     * Fallback returned by the size getters while the matching LiveData has no value, for example
     * before the device has reported any chunk size.
     */
    private static final int DEFAULT_CHUNK_SIZE = 250;

    private static UpgradeRepository sInstance;

    private final MutableLiveData<Result<UpgradeProgress, UpgradeFail>> mUpgradeData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mAvailableSize = new MutableLiveData<>();
    private final MutableLiveData<Integer> mDefaultSize = new MutableLiveData<>();
    private final MutableLiveData<Integer> mSetSize = new MutableLiveData<>();
    private final MutableLiveData<Integer> mExpectedSize = new MutableLiveData<>();
    private final RequestManager mRequestManager;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the repository, so
     * prepare must run on a thread with a looper, and all posted request work runs on that thread.
     */
    private final Handler mHandler = new Handler();

    private final UpgradeSubscriber mUpgradeSubscriber = new UpgradeSubscriber() {
        @Override
        public void onProgress(UpgradeProgress progress) {
            // Only a STATE report whose state is COMPLETE becomes a success Result; every other
            // report, including other states, is published as in-progress.
            if(progress.getType() == UpgradeInfoType.STATE && progress.getState() == UpgradeState.COMPLETE) {
                onUpgradeComplete(progress.getState());
            } else {
                onUpgradeProgress(progress);
            }
        }

        @Override
        public void onError(UpgradeFail fail) {
            onUpgradeError(fail);
        }

        @Override
        public void onChunkSize(ChunkSizeType type, int size) {
            // Chunk-size types other than these three leave every size unchanged.
            switch (type) {
                case SET: {
                    mSetSize.setValue(size);
                    break;
                }
                case AVAILABLE: {
                    mAvailableSize.setValue(size);
                    break;
                }
                case DEFAULT: {
                    mDefaultSize.setValue(size);
                    break;
                }
            }
        }

        @Override
        public void onAlert(UpgradeAlert alert, boolean isMandatory) {

        }
    };

    private UpgradeRepository(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Only the first call takes effect, and the RequestManager passed then is kept for the life of
     * that instance.
     */
    public static void prepare(PublicationManager publicationManager, RequestManager requestManager) {
        if(sInstance == null) {
            sInstance = new UpgradeRepository(requestManager);
            publicationManager.subscribe(sInstance.mUpgradeSubscriber);
        }
    }

    public static void release(PublicationManager publicationManager) {
        if(sInstance != null) {
            publicationManager.unsubscribe(sInstance.mUpgradeSubscriber);
            sInstance = null;
        }
    }

    public static UpgradeRepository getInstance() {
        return sInstance;
    }

    public void observeUpgrade(LifecycleOwner owner, Observer<Result<UpgradeProgress, UpgradeFail>> observer) {
        mUpgradeData.observe(owner, observer);
    }

    public void observeChunkSizes(LifecycleOwner owner, Observer<Integer> observer) {
        // Only the size the device set is observed here; the available and default sizes are read
        // through the getters.
        mSetSize.observe(owner, observer);
    }

    public int getAvailableSize() {
        Integer value = mAvailableSize.getValue();
        return value != null ? value : DEFAULT_CHUNK_SIZE;
    }

    public int getDefaultSize() {
        Integer value = mDefaultSize.getValue();
        return value != null ? value : DEFAULT_CHUNK_SIZE;
    }

    public int getExpectedSize() {
        Integer value = mExpectedSize.getValue();
        return value != null ? value : DEFAULT_CHUNK_SIZE;
    }

    public void startUpgrade(Context context, String fileUri,
                             boolean developerOptionsBypassSizeCheck,
                             boolean firstBootMode,
                             boolean serialNumberBypass,
                             boolean useDeltaUpgrade,
                             int chunkSize) {
        // Runs synchronously before the request is posted, so observers see INITIALISATION at
        // once, and a failed start can attach it as the last known progress.
        resetData();
        mHandler.post(() -> executeUpgrade(context, fileUri,
                developerOptionsBypassSizeCheck,
                firstBootMode,
                serialNumberBypass,
                useDeltaUpgrade,
                chunkSize));
    }

    public void abortUpgrade(Context context) {
        mHandler.post(() -> executeAbort(context));
    }

    public void confirmUpgrade(Context context, UpgradeConfirmation confirmation, ConfirmationOptions options) {
        mHandler.post(() -> executeConfirmation(context, confirmation, options));
    }

    public void reset() {
        // Observers receive null, and an error that follows carries null as its previous progress.
        mUpgradeData.setValue(null);
    }

    private void executeUpgrade(Context context, String fileUri,
                                boolean developerOptionsBypassSizeCheck,
                                boolean firstBootMode,
                                boolean serialNumberBypass,
                                boolean useDeltaUpgrade,
                                int chunkSize) {
        // Example: with developer options unavailable, expectsChunks is true whatever the bypass
        // flag is; with them available and the bypass flag false, it is false.
        boolean expectsChunks = !areDeveloperOptionsAvailable() || developerOptionsBypassSizeCheck;
        // The string is wrapped as a file URI, so fileUri must be a filesystem path, not a content
        // URI.
        UpdateOptions options = new UpdateOptions(Uri.fromFile(new File(fileUri)),
                firstBootMode,
                serialNumberBypass,
                useDeltaUpgrade,
                chunkSize);
        // expectsChunks true stores NO_EXPECTED_VALUE (-1); false stores the chunk size derived by
        // UpdateOptions, which getExpectedSize then returns instead of 250.
        mExpectedSize.setValue(expectsChunks ? NO_EXPECTED_VALUE : options.getExpectedChunkSize());
        StartUpgradeRequest request = new StartUpgradeRequest(options, buildUpgradeProgressListener(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR));
        // Only the application context reaches the request manager, never the activity context the
        // caller passed.
        mRequestManager.execute(context.getApplicationContext(), request);
    }

    private boolean areDeveloperOptionsAvailable() {
        // Throws NullPointerException if SystemRepository has not been prepared or has been
        // released.
        return SystemRepository.getInstance().areDeveloperOptionsAvailable();
    }

    private void executeAbort(Context context) {
        // The abort request carries no listener, so a failed abort never produces an UpgradeFail.
        AbortUpgradeRequest request = new AbortUpgradeRequest();
        mRequestManager.execute(context.getApplicationContext(), request);
    }

    private void executeConfirmation(Context context, UpgradeConfirmation confirmation, ConfirmationOptions options) {
        // A failed confirmation is reported as UPGRADE_PROCESS_ERROR, whereas a failed start is
        // reported as GAIA_INITIALISATION_ERROR.
        ConfirmUpgradeRequest request = new ConfirmUpgradeRequest(confirmation, options, buildUpgradeProgressListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR));
        mRequestManager.execute(context.getApplicationContext(), request);
    }

    private void onUpgradeComplete(UpgradeState state) {
        UpgradeProgress progress = UpgradeProgress.state(state);
        // postValue hands the value to the main thread later, and values posted before delivery
        // coalesce, so observers see only the last of them.
        mUpgradeData.postValue(Result.success(progress));
    }

    private void onUpgradeError(UpgradeFail fail) {
        // setValue applies at once and must run on the main thread; the error keeps the last
        // progress so observers can show where the upgrade stopped.
        mUpgradeData.setValue(Result.error(getPreviousUpgradeInfo(), fail));
    }

    private void onUpgradeProgress(UpgradeProgress progress) {
        mUpgradeData.postValue(Result.inProgress(progress));
    }

    private UpgradeProgress getPreviousUpgradeInfo() {
        Result<UpgradeProgress, UpgradeFail> value = mUpgradeData.getValue();
        // Returns null when nothing has been published yet or after reset.
        return value == null ? null : value.getData();
    }

    private void resetData() {
        mUpgradeData.setValue(Result.inProgress(UpgradeProgress.state(UpgradeState.INITIALISATION)));
    }

    /**
     * Only onError reports anything, wrapping the given status in an UpgradeFail; the request's
     * own progress and completion are ignored, because upgrade progress arrives through the
     * subscriber.
     */
    private RequestListener<Void, Void, Void> buildUpgradeProgressListener(UpgradeErrorStatus errorStatus) {
        return new RequestListener<Void, Void, Void>() {
            @Override
            public void onProgress(Void progress) {
            }

            @Override
            public void onError(Void fail) {
                onUpgradeError(new UpgradeFail(errorStatus));
            }

            @Override
            public void onComplete(Void success) {
            }
        };
    }
}
