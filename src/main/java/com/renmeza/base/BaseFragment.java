/*
 * Base fragment that gives subclasses a Handler, a loading dialog and a Context that is never null
 * while the application is running. onCreate builds a MyHandler holding only a weak reference to
 * the fragment, and its handleMessage forwards each message to handlerManager for subclasses to
 * override. The show and hide methods share the progressDialog field.
 */
package com.renmeza.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.CustomLoadingDialog;
import com.renmeza.utils.BackHandlerHelper;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment implements BackHandlerHelper.FragmentBackHandler {

    protected MyHandler myHandler;

    protected CustomLoadingDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, so myHandler is null until onCreate has run.
        myHandler = new MyHandler(this);
        Log.d("UIName", this.getClass().getSimpleName());
    }

    @Override
    public Context getContext() {
        // super.getContext() is null while the fragment is detached, and the application context
        // is returned instead.
        Context context = super.getContext();
        if (context == null) {
            context = MyApplication.getContext();
        }

        return context;
    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Empty by default; subclasses override it to act on messages posted through myHandler.
     */
    public void handlerManager(Message msg) {

    }

    protected void showLoadingProgressView() {
        try {

            // A new dialog is built only when none is showing, so repeated calls don't stack
            // dialogs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new CustomLoadingDialog(getActivity(), R.style.TransparentDialog);
                progressDialog.show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    protected void hideLoadingProgressView() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            // Cleared even if dismiss throws, so the next show builds a fresh dialog.
            progressDialog = null;
        }

    }
    public static class MyHandler extends Handler {

        /**
         * Weak, so a queued message doesn't keep a destroyed fragment in memory.
         */
        private WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment baseFragment) {

            baseFragmentWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (baseFragmentWeakReference == null) {
                return;
            }

            // Messages that arrive after the fragment has been collected are dropped.
            if (baseFragmentWeakReference.get() == null) {
                return;
            }
            baseFragmentWeakReference.get().handlerManager(msg);
        }
    }
}
