/*
 * Tests the GAIA firmware upgrade end to end under Robolectric. setUp prepares GaiaClientService
 * first, then the connection, upgrade and system repositories, which take its publication and
 * request managers. It then registers a StandinEarphone under MAC, connects to it and asserts
 * CONNECTED, and subscribes to upgrade results. That observer records each non-null result in
 * results and answers every CONFIRMATION with CONFIRM, so an upload can finish without further
 * input. Work is queued on the main looper, so each test calls startUpgrade, drives the looper,
 * and only then reads last().
 */
package com.renmeza.earphonesetup.ota.qcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeInfoType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.renmeza.earphonesetup.ota.qcc.repository.Result;
import com.renmeza.earphonesetup.ota.qcc.repository.ResultStatus;
import com.renmeza.earphonesetup.ota.qcc.repository.connection.ConnectionRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.connection.Device;
import com.renmeza.earphonesetup.ota.qcc.repository.system.SystemRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.upgrade.UpgradeRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * The GAIA upgrade as MyApplication prepares it and the QCC presenters drive it: connect, send the
 * file, confirm what the earphone asks to confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class QCCUpgradeRepositoryTest {
    private static final String MAC = "22:33:44:55:66:77";
    /**
     * Upgrade results in arrival order; last() reads the final entry, so a test that gets no
     * result at all fails with an index error instead of an assertion.
     */
    private final List<Result<UpgradeProgress, UpgradeFail>> results = new ArrayList<>();
    private Application context;
    private StandinEarphone earphone;
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the field lifecycle when called, so owner can exist before setUp builds the
     * registry that is handed owner itself.
     */
    private final LifecycleOwner owner = () -> lifecycle;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        lifecycle = new LifecycleRegistry(owner);
        // Observers bound to owner only receive values while it is at least STARTED, so it is
        // moved to RESUMED before anything is observed.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        GaiaClientService.prepare(context);
        ConnectionRepository.prepare(GaiaClientService.getPublicationManager(), GaiaClientService.getRequestManager());
        UpgradeRepository.prepare(GaiaClientService.getPublicationManager(), GaiaClientService.getRequestManager());
        SystemRepository.prepare(context, GaiaClientService.getPublicationManager());
        earphone = StandinEarphones.add(new StandinEarphone(MAC, "T11s"));

        List<Result<Device, BluetoothStatus>> connection = new ArrayList<>();
        // The connection result is collected and checked after the looper drains, because the
        // upgrade tests rely on an already established link.
        ConnectionRepository.getInstance().connect(context, new Device("T11s", MAC)).observe(owner, connection::add);
        idle();
        assertEquals(ConnectionState.CONNECTED, connection.get(connection.size() - 1).getData().getState());

        UpgradeRepository.getInstance().observeUpgrade(owner, result -> {
            if (result == null) return;
            results.add(result);
            UpgradeProgress data = result.getData();
            // Answering confirmations inside the observer lets startUpgrade run on through to
            // COMPLETE within a single idle().
            if (data != null && data.getType() == UpgradeInfoType.CONFIRMATION) {
                UpgradeRepository.getInstance().confirmUpgrade(context, data.getConfirmation(), ConfirmationOptions.CONFIRM);
            }
        });
    }

    @After
    public void tearDown() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        StandinEarphones.clear();
    }

    private static void idle() {
        // idle() runs every queued main-looper task, including tasks posted while it runs, until
        // the queue is empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes size zero bytes to a new temp file and returns its path; the tests compare only the
     * length the earphone receives.
     */
    private String firmware(int size) throws IOException {
        File file = File.createTempFile("qcc", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getPath();
    }

    private Result<UpgradeProgress, UpgradeFail> last() {
        return results.get(results.size() - 1);
    }

    @Test
    public void firmwareFileGoesThroughToComplete() throws IOException {
        UpgradeRepository.getInstance().startUpgrade(context, firmware(5000), false, false, false, true, 873);
        idle();

        // A completed upgrade has to end in COMPLETE, pass through UPLOAD at least once, and leave
        // all 5000 bytes on the earphone.
        assertEquals(UpgradeState.COMPLETE, last().getData().getState());
        boolean sawUpload = false;
        for (Result<UpgradeProgress, UpgradeFail> r : results) {
            if (r.getData() != null && r.getData().getState() == UpgradeState.UPLOAD) sawUpload = true;
        }
        assertTrue(sawUpload);
        assertEquals(5000, earphone.firmware.length);
    }

    @Test
    public void missingFileFailsAtInitialisation() {
        // A path that cannot be opened is reported as a FAIL result with
        // GAIA_INITIALISATION_ERROR, not as an exception.
        UpgradeRepository.getInstance().startUpgrade(context, "/nonexistent/qcc.bin", false, false, false, true, 873);
        idle();

        assertEquals(ResultStatus.FAIL, last().getStatus());
        assertEquals(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR, last().getReason().getStatus());
    }

    @Test
    public void lostLinkFailsTheUpgrade() throws IOException {
        // A file ten times larger than the one in the first test, with only five main-looper tasks
        // run, so that the link drops while the transfer is still under way.
        UpgradeRepository.getInstance().startUpgrade(context, firmware(50000), false, false, false, true, 873);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        earphone.dropLink();
        idle();

        assertEquals(ResultStatus.FAIL, last().getStatus());
        assertEquals(UpgradeErrorStatus.CONNECTION_LOST, last().getReason().getStatus());
    }
}
