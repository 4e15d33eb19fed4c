/*
 * Concrete binding for activity_sport_setting, built on a 16-slot view array filled by
 * mapBindings. sIncludes places the included layout_title as a nested binding in slot 1, and
 * sViewsWithIds places 14 id'd views in slots 2 to 15, with slot 0 being the root. The private
 * constructor casts those slots into the parent's fields. The layout declares no variables, so
 * binding only clears a dirty flag and then runs the nested title binding. Invalidation, the
 * pending check and the lifecycle owner all propagate to that nested binding as well.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActivitySportSettingBindingImpl extends ActivitySportSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 16 must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include sits under slot 0 (the root) and is stored at slot 1, which is why
        // bindings[1] is cast to LayoutTitleBinding rather than to a View.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voice_broadcast_layout, 2);
        sViewsWithIds.put(R.id.voice_broadcast_switch, 3);
        sViewsWithIds.put(R.id.bg_setting_layout, 4);
        sViewsWithIds.put(R.id.bg_setting_tv, 5);
        sViewsWithIds.put(R.id.distance_layout, 6);
        sViewsWithIds.put(R.id.distance_switch, 7);
        sViewsWithIds.put(R.id.duration_layout, 8);
        sViewsWithIds.put(R.id.duration_switch, 9);
        sViewsWithIds.put(R.id.heart_rate_layout, 10);
        sViewsWithIds.put(R.id.heart_rate_infotext, 11);
        sViewsWithIds.put(R.id.heart_rate_switch, 12);
        sViewsWithIds.put(R.id.heart_rate_warning_layout, 13);
        sViewsWithIds.put(R.id.oxygen_infotext, 14);
        // Slot numbers need not follow field order. For example, oxygen_infotext is 14 and
        // heart_rate_warning_switch is 15, and the constructor reads exactly these indices.
        sViewsWithIds.put(R.id.heart_rate_warning_switch, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.renmeza.earphonesetup.databinding.LayoutTitleBinding layoutTitleBinding;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySportSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot index (15) plus one, so adding a view needs a new slot and a
        // larger count here and in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySportSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is bound. Arguments follow the parent's
        // parameter order, so for example heartRateInfotext reads slot 11 while heartRateLayout,
        // the next argument, reads slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Switch) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Switch) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            );
        this.layoutTitleBinding = (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1];
        // Registers the nested binding with this one as its container.
        setContainedBinding(this.layoutTitleBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's marker tag, then setRootTag stores this binding on the root view so a
        // later lookup for that view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts at -1 and is set to 1 here; any nonzero value means a rebind
                // is pending.
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated first, so it is also dirty when this binding's
        // executeBindings reaches it.
        layoutTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title also counts as pending for this binding.
        if (layoutTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title tied to the same lifecycle owner as this binding.
        layoutTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll takes, so a later
            // invalidation sets it nonzero again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitleBinding);
    }
}
