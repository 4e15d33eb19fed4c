package com.renmeza.earphonesetup.activity;

/**
 * State of the background keep-alive guide: the step shown (0 to 5) and whether the skip button
 * shows.
 */
public class BackgroundSettingViewData {
    private int curStep;
    private boolean isSkip;

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public boolean isSkip() {
        return isSkip;
    }
}
