/*
 * Shows a music panel with previous, play/pause and next buttons beside a status button placed at
 * the given margins, and animates it in as soon as it is built. Play starts music through
 * MusicControlUtils and then checks once a second through handler message 35 until playback is
 * detected; detection closes the loading dialog and cancels message 34. If nothing is playing 8
 * seconds after play, message 34 offers to open a music player. hideViewAnimation plays the
 * closing animation and cancels both messages and the dialog. Changes reported by the status
 * button post a redraw of the play icon.
 */
package com.renmeza.earphonesetup.v2ui.view.musiccontrol;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.utils.MusicControlUtils;

import java.lang.ref.WeakReference;

public class MusicControllerView extends ConstraintLayout {

    private MyHandler myHandler;
    private MusicStatusBtnView statusBtnView;
    private LinearLayout controlLayout;

    private ImageView previousBtnView;
    private ImageView playBtnView;
    private ImageView nextBtnView;

    private ProgressDialog progressDialog;

    private AnimationManager animationManager;
    private Context mContext;

    private int leftMargin;
    private int topMargin;
    private Devicebind earphone;

    /**
     * The margins are stored before initView because it applies them to the status button and to
     * the animation pivot; the other constructors leave both margins at 0.
     */
    public MusicControllerView(Context context, int leftMargin, int topMargin) {
        super(context);
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        initView(context);
    }

    public MusicControllerView(Context context) {
        super(context);
        initView(context);
    }

    public MusicControllerView(Context context, Devicebind earphone) {
        super(context);
        this.earphone = earphone;
        initView(context);
    }

    public MusicControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Fades in and grows from zero size around the point (leftMargin + 40, 0) in pixels; with
     * leftMargin 100 the panel grows out of x = 140. Passing false keeps the overshoot
     * interpolator on the scale part alone.
     */
    public AnimationSet createShowAnimationSet() {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, leftMargin + 40, 0);
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1f);
        scaleAnimation.setInterpolator(overshootInterpolator);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setDuration(200);
        return animationSet;
    }

    /**
     * Mirrors the show animation around the same pivot. It runs for 300 ms, and the anticipate
     * interpolator pulls back slightly before shrinking.
     */
    public AnimationSet createHideAnimationSet() {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, leftMargin + 40, 0);
        AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator(1f);
        scaleAnimation.setInterpolator(anticipateInterpolator);
        animationSet.addAnimation(scaleAnimation);

        animationSet.setDuration(300);
        return animationSet;
    }


    private void initView(Context context) {
        mContext  = context;
        LayoutInflater.from(context).inflate(R.layout.view_musiccontroller, this);
        myHandler = new MyHandler(this);
        animationManager = new AnimationManager(context);
        controlLayout = findViewById(R.id.control_layout);
        statusBtnView = findViewById(R.id.status_btnview);
        // The cast assumes the status button's parent in view_musiccontroller is a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBtnView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        statusBtnView.setLayoutParams(layoutParams);

        // The show animation starts inside initView, so every constructor animates the panel in
        // immediately.
        AnimationSet animationSet = createShowAnimationSet();
        controlLayout.startAnimation(animationSet);


        previousBtnView = findViewById(R.id.previous_imgbtn);
        playBtnView = findViewById(R.id.play_imgbtn);
        nextBtnView = findViewById(R.id.next_imgbtn);

        statusBtnView.setMusicStatusChangeListener(new MusicStatusBtnView.OnMusicStatusChangeListener() {
            @Override
            public void onMusicStatusChange(Boolean isPause) {
                // Posting through the handler runs the icon redraw on the thread that built the
                // view rather than the caller's thread.
                myHandler.post(() -> refreshMusicStatus());
            }
        });

        previousBtnView.setOnClickListener(v -> MusicControlUtils.previousMusic());
        nextBtnView.setOnClickListener(v -> MusicControlUtils.nextMusic());
        // If music is playing, a tap pauses it and swaps the icon at once; otherwise it starts
        // playback and shows the loading dialog until the check below detects music.
        playBtnView.setOnClickListener(v -> {
                    if (MusicControlUtils.isMusicActivity()) { //在播放音乐
                        MusicControlUtils.pauseMusic();
                        playBtnView.setImageResource(R.mipmap.v2ic_music_play);
                    } else {
                        playAction();
                        showLoadingProgressView(mContext.getString(R.string.main_music_opening));
                    }
                }
        );


    }

    /**
     * A new dialog is created only when none is showing, so repeated taps do not stack dialogs.
     */
    protected void showLoadingProgressView(String msg) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void refreshMusicStatus() {
        if (MusicControlUtils.isMusicActivity()) {
            playBtnView.setImageResource(R.mipmap.v2ic_music_pause);
        } else {
            playBtnView.setImageResource(R.mipmap.v2ic_music_play);
        }
    }

    /**
     * Any exception thrown while dismissing is ignored.
     */
    protected void hideLoadingProgressView() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removing any earlier message first keeps at most one check pending.
     */
    private void checkMusicStart() {
        myHandler.removeMessages(35);
        myHandler.sendEmptyMessageDelayed(35, 1000);
    }

    /**
     * Each call restarts the 8-second prompt timer and the one-second check.
     */
    public void playAction() {
        MusicControlUtils.startMusic();
        refreshMusicStatus();
        checkMusicStart();
        myHandler.removeMessages(34);
        myHandler.sendEmptyMessageDelayed(34, 8000);
    }

    public void hideViewAnimation(AnimationManager.AnimationFinishListener listener){
        AnimationSet animationSet = createHideAnimationSet();
        controlLayout.startAnimation(animationSet);
        // Cancels the pending prompt and poll so neither runs after the panel hides.
        myHandler.removeMessages(34);
        myHandler.removeMessages(35);
        hideLoadingProgressView();
    }

    private class MyHandler extends Handler {

        private WeakReference<MusicControllerView> viewWeakReference;

        public MyHandler(MusicControllerView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The panel is taken from the weak reference so that pending messages do not keep it
            // alive.
            MusicControllerView view = viewWeakReference.get();
            if (msg.what == 34) {
                // The prompt appears only if nothing is playing 8 seconds after the last play. Its
                // OK button starts a MUSIC_PLAYER intent in a new task and ignores any failure,
                // such as no app handling the intent.
                if (!MusicControlUtils.isMusicActivity()) {
                    try {
                        DialogUtilsV2.createMessageDialog(getContext(), view.mContext.getString(R.string.common_tip), view.mContext.getString(R.string.openmusic),  view.mContext.getString(R.string.dialog_ok), view.mContext.getString(R.string.dialog_cancel),
                                new DialogUtilsV2.CommonDialogListener() {
                                    @Override
                                    public boolean onOk() {
                                        try {
                                            Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            view.mContext.startActivity(intent);
                                        } catch (Exception e) {
                                        }
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel() {
                                        return true;
                                    }
                                })
                                .show();
                    } catch (Exception e) {
                    }
                }
            }else if(msg.what == 35) {
                // Still idle: check again in one second. Playing: close the dialog, redraw the
                // icon and cancel the prompt. For example, if music starts between the second and
                // third checks, the check at 3 s stops the loop and no prompt appears at 8 s.
                if (!MusicControlUtils.isMusicActivity()) {
                    view.checkMusicStart();
                }else{
                    hideLoadingProgressView();
                    refreshMusicStatus();
                    myHandler.removeMessages(34);
                }
            }
        }
    }

}
