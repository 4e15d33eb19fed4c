/*
 * Biquad coefficients with a0 folded in, matching the denominator 1 + a1 z^-1 + a2 z^-2 that
 * FrequencyResponse evaluates.
 */
package com.renmeza.utils.equtils;

/**
 * 二阶滤波器（biquad）系数，已按 a0 归一化
 */
public class Coeff {
    public double b0, b1, b2, a1, a2;

    public Coeff(double b0, double b1, double b2, double a1, double a2) {
        this.b0 = b0;
        this.b1 = b1;
        this.b2 = b2;
        this.a1 = a1;
        this.a2 = a2;
    }
}
