/*
 * Concrete binding for activity_stepsinfo that has mapBindings fill a 42-slot array from the root
 * view. Slot 0 is the root LinearLayout, and slots 1 to 41 come from the ids listed in
 * sViewsWithIds. The private constructor casts each slot and passes it to the parent in the
 * parent's field order. The layout has no includes and no variables, so binding consists only of
 * setting and clearing one dirty flag.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActivityStepsinfoBindingImpl extends ActivityStepsinfoBinding  {

    /**
     * Null because this layout includes no other layout, so every slot holds a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, starting at 1 because slot 0 is taken by the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.right_img, 4);
        sViewsWithIds.put(R.id.calendar_img, 5);
        sViewsWithIds.put(R.id.week_radiogroup, 6);
        sViewsWithIds.put(R.id.sun_radiobtn, 7);
        sViewsWithIds.put(R.id.mon_radiobtn, 8);
        sViewsWithIds.put(R.id.tue_radiobtn, 9);
        sViewsWithIds.put(R.id.wed_radiobtn, 10);
        sViewsWithIds.put(R.id.thu_radiobtn, 11);
        sViewsWithIds.put(R.id.fri_radiobtn, 12);
        sViewsWithIds.put(R.id.sat_radiobtn, 13);
        sViewsWithIds.put(R.id.step_circle_view, 14);
        sViewsWithIds.put(R.id.sports_info_layout, 15);
        sViewsWithIds.put(R.id.layout_walk, 16);
        sViewsWithIds.put(R.id.walk_msg_tv, 17);
        sViewsWithIds.put(R.id.walk_tv, 18);
        sViewsWithIds.put(R.id.walk_task_tv, 19);
        sViewsWithIds.put(R.id.layout_calories, 20);
        sViewsWithIds.put(R.id.calories_msg_tv, 21);
        sViewsWithIds.put(R.id.calories_tv, 22);
        // Here slot order and field order diverge: calories_tv is 22 and the segmentation text is
        // 23, yet the parent takes the segmentation text before caloriesTv.
        sViewsWithIds.put(R.id.calories_task_segmentation, 23);
        sViewsWithIds.put(R.id.calories_task_tv, 24);
        sViewsWithIds.put(R.id.layout_duration, 25);
        sViewsWithIds.put(R.id.distance_msg_tv, 26);
        sViewsWithIds.put(R.id.distance_tv, 27);
        sViewsWithIds.put(R.id.distance_task_segmentation, 28);
        sViewsWithIds.put(R.id.distance_task_tv, 29);
        sViewsWithIds.put(R.id.exercise_tip, 30);
        sViewsWithIds.put(R.id.mysport_layout, 31);
        sViewsWithIds.put(R.id.exercise_frequency_valuetext, 32);
        sViewsWithIds.put(R.id.exercise_frequency_unitinfo, 33);
        sViewsWithIds.put(R.id.exercise_frequency_tipinfo, 34);
        sViewsWithIds.put(R.id.exercise_duration_valuetext, 35);
        sViewsWithIds.put(R.id.exercise_duration_unitinfo, 36);
        sViewsWithIds.put(R.id.exercise_distance_tipinfo, 37);
        sViewsWithIds.put(R.id.detail_view1, 38);
        sViewsWithIds.put(R.id.detail_view2, 39);
        sViewsWithIds.put(R.id.more_detail_btn, 40);
        // 41 is the highest slot, so the array passed to mapBindings has 42 entries.
        sViewsWithIds.put(R.id.exercise_now_btn, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityStepsinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 equals the highest slot (41) plus one; a new id needs the next slot and a larger
        // count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityStepsinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is bound. Arguments follow the parent's
        // alphabetical order, so indices jump about: backImg is slot 2, calendarImg slot 5, and
        // caloriesMsgTv slot 21.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (com.renmeza.earphonesetup.v3ui.view.SportDetailItemView) bindings[38]
            , (com.renmeza.earphonesetup.v3ui.view.SportDetailItemView) bindings[39]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[40]
            , (com.renmeza.earphonesetup.view.RoundLineLayout) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.renmeza.earphonesetup.v3ui.view.WatchStepCircleView) bindings[14]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[6]
            );
        // Slot 0 is the root, cast to the LinearLayout the layout declares.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, only this binding's own flag decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no expression writes into any view;
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
