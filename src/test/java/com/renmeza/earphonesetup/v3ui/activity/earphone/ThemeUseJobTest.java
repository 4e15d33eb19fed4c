/*
 * Signs in through AppRun, opens ThemeSelectedActivity with a UseTheme extra and clicks its last
 * button. It then waits until the button shows the theme-in-use label and the theme list stored on
 * disk holds JSON. The stored file is read back to check that the chosen theme's id and name are
 * recorded.
 */
package com.renmeza.earphonesetup.v3ui.activity.earphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.res.UseTheme;
import com.renmeza.earphonesetup.manager.JSONRequestManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Using the chosen theme on the theme screen makes it the server's theme in use, and the list fetched again
 * stores it for the pop-up window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ThemeUseJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void chosenThemeBecomesTheOneInUse() throws Exception {
        // A signed-in user is needed before the screen's use action can work.
        AppRun.signedIn("tia@mail.example", "secret123");
        // The id and name asserted at the end come from this object, which goes into the screen as
        // the "useTheme" extra.
        UseTheme spring = new UseTheme("#8BC34A", 0L, 0, 0, "#FFFFFF", "#1B5E20", 3, "", null, "", 1, 3, "Spring", 0,
                null, null, 0L);
        ThemeSelectedActivity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(),
                ThemeSelectedActivity.class).putExtra("useTheme", spring));
        ViewGroup root = (ViewGroup) screen.findViewById(android.R.id.content);
        // The page is the first child of the content view, and the use button is taken as its last
        // child, so a change in layout order breaks this lookup.
        ViewGroup page = (ViewGroup) root.getChildAt(0);
        Button use = (Button) page.getChildAt(page.getChildCount() - 1);

        use.performClick();
        File stored = new File(JSONRequestManager.getFilesDir() + "json/useTheme.json");
        // Both conditions must hold: the label change shows the click was accepted, and a file
        // holding JSON shows the list fetched again has been written.
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.theme_useing).contentEquals(use.getText())
                && AppRun.holdsJson(stored)));
        // Read as UTF-8 and parsed whole; themeId and themeName must be top-level keys.
        JSONObject inUse = new JSONObject(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        assertEquals(3, inUse.getInt("themeId"));
        assertEquals("Spring", inUse.getString("themeName"));
    }
}
