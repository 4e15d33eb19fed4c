// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): upgrade events.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

/**
 * Callbacks for upgrade progress, failures, chunk size and device alerts.
 */
public interface UpgradeSubscriber extends Subscriber {
    void onProgress(UpgradeProgress progress);

    void onError(UpgradeFail fail);

    void onChunkSize(ChunkSizeType type, int size);

    void onAlert(UpgradeAlert alert, boolean isMandatory);
}
