/*
 * An empty public class with no fields or methods.
 */
package com.valrevia.smable3.entity;

public class BleBrandInfoHeader_$$ExternalSynthetic0 {
}
