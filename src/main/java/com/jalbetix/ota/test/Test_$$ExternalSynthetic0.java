/*
 * Declares an empty public class in this package with no declared members.
 */
package com.jalbetix.ota.test;

public class Test_$$ExternalSynthetic0 {
}
