// Stand-in for XPopup: the library ids the app names by qualified name, pointing at the app's own resources.
package com.lxj.xpopup;

public final class R {
    public static final class id {
        /** The text field of InputConfirmPopupView. */
        public static final int et_input = com.renmeza.earphonesetup.R.id.et_input;
    }
}
