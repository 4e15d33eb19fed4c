/*
 * Centered popup shown with an optional image and an optional title. An empty or null image URL or
 * title hides the matching view, and otherwise its content is shown.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.GIFSimpleDraweeView;

public class DialogViewOTASuccess extends CenterPopupView {

    private GIFSimpleDraweeView mImageView;
    private TextView mTextView;
    private TextView goitBtn;
    String imageUrl;
    String titleString;
    private OnConfirmListener listener;
    public DialogViewOTASuccess(@NonNull Context context, String image, String title, final OnConfirmListener listener) {
        super(context);
        imageUrl = image;
        titleString = title;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ota_success;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mImageView = findViewById(R.id.info_imageview);
        mTextView = findViewById(R.id.info_textview);
        goitBtn = findViewById(R.id.goit_btn);
        if (TextUtils.isEmpty(imageUrl)){
            mImageView.setVisibility(GONE);
        } else {
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageURI(imageUrl);
        }
        if (TextUtils.isEmpty(titleString))
            mTextView.setVisibility(GONE);
        else {
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(titleString);
        }
        // The button only calls onConfirm; closing the popup is left to the listener.
        goitBtn.setOnClickListener(view -> {
            if (listener != null)
                listener.onConfirm();
        });
    }
}
