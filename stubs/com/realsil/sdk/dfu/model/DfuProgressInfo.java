// Stand-in for the Realtek SDK (com.realsil.sdk): the progress of the procedure.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int totalProgress;

    public DfuProgressInfo(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }
}
