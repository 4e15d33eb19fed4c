/*
 * Inflates every layout that DataBinderMapperImpl knows, by walking R.layout with reflection, and
 * uses reflection again to check that each public view or nested binding field of the binding is
 * set. It then checks the mapper's handling of root tags and inflates several refresh-layout
 * screens to see that their content sits inside the SmartRefreshLayout. Fresco is initialized
 * first in the tests that inflate, because some layouts hold its views.
 */
package com.renmeza.earphonesetup.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renmeza.earphonesetup.DataBinderMapperImpl;
import com.renmeza.earphonesetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * The layouts are inflated with the app theme applied, so the theme attributes they reference
     * resolve during inflation.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Every layout the app's mapper serves inflates into its binding with each view the binding declares found. */
    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        // Layouts that contain Fresco drawee views can only be inflated after Fresco.initialize.
        Fresco.initialize(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The mapper returns 0 for a root tag it does not know. A layout without the tag
            // "layout/<name>_0" is not a binding layout and is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            // The layout is inflated with no parent and not attached, so each layout stands alone.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(name, binding);
            assertViewsBound(name, binding);
            count++;
        }
        // The count is fixed, so adding or removing a binding layout makes this fail until the
        // number is updated.
        assertEquals(239, count);
    }

    /** The mapper refuses a view of its layout that carries another layout's tag, or none, and skips layouts no binding serves. */
    @Test
    public void mapperChecksTheRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new LinearLayout(context);
        // A view without any tag is refused with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.layout_title));
        view.setTag("layout/view_title_bar_0");
        // A tag naming a different layout, here view_title_bar against layout_title, is refused
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.layout_title));
        // For a layout no binding serves, the mapper returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_about));
        assertEquals(R.layout.view_title_bar, mapper.getLayoutId("layout/view_title_bar_0"));
    }

    /**
     * Each refresh layout holds the list or content its screen binds: once on screen it finds its content among its
     * children and so adds no "content view is empty" text of its own over the page.
     */
    @Test
    public void refreshLayoutsHoldTheirContent() {
        Fresco.initialize(context);
        // Each row gives a layout, the id of its SmartRefreshLayout, and the id of the content
        // that must be found inside it.
        int[][] screens = {
                {R.layout.activity_diallocation, R.id.refresh_layout, R.id.dial_recyclerview},
                {R.layout.activity_dialmarket, R.id.refresh_layout, R.id.dial_recyclerview},
                {R.layout.activity_effect_detail, R.id.smart_layout, R.id.eq_name},
                {R.layout.activity_effect_list_new, R.id.smart_layout, R.id.recycler_view},
                {R.layout.activity_my_feedback, R.id.smart_layout, R.id.recycler_view},
                {R.layout.activity_sport, R.id.smart_layout, R.id.sport_recycler},
                {R.layout.activity_theme_list, R.id.smart_layout, R.id.recycler_view},
                {R.layout.activity_timbre_list, R.id.smart_layout, R.id.recycler_view},
        };
        // A real activity is set up so that each inflated layout is attached to a window, as it is
        // on screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String empty = context.getString(R.string.srl_content_empty);
        for (int[] screen : screens) {
            String name = context.getResources().getResourceEntryName(screen[0]);
            // setContentView replaces the previous screen on each pass, so the views of different
            // layouts never mix.
            activity.setContentView(LayoutInflater.from(context).inflate(screen[0], null));
            SmartRefreshLayout refresh = activity.findViewById(screen[1]);
            assertNotNull(name, refresh.findViewById(screen[2]));
            for (int i = 0; i < refresh.getChildCount(); i++) {
                View child = refresh.getChildAt(i);
                // A child TextView with the empty-content text would mean the refresh layout did
                // not find its content and added its own text.
                assertFalse(name, child instanceof TextView && empty.contentEquals(((TextView) child).getText()));
            }
        }
    }

    /**
     * Checks only public instance fields (getFields), skipping static ones. Fields of View or
     * binding type must be non-null, and nested bindings from include tags are checked recursively
     * under the same layout name.
     */
    private static void assertViewsBound(String layout, ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            if (View.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)) {
                Object value = field.get(binding);
                assertNotNull(layout + "." + field.getName(), value);
                if (value instanceof ViewDataBinding) {
                    assertViewsBound(layout, (ViewDataBinding) value);
                }
            }
        }
    }
}
