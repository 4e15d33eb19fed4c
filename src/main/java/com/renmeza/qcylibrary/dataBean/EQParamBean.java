/*
 * Holds one equalizer band as plain mutable values; the constructor fills frequency, gain, Q and
 * type, while the EQ index and master gain are set afterwards through their setters. Being
 * Serializable, a band can be passed whole wherever Java serialization is used.
 */
package com.renmeza.qcylibrary.dataBean;

import java.io.Serializable;

/**
 * One EQ band: frequency (Hz), gain (dB), Q and filter type, with the EQ index and master gain
 * it belongs to.
 */
public class EQParamBean implements Serializable {
    private int frequency;
    private float gain;
    private float q;
    private int eqType;
    /**
     * Not set by the constructor, so it stays 0 until setEqIndex is called.
     */
    private int eqIndex;
    /**
     * Stays 0.0 until setMaterGain is called; it is kept apart from the band's own gain.
     */
    private float materGain;

    public EQParamBean(int frequency, float gain, float q, int eqType) {
        this.frequency = frequency;
        this.gain = gain;
        this.q = q;
        this.eqType = eqType;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public float getQ() {
        return q;
    }

    public void setQ(float q) {
        this.q = q;
    }

    public int getEqType() {
        return eqType;
    }

    public void setEqType(int eqType) {
        this.eqType = eqType;
    }

    public int getEqIndex() {
        return eqIndex;
    }

    public void setEqIndex(int eqIndex) {
        this.eqIndex = eqIndex;
    }

    public float getMaterGain() {
        return materGain;
    }

    public void setMaterGain(float materGain) {
        this.materGain = materGain;
    }
}
