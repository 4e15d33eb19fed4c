// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): a noise-control mode and its gain.
package com.jieli.jl_bt_rcsp.data.model.device;

public class NoiseMode {
    private int mode;
    private int currentGain;
    private int minGain;
    private int maxGain = 100;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCurrentGain() {
        return currentGain;
    }

    public void setCurrentGain(int currentGain) {
        this.currentGain = currentGain;
    }

    public int getMinGain() {
        return minGain;
    }

    public int getMaxGain() {
        return maxGain;
    }

    @Override
    public String toString() {
        return "NoiseMode{mode=" + mode + ", currentGain=" + currentGain + ", minGain=" + minGain + ", maxGain=" + maxGain + "}";
    }
}
