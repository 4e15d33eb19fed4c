/*
 * Binds the views of an equalizer, noise-control, balance and playback screen to the fields of its
 * parent binding class. The view tree under the root is walked once with an id-to-slot table, and
 * the typed views are handed to the parent constructor. After that, the only state is a dirty
 * flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and
 * executeBindings clears it. The layout declares no variables and no observable fields, so a
 * binding pass does nothing beyond resetting that flag.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentV2EqinfoBindingImpl extends FragmentV2EqinfoBinding  {

    /**
     * Null because the layout has no included sub-layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array that mapBindings fills.
        // Slot 0 is not in this table and holds the root view, so the ids use slots 1 through 55.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must be unique and below the array size passed to mapBindings (56). A
        // duplicate slot would make two fields receive the same view.
        sViewsWithIds.put(R.id.music_mode_select_view, 1);
        sViewsWithIds.put(R.id.eq_layout, 2);
        sViewsWithIds.put(R.id.eq, 3);
        sViewsWithIds.put(R.id.select_eq, 4);
        sViewsWithIds.put(R.id.my_eq, 5);
        sViewsWithIds.put(R.id.eqmode_selectgroup, 6);
        sViewsWithIds.put(R.id.eqmode_music_radio, 7);
        sViewsWithIds.put(R.id.eqmode_game_radio, 8);
        sViewsWithIds.put(R.id.syseq_layout, 9);
        sViewsWithIds.put(R.id.h2default_layout, 10);
        sViewsWithIds.put(R.id.default1_eqitemview, 11);
        sViewsWithIds.put(R.id.default2_eqitemview, 12);
        sViewsWithIds.put(R.id.eq_itempager, 13);
        sViewsWithIds.put(R.id.eq_line, 14);
        sViewsWithIds.put(R.id.eq_markets, 15);
        sViewsWithIds.put(R.id.eq_markets_layout, 16);
        sViewsWithIds.put(R.id.eq_numbers, 17);
        sViewsWithIds.put(R.id.eq_markets_itempager, 18);
        sViewsWithIds.put(R.id.voice_layout, 19);
        sViewsWithIds.put(R.id.voice_div, 20);
        sViewsWithIds.put(R.id.timbre, 21);
        sViewsWithIds.put(R.id.select_timbre_layout, 22);
        sViewsWithIds.put(R.id.select_timbre, 23);
        sViewsWithIds.put(R.id.timbre_right_image, 24);
        sViewsWithIds.put(R.id.voice_itempager, 25);
        sViewsWithIds.put(R.id.ancmode_layout, 26);
        sViewsWithIds.put(R.id.ancmode_div, 27);
        sViewsWithIds.put(R.id.anc_mode, 28);
        sViewsWithIds.put(R.id.ancmode_itempager, 29);
        sViewsWithIds.put(R.id.anclavel_seek, 30);
        sViewsWithIds.put(R.id.ancsense_layout, 31);
        sViewsWithIds.put(R.id.ancmode2_div, 32);
        sViewsWithIds.put(R.id.anc2_mode, 33);
        sViewsWithIds.put(R.id.ancsense_itempager, 34);
        sViewsWithIds.put(R.id.anclavel_layout, 35);
        sViewsWithIds.put(R.id.voice_checkbox, 36);
        sViewsWithIds.put(R.id.anclavel2_seek, 37);
        sViewsWithIds.put(R.id.subAnc_itempager, 38);
        sViewsWithIds.put(R.id.envinfo_layout, 39);
        sViewsWithIds.put(R.id.evninfo_title, 40);
        sViewsWithIds.put(R.id.evnitem_switch, 41);
        sViewsWithIds.put(R.id.env_value_progress, 42);
        sViewsWithIds.put(R.id.percentlavel_view, 43);
        sViewsWithIds.put(R.id.sencepercentlavel_view, 44);
        sViewsWithIds.put(R.id.balance_layout, 45);
        sViewsWithIds.put(R.id.balance_div, 46);
        sViewsWithIds.put(R.id.blancemodel_name, 47);
        sViewsWithIds.put(R.id.balance_reset, 48);
        sViewsWithIds.put(R.id.left_info_text, 49);
        sViewsWithIds.put(R.id.left_percent_textview, 50);
        sViewsWithIds.put(R.id.right_info_text, 51);
        sViewsWithIds.put(R.id.right_percent_textview, 52);
        sViewsWithIds.put(R.id.balance_seekbar, 53);
        sViewsWithIds.put(R.id.mode_item_select_view, 54);
        sViewsWithIds.put(R.id.music_control_view, 55);
    }

    public FragmentV2EqinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns a 56-entry array (root plus 55
        // ids). Adding an id to sViewsWithIds means raising this count, or the new slot falls
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private FragmentV2EqinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked. The casts must follow the
        // parent constructor's parameter order exactly; a wrong slot or type fails with
        // ClassCastException here. For example, bindings[0], the root, becomes the scroll view
        // field rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (com.renmeza.earphonesetup.v2ui.view.LevalSeekBar) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (com.renmeza.earphonesetup.v2ui.view.AncLevelView) bindings[30]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.renmeza.earphonesetup.view.itempage.AncSensePagerView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.view.View) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (com.renmeza.earphonesetup.v2ui.view.BalanceSeekBar) bindings[53]
            , (android.widget.TextView) bindings[47]
            , (com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView) bindings[11]
            , (com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView) bindings[12]
            , (com.renmeza.earphonesetup.v2ui.view.EnvAdaptationProgressBar) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (com.renmeza.earphonesetup.view.itempage.EQItemPagerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.renmeza.earphonesetup.view.itempage.ItemPagerMarketView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.Switch) bindings[41]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (com.renmeza.earphonesetup.v2ui.view.ModeItemSelectView) bindings[54]
            , (com.renmeza.earphonesetup.v2ui.view.WhiteMusicControlView) bindings[55]
            , (com.renmeza.earphonesetup.v2ui.view.ModeItemSelectView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.renmeza.earphonesetup.v2ui.view.ItemViewANCPercent) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (com.renmeza.earphonesetup.view.MyScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.renmeza.earphonesetup.v2ui.view.ItemViewANCSencePercent) bindings[44]
            , (com.renmeza.earphonesetup.view.itempage.AncSubSensePagerView) bindings[38]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.CheckBox) bindings[36]
            , (android.view.View) bindings[20]
            , (com.renmeza.earphonesetup.view.itempage.ItemPagerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            );
        // Clears the tag that the root view carried while being mapped, so setRootTag can then
        // record this binding on the root for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending-bindings pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags, which rebinding may read on a different thread from
        // the one that set it.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Assigning it replaces the initial
                // all-ones value as well as any earlier state.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass through the base class instead of running executeBindings right
        // away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed; zero only after executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the value is ignored and true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only resets the flag, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
