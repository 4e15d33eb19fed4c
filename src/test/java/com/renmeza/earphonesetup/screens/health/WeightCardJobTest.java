package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.DialogFragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.UserInfoActivity3;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.v3ui.activity.WeightCardActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABlePersonInfo;
import com.yc.nadalsdk.ble.open.UteBleClient;

import java.util.Arrays;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.renmeza.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The weight card shows the stored weight with the BMI the code computes from the user's
 * height; a weight picked and saved is shown again when the card reopens, and is saved when no
 * height is on file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WeightCardJobTest {

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightCardActivity.class)
                .putExtra("activityTitle", "Weight");
        Activity activity = Robolectric.buildActivity(WeightCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A signed-in user of that id, on a later run, with no height or weight on file. */
    private static void signIn(int userId) {
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        UserManager.getInstance().setUserInfo(user);
    }

    @Test
    public void savedWeightIsShownAgainWithItsBmi() {
        signIn(7);
        UserManager.getInstance().setUserHeight(175, 1);
        UserManager.getInstance().setUserWeight(72.5, 1);

        Activity card = open();
        assertEquals("23.7", text(card, R.id.weight_tv));
        assertEquals(card.getString(R.string.normal), text(card, R.id.weight_msg_tv));

        drag(card.findViewById(R.id.wheelview_weight1), 20);
        card.findViewById(R.id.save_iv).performClick();

        Activity again = open();
        assertEquals(92.5, UserManager.getInstance().getUserInfo().getWeight(), 0.001);
        assertEquals("30.2", text(again, R.id.weight_tv));
        assertEquals(again.getString(R.string.obesity), text(again, R.id.weight_msg_tv));
    }

    /** With no height on file the card shows no BMI, but the weight picked is the one saved. */
    @Test
    public void weightPickedWithoutAHeightIsSaved() {
        signIn(8);

        Activity card = open();
        drag(card.findViewById(R.id.wheelview_weight1), 20);
        card.findViewById(R.id.save_iv).performClick();
        assertEquals(70.0, UserManager.getInstance().getUserInfo().getWeight(), 0.001);
    }

    /** Drags a picker wheel by that many rows (upwards for a later one) and lets it settle. */
    private static void drag(MyWheelView wheel, int rows) {
        float from = 2000f, to = from - rows * wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10f, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens that picker of the profile screen, turns each wheel to its row (the unit wheel first) and confirms. */
    private static void pick(UserInfoActivity3 profile, int row, String tag, int[] wheels, int[] rows) {
        profile.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        for (int i = 0; i < wheels.length; i++) {
            MyWheelView wheel = dialog.findViewById(wheels[i]);
            drag(wheel, rows[i] - wheel.getCurrentItem());
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The profile entered on the profile screen in inches and pounds (69 in, 171.5 lb) reaches the EA (S4) watch,
     * then the UTE Actions (S7) one, in centimetres and kilograms with sex and age.
     */
    @Test
    public void savedProfileReachesTheEAAndUTEActionsWatches() {
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S4, "45:41:D5:F4:FB:43");
        UserInfoActivity3 profile = Robolectric.buildActivity(UserInfoActivity3.class).setup().get();
        pick(profile, R.id.height_layout, "HeightDialog", new int[]{R.id.wheelview_weight_unit, R.id.wheelview_weight2}, new int[]{1, 69 - 26});
        pick(profile, R.id.weight_layout, "WeightDialog", new int[]{R.id.wheelview_weight_unit, R.id.wheelview_weight1, R.id.wheelview_weight2},
                new int[]{1, 171 - 22, 5});
        assertEquals(171.5, UserManager.getInstance().getUserInfo().getWeight(), 0.001);
        EABlePersonInfo person = (EABlePersonInfo) EABleManager.getInstance().getSetting("PersonInfo");
        assertEquals(Arrays.asList(175, 77, 1, 25), Arrays.asList(person.getHeight(), person.getWeight(), person.getSex(), person.getAge()));

        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:FF:EE:00:07:43");
        watch.setModelId(BindWatchManager.MODEL_ID_S7);
        QCYWatchManager.getInstance().bindWatch(watch);
        HealthRun.waitFor(() -> QCYWatchManager.getInstance().isConnected());
        open().findViewById(R.id.save_iv).performClick();
        assertEquals(Arrays.asList(175, 77, true, 25), UteBleClient.getUteBleClient().getUteBleConnection().getSetting("setUserInfo"));
    }
}
