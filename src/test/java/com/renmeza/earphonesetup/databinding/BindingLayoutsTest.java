package com.renmeza.earphonesetup.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renmeza.earphonesetup.DataBinderMapperImpl;
import com.renmeza.earphonesetup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Every layout the app's mapper serves inflates into its binding with each view the binding declares found. */
    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        Fresco.initialize(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull(name, binding);
            assertViewsBound(name, binding);
            count++;
        }
        assertEquals(239, count);
    }

    /** The mapper refuses a view of its layout that carries another layout's tag, or none, and skips layouts no binding serves. */
    @Test
    public void mapperChecksTheRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new LinearLayout(context);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.layout_title));
        view.setTag("layout/view_title_bar_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.layout_title));
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_about));
        assertEquals(R.layout.view_title_bar, mapper.getLayoutId("layout/view_title_bar_0"));
    }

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
