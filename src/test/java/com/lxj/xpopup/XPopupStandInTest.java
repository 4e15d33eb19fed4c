package com.lxj.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lxj.xpopup.impl.InputConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XPopupStandInTest {

    @Test
    public void inputPopupShowsOverTheActivityAndHandsTheTextToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] typed = new String[1];
        InputConfirmPopupView popup = new XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asInputConfirm("Label", "", "old", "", text -> typed[0] = text);
        popup.show();
        assertTrue(popup.isShow());
        assertSame(activity.getWindow().getDecorView(), popup.getParent());

        EditText input = popup.findViewById(R.id.et_input);
        input.setText(" Alarm ");
        popup.tv_confirm.performClick();
        assertEquals("Alarm", typed[0]);
        assertFalse(popup.isShow());
        assertEquals(null, popup.getParent());
    }
}
