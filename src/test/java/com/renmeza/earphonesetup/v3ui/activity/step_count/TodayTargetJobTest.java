/*
 * Binds an S4 watch, opens WatchTodayTargetActivity and sets a step target of 8000 straight
 * through setTarget. It then checks the target in three places: the daily goal read back from the
 * watch through QCYWatchManager, the stepTask of the watch's LitePal row, and the screen text.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvirio.bluetooth.model.EABleDailyGoal;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchEACallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A step target chosen on the targets screen is kept with the watch, reaches the watch and is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TodayTargetJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        // Unbinds the watch after closing the screens, so the singleton holds no watch for the
        // next test.
        QCYWatchManager.getInstance().clear();
    }

    @Test
    public void stepTargetReachesTheWatchAndIsShown() {
        AppRun.agreed();
        QCYWatchBean bean = new QCYWatchBean();
        bean.setMac("45:41:D5:F4:FB:C0");
        bean.setModelId(BindWatchManager.MODEL_ID_S4);
        QCYWatchManager.getInstance().bindWatch(bean);
        AppRun.idle();
        // The bean as stored by binding; setTarget receives this bean, not the one built above.
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();

        WatchTodayTargetActivity screen = AppRun.launch(
                new Intent(RuntimeEnvironment.getApplication(), WatchTodayTargetActivity.class));
        // Calls setTarget directly instead of going through the picker UI; idling afterwards lets
        // the write to the watch finish.
        screen.setTarget(watch, WatchTodayTargetActivity.TYPE_STEPS, 8000);
        AppRun.idle();

        // A one-element array lets the anonymous callback hand its result out; the assertions
        // below assume onSuccess ran before getDailyGoal returned.
        EABleDailyGoal[] onWatch = new EABleDailyGoal[1];
        QCYWatchManager.getInstance().getDailyGoal(new WatchEACallBack() {
            @Override
            public void onSuccess(Object result) {
                onWatch[0] = (EABleDailyGoal) result;
            }

            @Override
            public void onFail(int code) {
            }
        });
        assertEquals(WatchTodayTargetActivity.TYPE_STEPS, onWatch[0].getType());
        assertEquals(8000, onWatch[0].getGoal());
        // The target is also kept on the watch's row, looked up by the same MAC.
        assertEquals(8000, LitePal.where("mac = ?", "45:41:D5:F4:FB:C0").findFirst(QCYWatchBean.class).getStepTask());
        assertTrue(AppRun.screen(screen), AppRun.screen(screen).contains(": 8000"));
    }
}
