/*
 * Shows the label of one touch function and briefly flashes a highlight when that touch is
 * reported. The funcID constructor picks the label from funcStrings, mapping IDs 3 to 12 onto
 * indices 0 to 9. The view subscribes to the default EventBus only while attached to a window.
 * When an EVENT_TOUCH_RECEIVE message carries a value equal to funcID, the highlight is shown with
 * view_show and held for one second. It is then animated with view_hide and set to GONE. Views
 * built through the inflation constructors keep funcID 0 and the layout's own text.
 */
package com.renmeza.earphonesetup.view.controlpan;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TouchCheckView extends ConstraintLayout {


    private Context mContext;

    private AnimationManager animationManager;

    private TextView infoTextView, checkImageview;

    /**
     * This is the function number compared against the value of each received touch event.
     */
    private int funcID;

    private static final int[] funcStrings = new int[]{
            R.string.funcname_cleft, R.string.funcname_cright,
            R.string.funcname_dleft, R.string.funcname_dright,
            R.string.funcname_sleft, R.string.funcname_sright,
            R.string.funcname_fleft, R.string.funcname_fright,
            R.string.funcname_lleft, R.string.funcname_lright
    };

    public TouchCheckView(Context context) {
        super(context);
        initView(context);
    }

    public TouchCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TouchCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TouchCheckView(Context context, int funcID) {
        super(context);
        initView(context);
        this.funcID = funcID;
        // For example, funcID 5 maps to index 2, funcname_dleft. IDs outside 3 to 12 leave the
        // inflated text unchanged.
        if (funcID - 3 >= 0 && funcID - 3 < funcStrings.length) {
            infoTextView.setText(funcStrings[funcID - 3]);
            checkImageview.setText(funcStrings[funcID - 3]);
        }
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches view_touchitem's children directly to this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_touchitem, this);
        infoTextView = findViewById(R.id.func_textview);
        checkImageview = findViewById(R.id.func_bg_textview);
        animationManager = new AnimationManager(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from delivering to a view that has left the
        // window.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode delivers on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage busMessage) {
        if (busMessage.getCode() == EventBusMessage.EVENT_TOUCH_RECEIVE && (int) busMessage.getValue() == funcID) {
            checkImageview.setVisibility(View.VISIBLE);
            animationManager.simpleAnimation(checkImageview, R.anim.view_show, new AnimationManager.AnimationFinishListener() {
                @Override
                public void onAnimationFinish(View view) {
                    // The one-second delay keeps the highlight visible before the hide animation
                    // starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationManager.simpleAnimation(checkImageview, R.anim.view_hide, new AnimationManager.AnimationFinishListener() {
                                @Override
                                public void onAnimationFinish(View view) {
                                    checkImageview.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1000);
                }
            });
        }
    }


}
