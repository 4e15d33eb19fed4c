/*
 * Evaluates a biquad's magnitude response at one frequency by substituting e^-jw for z^-1 in
 * numerator and denominator.
 */
package com.renmeza.utils.equtils;

/**
 * 滤波器在某一频率上的幅频响应
 */
public class FrequencyResponse {

    /** 返回滤波器在 freq（Hz）处的增益（dB） */
    public static double getFreqOneFreq(Coeff c, double fs, double freq) {
        double w = 2 * Math.PI * freq / fs;
        double cos1 = Math.cos(w), sin1 = Math.sin(w), cos2 = Math.cos(2 * w), sin2 = Math.sin(2 * w);
        double numRe = c.b0 + c.b1 * cos1 + c.b2 * cos2, numIm = -(c.b1 * sin1 + c.b2 * sin2);
        double denRe = 1 + c.a1 * cos1 + c.a2 * cos2, denIm = -(c.a1 * sin1 + c.a2 * sin2);
        double mag2 = (numRe * numRe + numIm * numIm) / (denRe * denRe + denIm * denIm);
        // Ten log10 of the squared magnitude is the gain in dB; for a getPeakEQ filter it returns
        // the requested gain at f0 and 0 dB at 0 Hz.
        return 10 * Math.log10(mag2);
    }
}
