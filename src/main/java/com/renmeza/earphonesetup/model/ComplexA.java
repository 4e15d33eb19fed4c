package com.renmeza.earphonesetup.model;

/**
 * A complex number of an FFT result.
 */
public class ComplexA {
    private final double real;
    private final double image;

    public ComplexA(double real, double image) {
        this.real = real;
        this.image = image;
    }

    public double getReal() {
        return real;
    }

    public double getImage() {
        return image;
    }

    /**
     * a / b; a zero b gives infinities or NaN as double division does.
     */
    public static ComplexA divided(ComplexA a, ComplexA b) {
        double d = b.real * b.real + b.image * b.image;
        return new ComplexA((a.real * b.real + a.image * b.image) / d,
                (a.image * b.real - a.real * b.image) / d);
    }

    public double abs() {
        return Math.hypot(real, image);
    }
}
