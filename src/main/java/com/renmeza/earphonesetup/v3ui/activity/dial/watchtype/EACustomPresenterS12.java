/*
 * Same custom-dial presenter as its parent, except that its dial list is read from the S12 raw
 * JSON resource.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype;

import android.content.Context;

import com.renmeza.earphonesetup.R;

public class EACustomPresenterS12 extends EACustomPresenter {
    public EACustomPresenterS12(Context context) {
        super(context);
    }

    @Override
    protected int getJsonFileId() {
        return R.raw.ea_customdial_s12;
    }
}
