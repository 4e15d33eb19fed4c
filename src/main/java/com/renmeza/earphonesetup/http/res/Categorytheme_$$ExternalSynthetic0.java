/*
 * Declares an empty public class with no fields or methods.
 */
package com.renmeza.earphonesetup.http.res;

public class Categorytheme_$$ExternalSynthetic0 {}
