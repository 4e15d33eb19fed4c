/*
 * Walks a fresh install from the terms screen through the background guide, sign-in, email
 * registration and a second sign-in to the main screen, then its three labelled tabs, the settings
 * screen and the add-device screen. Every tap first runs fits on the whole current screen. fits
 * walks the view tree and sends each visible view that has a click listener, and each EditText,
 * through reachable. tap then sends a DOWN and an UP event at the centre of the control's visible
 * rectangle through the decor view. reachable asks touched for the topmost touchable view at that
 * centre and requires the control to be that view or one of its ancestors.
 */
package com.renmeza.earphonesetup;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.next;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.ui.FirstStartActivityV2;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.ui.user.RegisterActivityV2;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandinServer;

/**
 * The screens a user meets from the start on a phone of 360 by 740 dp, followed by touch: each
 * control (a view with a click handler, or a field) is more than 0 px, lies on the screen (or in a
 * scrolling container) and is the view that a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class, qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void eachScreenFromTheStartFitsAndTakesTouches() {
        StandinServer server = AppRun.server();
        FirstStartActivityV2 first = launch(AppRun.launcher());
        tap(first, first.findViewById(R.id.agree_btn));
        BackgroundSettingActivityV2 guide = next(first);
        tap(guide, withText(guide, R.string.onclick_finish));
        LoginActivity login = next(guide);
        // The toggle is tapped twice so that fits checks the layout after each tap; which form
        // ends up shown is tested again before the email is typed.
        tap(login, login.findViewById(R.id.change_login_type_btn));
        tap(login, login.findViewById(R.id.change_login_type_btn));
        tap(login, login.findViewById(R.id.register_btn));

        RegisterActivityV2 register = next(login);
        tap(register, register.findViewById(R.id.change_register_type_btn));
        tap(register, register.findViewById(R.id.change_register_type_btn));
        // A third tap is made only when the email field is still hidden after the two, because
        // typing into it goes through reachable, which fails on a view that is not shown.
        if (!register.findViewById(R.id.email_inputtext).isShown()) {
            tap(register, register.findViewById(R.id.change_register_type_btn));
        }
        type(register, R.id.email_inputtext, "walk@screens.example");
        tap(register, register.findViewById(R.id.getemailverify_text));
        // The verification code is read back from the server object for this address, so typing it
        // has to wait until the server has recorded one.
        assertTrue(AppRun.waitFor(() -> server.lastMailCode("walk@screens.example") != null));
        type(register, R.id.emailcheck_edit, server.lastMailCode("walk@screens.example"));
        type(register, R.id.emailpwd_edit, "walk12345");
        tap(register, register.findViewById(R.id.register_btn));
        // Success is judged by the register screen finishing, which leaves the LoginActivity
        // instance held from before as the current screen.
        assertTrue(AppRun.waitFor(register::isFinishing));

        // Same check as on the register screen: the email form is switched to only if it is not
        // already shown.
        if (!login.findViewById(R.id.email_inputtext).isShown()) {
            tap(login, login.findViewById(R.id.change_login_type_btn));
        }
        type(login, R.id.email_inputtext, "walk@screens.example");
        type(login, R.id.emailpwd_edit, "walk12345");
        tap(login, login.findViewById(R.id.login_btn));
        // next(login) is called only once the sign-in has queued a started activity.
        assertTrue(AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        V2MainActivity main = next(login);
        AppRun.advance(2);
        fits(main);
        for (int tab : new int[]{R.string.onclick_tab_discover, R.string.onclick_tab_device, R.string.onclick_tab_mine}) {
            tap(main, withText(main, tab));
            AppRun.advance(1);
            fits(main);
        }
        // The settings screen is started from main and checked with fits alone; main stays the
        // screen that later taps go to.
        tap(main, main.findViewById(R.id.setting_text));
        fits(next(main));
        // The tab loop ended on the Mine tab, so the device tab is selected again before
        // add_device_layout is tapped.
        tap(main, withText(main, R.string.onclick_tab_device));
        tap(main, main.findViewById(R.id.add_device_layout));
        fits(next(main));
    }

    /**
     * The field is tapped first, so it must pass reachable; the text is then set directly rather
     * than typed key by key.
     */
    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        tap(screen, field);
        field.setText(text);
    }

    /** Touches the middle of the control, as a finger does, once the whole screen is found to fit. */
    private static void tap(Activity screen, View control) {
        // The whole screen is checked before the tapped control, so an unreachable control
        // anywhere on it fails the test, not only the one being tapped.
        fits(screen);
        assertNotNull(control);
        Rect shown = reachable(screen, control);
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The coordinates come from getGlobalVisibleRect, which gives window coordinates, so
            // they are dispatched to the decor view, the root of the window.
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        AppRun.idle();
    }

    /** Each control the screen shows is reachable. */
    private static void fits(Activity screen) {
        AppRun.idle();
        check(screen, screen.getWindow().getDecorView());
    }

    private static void check(Activity screen, View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree; its
        // children are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            reachable(screen, view);
        }
        // Children of an AdapterView (a ListView, for example) are not descended into, while those
        // of a RecyclerView are.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The part of the control on the screen; fails when it is 0 px, off the screen or under another control. */
    private static Rect reachable(Activity screen, View control) {
        String name = screen.getClass().getSimpleName() + ": " + name(control);
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        View window = screen.getWindow().getDecorView();
        Rect shown = new Rect();
        // A control counts as on the screen when at least half of it shows in each direction,
        // capped at half the window. For example, a control 2000 px wide in a 1080 px window needs
        // 540 px visible, and one 400 px wide needs 200 px.
        boolean onScreen = control.getGlobalVisibleRect(shown)
                && shown.width() * 2 >= Math.min(control.getWidth(), window.getWidth())
                && shown.height() * 2 >= Math.min(control.getHeight(), window.getHeight());
        // A control mostly off the screen under any scrolling ancestor passes without a hit test;
        // the rectangle returned may then be partial or empty.
        if (!onScreen && scrolls(control)) {
            return shown; // reached by scrolling
        }
        assertTrue(name + " is off the screen", onScreen);
        View hit = touched(window, shown.exactCenterX(), shown.exactCenterY());
        boolean reached = false;
        // The loop climbs from the hit view to the root, so a touch landing on a non-clickable
        // child inside the control still counts as reaching it.
        for (Object v = hit; v instanceof View; v = ((View) v).getParent()) {
            reached |= v == control;
        }
        assertTrue(name + " is covered by " + (hit == null ? "nothing that takes a touch" : name(hit)), reached);
        return shown;
    }

    /** The view a touch at that point of the window goes to: the topmost one that takes touches. */
    private static View touched(View view, float x, float y) {
        Rect box = new Rect();
        // The point is truncated to int before the containment test, and a view whose visible
        // rectangle is empty is treated as not containing it.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(box) || !box.contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn over earlier
            // ones; the first child that returns a view wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child takes the point, the group itself is the answer only if it takes touches;
        // otherwise null sends the search on to the parent's earlier children.
        return view.isClickable() || view.isLongClickable() || view.hasOnClickListeners() ? view : null;
    }

    private static boolean scrolls(View view) {
        // The search starts at the parent, so a scroll container that is itself the control does
        // not count as scrolled.
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AdapterView || v instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static View withText(Activity screen, int text) {
        // The label is looked up with getString in the current locale; a missing view fails with
        // that text as the message.
        View found = AppRun.labelled(screen.getWindow().getDecorView(), screen.getString(text));
        assertNotNull(screen.getString(text), found);
        return found;
    }

    private static String name(View view) {
        // The name joins the id's entry name when one is set, the class name and, for a TextView,
        // its quoted text, giving names such as register_btn Button "…".
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return id + view.getClass().getSimpleName() + text;
    }
}
