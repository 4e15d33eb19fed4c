/*
 * Gives dialog fragments one shared setup. onCreate applies the dialog style and, when sizeFlag is
 * set, records the screen size, which onResume then applies to the window. onCreateView strips the
 * title, makes the window background transparent and inflates through a themed inflater. It then
 * calls the subclass hooks in fixed order: BindContentView, initView, initListeners, initData.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmeza.earphonesetup.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected static final String CHANNELNO = "channelNo";
    protected static final String IS_CANBACK = "isCanBack";

    protected static final String TAG = "BaseDialogFragment";
    /**
     * Main-thread handler that subclasses can post UI work to.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean sizeFlag;
    protected int mDialogWidth;
    protected int mDialogHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle only has effect before the dialog is created, so it comes ahead of the rest of
        // setup.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // sizeFlag must already be true when onCreate runs, for example from a subclass field
        // initializer. If it becomes true only after onCreate, onResume applies a 0 by 0 layout.
        if (sizeFlag) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mDialogWidth = dm.widthPixels;
            mDialogHeight = dm.heightPixels;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sizeFlag) {
            getDialog().getWindow().setLayout(mDialogWidth, mDialogHeight);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Views are inflated under loginTheme, while the dialog itself uses AppTheme.
        Context context = new ContextThemeWrapper(getActivity(), R.style.loginTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View view = BindContentView(localInflater, container);
        initView(view);
        initListeners();
        initData();
        return view;
    }

    public abstract View BindContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);


    public abstract void initListeners();


    public abstract void initData();
}
