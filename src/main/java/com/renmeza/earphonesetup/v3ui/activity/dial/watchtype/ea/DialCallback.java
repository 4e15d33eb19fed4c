/*
 * Single-method callback that hands a file path string to its implementer.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea;

public interface DialCallback {
    void dialFile(String path);
}
