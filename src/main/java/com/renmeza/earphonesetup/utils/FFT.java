/*
 * Transforms real samples by zero-padding them to a power of two and running an in-place iterative
 * radix-2 FFT. It keeps the bins from 0 up to Nyquist and pairs each bin with its frequency.
 * smooth then averages a magnitude array over a band around each point.
 */
package com.renmeza.earphonesetup.utils;

import com.renmeza.earphonesetup.model.ComplexA;

/**
 * 实数序列的频谱（基 2 FFT，补零到 2 的幂）与频谱平滑，用于佩戴贴合度测试
 */
public class FFT {

    /** 频谱：resultData 为 0 到奈奎斯特频率的复数谱，f 为每个点的频率（Hz） */
    public static class QCYFFTResult {
        public ComplexA[] resultData;
        public double[] f;
    }

    public static double[] ArrayInt2Double(int[] data) {
        // A null input gives an empty array.
        double[] result = new double[data == null ? 0 : data.length];
        for (int i = 0; i < result.length; i++) result[i] = data[i];
        return result;
    }

    public static QCYFFTResult mataa_realFT(double[] data, int sampleRate) {
        // Smallest power of two not below the length, for example 1000 becomes 1024; an empty
        // input leaves n at 1.
        int n = 1;
        while (n < data.length) n <<= 1;
        double[] re = new double[n];
        double[] im = new double[n];
        System.arraycopy(data, 0, re, 0, data.length);
        fft(re, im);
        // A real input has a mirrored spectrum, so only n/2+1 bins are kept, 513 for n = 1024.
        int half = n / 2 + 1;
        QCYFFTResult result = new QCYFFTResult();
        result.resultData = new ComplexA[half];
        result.f = new double[half];
        for (int i = 0; i < half; i++) {
            result.resultData[i] = new ComplexA(re[i], im[i]);
            // Bins are sampleRate/n apart, 46.875 Hz for 48000/1024, and the last one is
            // sampleRate/2.
            result.f[i] = (double) i * sampleRate / n;
        }
        return result;
    }

    /** 按 1/3 倍频程的窗口对幅度谱做滑动平均；fMax 为最后一个点的频率 */
    public static double[] smooth(double[] abs, double fMax) {
        int n = abs.length;
        double[] result = new double[n];
        // 2^(1/6) ≈ 1.1225; the window from f/factor to f*factor spans one third of an octave.
        double factor = Math.pow(2, 1.0 / 6);
        for (int i = 0; i < n; i++) {
            // Assumes points are spaced evenly from 0 to fMax.
            double f = n > 1 ? fMax * i / (n - 1) : 0;
            int lo = (int) Math.floor(f / factor / fMax * (n - 1));
            int hi = (int) Math.ceil(f * factor / fMax * (n - 1));
            // Clamping keeps point i inside its own window; at i = 0 the window is that point
            // alone. Trace with n = 513: at i = 100 the window runs from floor(89.09) = 89 to
            // ceil(112.25) = 113, an average of 25 values.
            lo = Math.max(0, Math.min(lo, i));
            hi = Math.min(n - 1, Math.max(hi, i));
            double sum = 0;
            for (int j = lo; j <= hi; j++) sum += abs[j];
            result[i] = sum / (hi - lo + 1);
        }
        return result;
    }

    private static void fft(double[] re, double[] im) {
        int n = re.length;
        // Bit-reversal reordering; j is i with its bits reversed, and each pair is swapped once.
        // For n = 8 this swaps 1↔4 and 3↔6.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        // Butterflies with twiddle e^(-2πik/len), a forward transform with no 1/n scaling.
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi, xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
    }
}
