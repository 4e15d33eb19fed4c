/*
 * Activity base that binds a back icon and a title text view from the layout and routes title
 * changes to that text view.
 */
package com.renmeza.base;

import android.widget.ImageView;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;

public class BaseTitleActivity extends BaseActivity {

    protected TextView mTitleTv;
    protected ImageView mBackIv;

    /**
     * Uses findViewById, so call it after the content view is set; either view may be absent, and
     * later title calls then do nothing.
     */
    public void initTitleLayout() {
        mBackIv = findViewById(R.id.back_img);
        mTitleTv = findViewById(R.id.title_tv);
        if (mBackIv != null) {
            mBackIv.setOnClickListener(key -> {
                onBackPressed();
            });
        }
    }

    public void initTitleLayout(int resId) {
        initTitleLayout();
        setTitle(resId);
    }

    public void initTitleLayout(CharSequence title) {
        initTitleLayout();
        setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // -1 counts as "no title"; neither override calls super, so only mTitleTv changes.
        if (mTitleTv != null && titleId != -1) {
            mTitleTv.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }
}
