/*
 * A pager whose ANCSenceSeted items send a noise mode to the current earphone when clicked. A
 * click on a not-yet-selected ANC item must pass two readiness checks. It then sends the item's
 * last command to the connected device, records it as the device's current mode, broadcasts it on
 * EventBus and selects the item. Beans of other types are simply selected. Page selection and long
 * clicks are handled as in the other pager views, with selection forwarded on the main looper.
 */
package com.renmeza.earphonesetup.view.itempage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.controlpanel.ANCSenceSeted;
import com.renmeza.earphonesetup.view.itempage.baseitempager.BaseItemPagerView;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;

public class AncSensePagerView extends BaseItemPagerView {

    public AncSensePagerView(Context context) {
        super(context);
    }

    public AncSensePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AncSensePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PagerItemView.OnPagerItemListener getPagerItemListener() {
        return new PagerItemView.OnPagerItemListener() {
            @Override
            public void onViewSelected(int page, PagerItemBean topicBean) {
                curSelectBean = topicBean;
                showPage(page);

                if (pagerItemListener != null) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    pagerItemListener.onViewSelected(page, topicBean);
                                }
                            });
                }
            }

            @Override
            public void onItemClick(int position, PagerItemBean bean) {
                // Clicking the already selected bean sends no command and only forwards the click.
                if (getCurSelectBean() != bean) {
                    if (bean instanceof ANCSenceSeted) {

                        // 模式 ANC 还没启用完毕
                        if (!QCYConnectManager.getInstance(mContext).checkCanANCSet(3000)) {
                            ToastManager.show(mContext,
                                    mContext.getString(R.string.toast_fastanc));
                            return;
                        }

                        // TWS 状态不对
                        if (!QCYConnectManager.getInstance(mContext).checkCanTWSANCSet()) {
                            ToastManager.show(mContext,
                                    mContext.getString(R.string.dialog_msg_single_tip));
                            return;
                        }

                        ANCSenceSeted sense = (ANCSenceSeted) bean;

                        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                        // Unlike the throttled pager, a null device also ends up here with the
                        // not-connected toast. The item is still selected below and the click
                        // still forwarded.
                        if (device != null && device.isBleConnected()) {
                            // The same getLastCMD value is sent, stored on the device and placed
                            // first in the event's int array, so all three stay consistent.
                            QCYConnectManager.getInstance(mContext).setNoiseMode(device.getBleMac(), sense.getLastCMD());
                            device.setCurrentANCMode(sense.getLastCMD());

                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER,
                                    device.getBleMac(),
                                    0,
                                    new int[] {sense.getLastCMD(), 0}));
                        } else {
                            ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                        }

                    }

                    selectItem(bean);
                }

                // Reached for every click that passed the guards, including clicks on the already
                // selected bean.
                if (pagerItemListener != null) {
                    pagerItemListener.onItemClick(position, bean);
                }
            }

            @Override
            public void onItemLongClick(int position, PagerItemBean bean) {
                if (pagerItemListener != null) {
                    pagerItemListener.onItemLongClick(position, bean);
                }
            }
        };
    }
}
