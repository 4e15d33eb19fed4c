/*
 * Turns one peaking EQ band into biquad coefficients normalized by a0.
 */
package com.renmeza.utils.equtils;

/**
 * EQ 滤波器系数计算
 */
public class Filter {

    /** 峰值（peaking）EQ：中心频率 f0（Hz）、品质因数 q、增益 gain（dB）、采样率 fs */
    public static Coeff getPeakEQ(double f0, double q, double gain, double fs) {
        // a is the square root of the linear gain; at 0 dB it is 1, numerator equals denominator,
        // and the filter is flat.
        double a = Math.pow(10, gain / 40.0);
        double w0 = 2 * Math.PI * f0 / fs;
        double alpha = Math.sin(w0) / (2 * q);
        double cos = Math.cos(w0);
        double a0 = 1 + alpha / a;
        return new Coeff((1 + alpha * a) / a0, -2 * cos / a0, (1 - alpha * a) / a0,
                -2 * cos / a0, (1 - alpha / a) / a0);
    }
}
