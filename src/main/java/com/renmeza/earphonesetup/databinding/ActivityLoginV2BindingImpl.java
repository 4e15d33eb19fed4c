/*
 * Wires an inflated activity_login_v2 tree into ActivityLoginV2Binding and tracks its one
 * variable. mapBindings fills a 13-slot array from sViewsWithIds, and the private constructor
 * casts slots 1 to 12 into the parent's fields. mDirtyFlags uses two bits: 0x1 is set by
 * setViewData and 0x2 by invalidateAll. executeBindings clears both without reading mViewData,
 * because no view here takes an expression.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityLoginV2BindingImpl extends ActivityLoginV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the twelve view ids to slots 1 to 12; slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.change_login_type_btn, 1);
        sViewsWithIds.put(R.id.countrycode_textview, 2);
        sViewsWithIds.put(R.id.email_inputtext, 3);
        sViewsWithIds.put(R.id.email_layout, 4);
        sViewsWithIds.put(R.id.emailpwd_edit, 5);
        sViewsWithIds.put(R.id.emailpwdlook_check, 6);
        sViewsWithIds.put(R.id.forget_btn, 7);
        sViewsWithIds.put(R.id.guest_btn, 8);
        sViewsWithIds.put(R.id.login_btn, 9);
        sViewsWithIds.put(R.id.phone_inputtext, 10);
        sViewsWithIds.put(R.id.register_btn, 11);
        sViewsWithIds.put(R.id.username_layout, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is the root slot plus the twelve id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: LoginViewData is held as a plain variable, not watched for
        // field changes, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and sits above 0x1, the viewData bit, so the two
                // never overlap.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id setViewData passes to notifyPropertyChanged; any other id returns
        // false so the caller learns that it was not handled.
        if (2 == variableId) {
            // The cast throws a ClassCastException if a non-null variable of another type is
            // passed under id 2.
            setViewData((com.renmeza.earphonesetup.ui.user.LoginViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable com.renmeza.earphonesetup.ui.user.LoginViewData ViewData) {
        // The value is stored before the flag is set and listeners are notified, so anything
        // reacting to property 2 reads the new value. For example, from a clean state mDirtyFlags
        // goes from 0 to 0x1, and hasPendingBindings returns true until executeBindings runs.
        this.mViewData = ViewData;
        synchronized(this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit at once; nothing is read from mViewData, so setting it changes no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
