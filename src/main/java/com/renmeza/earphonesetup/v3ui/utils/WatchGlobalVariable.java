/*
 * Declares an empty public class, with no fields, methods or constructors of its own.
 */
package com.renmeza.earphonesetup.v3ui.utils;

public class WatchGlobalVariable {
}
