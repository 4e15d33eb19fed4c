package com.renmeza.earphonesetup.listener;

/**
 * Answer of a two-button dialog: agree (confirm) or disagree (cancel).
 */
public interface OnDialogListener {
    void onAgree();

    void onDisagree();
}
