/*
 * A row showing one earphone key's name and its current function text, both taken from an
 * EarphoneKey. setEarphoneKey stores the key and fills both texts at once. refreshInfo later
 * re-reads the same stored key and does nothing before a key has been set.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.databinding.ViewItemSinglekeyfuncBinding;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;

public class SingleKeyFunctionItemView extends ConstraintLayout {

    private Context mContext;
    private ViewItemSinglekeyfuncBinding mBinding;
    private EarphoneKey earphoneKey;
    private Devicebind earphone;

    public SingleKeyFunctionItemView(Context context) {
        super(context);
        initView(context);
    }

    public SingleKeyFunctionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleKeyFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context){
        mContext = context;
        mBinding = ViewItemSinglekeyfuncBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public EarphoneKey getEarphoneKey() {
        return earphoneKey;
    }

    /**
     * Re-reads the name and current setting from the stored key, so any change made to that key
     * object appears after this call.
     */
    public void refreshInfo(){
        if (earphoneKey != null){
            mBinding.itemName.setText(earphoneKey.getName());
            mBinding.funcText.setText(earphoneKey.getCurSetString());
        }
    }

    public void setEarphoneKey(EarphoneKey earphoneKey) {
        this.earphoneKey = earphoneKey;
        // Assumes a non-null key, whereas refreshInfo checks for null.
        mBinding.itemName.setText(earphoneKey.getName());
        mBinding.funcText.setText(earphoneKey.getCurSetString());
    }
}
