/*
 * Two-way binding between the register_v2 views and a RegisterViewData model. Setting the model or
 * invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits under the lock, reads the model's getters, and pushes text, a title string and
 * visibilities into the views. In the other direction, four InverseBindingListener fields copy
 * typed text from the email, verify-code, password and phone EditTexts back into whichever model
 * is current. The registerWithEmail value decides whether the email input or the phone input
 * shows.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ui.user.RegisterViewData;

public class ActivityRegisterV2BindingImpl extends ActivityRegisterV2Binding {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 8 to 19 hold views found by id,
        // while slots 0 to 7 are the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.deviceicon_img, 9);
        sViewsWithIds.put(R.id.username_layout, 10);
        sViewsWithIds.put(R.id.verifycode_layout, 11);
        sViewsWithIds.put(R.id.getemailverify_text, 12);
        sViewsWithIds.put(R.id.password_layout, 13);
        sViewsWithIds.put(R.id.clear_password, 14);
        sViewsWithIds.put(R.id.emailpwdlook_check, 15);
        sViewsWithIds.put(R.id.register_btn, 16);
        sViewsWithIds.put(R.id.bottom_info_layout, 17);
        sViewsWithIds.put(R.id.checkbox, 18);
        sViewsWithIds.put(R.id.bottom_info, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailInputtextandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when emailInputtext's text changes, once its watcher is installed in
        // executeBindings. It reads mViewData at call time, so it follows later setViewData calls
        // without being reinstalled.
        @Override
        public void onChange() {
            // write emailInputtext's text back into viewData.emailAddress
            java.lang.String text = TextViewBindingAdapter.getTextString(emailInputtext);
            // Copies the field to a local so the null check and the setter act on the same model.
            // With no model set, the typed text is dropped.
            com.renmeza.earphonesetup.ui.user.RegisterViewData viewData = mViewData;
            if (viewData != null) {
                viewData.setEmailAddress(text);
            }
        }
    };
    /**
     * Same pattern for the verify-code field, feeding setVerifyCode.
     */
    private InverseBindingListener emailcheckEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write emailcheckEdit's text back into viewData.verifyCode
            java.lang.String text = TextViewBindingAdapter.getTextString(emailcheckEdit);
            com.renmeza.earphonesetup.ui.user.RegisterViewData viewData = mViewData;
            if (viewData != null) {
                viewData.setVerifyCode(text);
            }
        }
    };
    /**
     * Same pattern for the password field, feeding setPassword.
     */
    private InverseBindingListener emailpwdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write emailpwdEdit's text back into viewData.password
            java.lang.String text = TextViewBindingAdapter.getTextString(emailpwdEdit);
            com.renmeza.earphonesetup.ui.user.RegisterViewData viewData = mViewData;
            if (viewData != null) {
                viewData.setPassword(text);
            }
        }
    };
    /**
     * Same pattern for the phone field, feeding setPhoneNumber.
     */
    private InverseBindingListener phoneInputtextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write phoneInputtext's text back into viewData.phoneNumber
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneInputtext);
            com.renmeza.earphonesetup.ui.user.RegisterViewData viewData = mViewData;
            if (viewData != null) {
                viewData.setPhoneNumber(text);
            }
        }
    };

    public ActivityRegisterV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-slot array (indexes 0 to 19), placing tagged views
        // and the views listed in sViewsWithIds at their slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then hands over the mapped views in the base constructor's
        // parameter order. For example, bindings[19] becomes bottomInfo and bindings[1] becomes
        // loginInfo.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags used to locate the bound views during mapping, so the views no longer
        // carry them.
        this.changeRegisterTypeBtn.setTag(null);
        this.countrycodeTextview.setTag(null);
        this.emailInputtext.setTag(null);
        this.emailcheckEdit.setTag(null);
        this.emailpwdEdit.setTag(null);
        this.loginInfo.setTag(null);
        // bindings[0] is the layout root; it is kept here but not exposed as a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneInputtext.setTag(null);
        // Marks root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full binding pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags rather than ORing into them. Bit 0x2 is the
                // full-invalidate bit, which executeBindings reads as the cue both to refresh
                // values and to attach the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 left by setViewData, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same id that setViewData passes to notifyPropertyChanged. For any other id the
        // method returns false.
        if (2 == variableId) {
            // The cast throws ClassCastException if variable is not a RegisterViewData, while null
            // passes through.
            setViewData((RegisterViewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewData(@Nullable RegisterViewData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            // Bit 0x1 means only the model changed, so the next pass refreshes values but does not
            // reattach the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewData property before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and a field change
        // never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives during this
            // pass therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when viewData is null: every string is null and registerWithEmail
        // is false, so the phone-mode visibilities apply.
        java.lang.String viewDataEmailAddress = null;
        boolean viewDataRegisterWithEmail = false;
        java.lang.String viewDataVerifyCode = null;
        int viewDataGetChangeRegistTypeString = 0;
        com.renmeza.earphonesetup.ui.user.RegisterViewData viewData = mViewData;
        java.lang.String viewDataPassword = null;
        java.lang.String viewDataPhoneNumber = null;
        java.lang.String viewDataRegisterWithEmailLoginInfo = null;
        int viewDataRegisterWithEmailViewVISIBLEViewGONE = 0;
        int viewDataRegisterWithEmailViewGONEViewVISIBLE = 0;

        // Either 0x1 (new model) or 0x2 (full invalidate) means the model has to be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model nothing is read, and the defaults above stand.
                if (viewData != null) {
                    // read viewData.emailAddress
                    viewDataEmailAddress = viewData.getEmailAddress();
                    // read viewData.registerWithEmail
                    viewDataRegisterWithEmail = viewData.isRegisterWithEmail();
                    // read viewData.getChangeRegistTypeString()
                    viewDataGetChangeRegistTypeString = viewData.getChangeRegistTypeString();
                    // read viewData.verifyCode
                    viewDataVerifyCode = viewData.getVerifyCode();
                    // read viewData.password
                    viewDataPassword = viewData.getPassword();
                    // read viewData.phoneNumber
                    viewDataPhoneNumber = viewData.getPhoneNumber();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewDataRegisterWithEmail) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewData.registerWithEmail ? email register title : phone register title
                viewDataRegisterWithEmailLoginInfo = ((viewDataRegisterWithEmail) ? (loginInfo.getResources().getString(R.string.user_register_email_title)) : (loginInfo.getResources().getString(R.string.user_register_phone_title)));


                // read viewData.registerWithEmail ? View.VISIBLE : View.GONE
                viewDataRegisterWithEmailViewVISIBLEViewGONE = (viewDataRegisterWithEmail) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewData.registerWithEmail ? View.GONE : View.VISIBLE
                viewDataRegisterWithEmailViewGONEViewVISIBLE = (viewDataRegisterWithEmail) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of setText treats the value as a string resource id, taken here
            // from getChangeRegistTypeString.
            this.changeRegisterTypeBtn.setText(viewDataGetChangeRegistTypeString);
            // Example: with registerWithEmail true, loginInfo gets the email title, emailInputtext
            // is VISIBLE, and both phoneInputtext and countrycodeTextview are GONE. With false,
            // all three flip and loginInfo gets the phone title.
            this.countrycodeTextview.setVisibility(viewDataRegisterWithEmailViewGONEViewVISIBLE);
            // The adapter compares the new value with the current text and skips an unchanged
            // value. This keeps the write from re-firing the inverse listener in a loop while the
            // user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInputtext, viewDataEmailAddress);
            this.emailInputtext.setVisibility(viewDataRegisterWithEmailViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailcheckEdit, viewDataVerifyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailpwdEdit, viewDataPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginInfo, viewDataRegisterWithEmailLoginInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInputtext, viewDataPhoneNumber);
            this.phoneInputtext.setVisibility(viewDataRegisterWithEmailViewGONEViewVISIBLE);
        }
        // Watchers are attached only on a full invalidate (bit 0x2), which is the first pass after
        // construction. setViewData sets only 0x1 and leaves the watchers in place, which works
        // because each listener reads mViewData when it fires.
        if ((dirtyFlags & 0x2L) != 0) {

            // The three nulls leave the before, on and after text-change hooks empty, while the
            // last argument fires the inverse listener on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInputtext, null, null, null, emailInputtextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailcheckEdit, null, null, null, emailcheckEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailpwdEdit, null, null, null, emailpwdEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInputtext, null, null, null, phoneInputtextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
