/*
 * Turns the inflated controller layout's status view background, a frame animation, into a
 * play/pause indicator. While attached or visible, the view registers a callback with the shared
 * MusicStatusChecker singleton. The callback treats status 1 as playing and anything else as
 * paused, starts or stops the animation, and passes a boolean to an optional listener. A tap
 * snapshots the root view, hands the bitmap to Blur, and in Blur's result callback overlays the
 * blurred image plus a MusicControllerView placed at this view's screen position. Tapping the
 * blurred image fades both out and removes them. A static flag shared by all instances records
 * whether the overlay is up.
 */
package com.renmeza.earphonesetup.v2ui.view.musiccontrol;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.earphonesetup.databinding.V2viewMusicControllerBinding;
import com.renmeza.earphonesetup.manager.AnimationManager;
import com.renmeza.manager.MusicStatusChecker;
import com.renmeza.utils.MusicControlUtils;
import com.rance.library.Blur;

public class MusicStatusBtnView extends ConstraintLayout {


    private Context mContext;
    private V2viewMusicControllerBinding mBinding;


    public interface OnMusicStatusChangeListener {
        void onMusicStatusChange(Boolean isPlaying);
    }

    /**
     * Optional; every call site null-checks it, and it receives true for playing and false for
     * paused.
     */
    private OnMusicStatusChangeListener musicStatusChangeListener;

    public void setMusicStatusChangeListener(OnMusicStatusChangeListener musicStatusChangeListener) {
        this.musicStatusChangeListener = musicStatusChangeListener;
    }

    public MusicStatusBtnView(Context context) {
        super(context);
        initView(context);
    }

    public MusicStatusBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MusicStatusBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //弹出模糊效果载体
    private Blur blur;

    //模糊效果
    private ImageView blurImageView;

    //音乐控制view
    private MusicControllerView musicControllerView;

    private ObjectAnimator blurAnimator;

    private AnimationDrawable animationDrawable;

    private void initView(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the layout's children become children of this view rather than
        // a separate root.
        mBinding = V2viewMusicControllerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        blur = new Blur();
        blurImageView = new ImageView(getContext());
        // The flag is static, so an instance built while another instance's overlay is showing
        // gets disabled and never receives a click listener.
        if (isBlurShow) {
            setEnabled(false);
            setClickable(false);
        } else {
            setOnClickListener(v -> {

                // Ignores taps while an overlay is already up, so a second blur layer is not
                // stacked on the first.
                if (!isBlurShow) {
                    showBlur();
                }

            });
        }

        // The cast requires the status view's background to be an AnimationDrawable; any other
        // drawable throws at construction.
        animationDrawable = (AnimationDrawable) mBinding.musicStatusview.getBackground();
    }


    private void setMusicPlayStatus() {
        animationDrawable.start();
    }

    private void setMusicPauseStatus() {
        // Runs through ThreadUtils so the drawable is touched on the main thread; selecting frame
        // 0 after stopping resets it to its first frame instead of freezing mid-cycle.
        ThreadUtils.runOnUiThread(() -> {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        });
    }


    //获取当前音乐状态
    private MusicStatusChecker.MusicStatusChange musicStatusChange = new MusicStatusChecker.MusicStatusChange() {
        @Override
        public void onMusicStatusChange(int status_play) {

            // Only 1 counts as playing; any other value, such as 0 or 2, takes the paused branch.
            if (status_play == 1) {
                //播放状态
                setMusicPlayStatus();
                if (musicStatusChangeListener != null) {
                    musicStatusChangeListener.onMusicStatusChange(true);
                }

            } else {
                //暂停状态
                setMusicPauseStatus();
                if (musicStatusChangeListener != null) {
                    musicStatusChangeListener.onMusicStatusChange(false);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始检查音乐播放状态
        MusicStatusChecker.getInstance().startCheckThread(musicStatusChange);

        // Sets the initial indicator state at once from MusicControlUtils, without waiting for the
        // checker's first callback.
        if (MusicControlUtils.isMusicActivity()) {
            setMusicPlayStatus();
            if (musicStatusChangeListener != null) {
                musicStatusChangeListener.onMusicStatusChange(true);
            }
        } else {
            setMusicPauseStatus();
            if (musicStatusChangeListener != null) {
                musicStatusChangeListener.onMusicStatusChange(false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCheckThread();
        // Clears the shared flag so a later click, on this or another instance, can open the
        // overlay again.
        isBlurShow = false;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both stop polling; only VISIBLE restarts it.
        if (visibility == VISIBLE) {
            startCheckThread();
        } else {
            stopCheckThread();
        }
    }

    /**
     * 停止遍历
     */
    public synchronized void stopCheckThread() {
        MusicStatusChecker.getInstance().stopCheckThread(musicStatusChange);
    }

    /**
     * 开启遍历
     */
    public synchronized void startCheckThread() {
        MusicStatusChecker.getInstance().startCheckThread(musicStatusChange);
    }


    /**
     * Static, so it is shared by every instance in the process rather than tracked per view.
     */
    private static boolean isBlurShow = false;


    /**
     * 显示模糊背景
     */
    private boolean showBlur() {
        // Set before the blur work is handed off, so taps during it are ignored; the null-bitmap
        // branch resets it.
        isBlurShow = true;
        ViewGroup root = (ViewGroup) getRootView();
        // The drawing cache supplies a bitmap snapshot of the whole window content; if none is
        // produced, the else branch undoes both the cache setting and the flag.
        root.setDrawingCacheEnabled(true);  //启用DrawingCache并创建位图
        Bitmap bmp = root.getDrawingCache();
        if (bmp != null) {
            blur.setParams(newbmp -> {
                blurImageView.setImageBitmap(newbmp);
                blurImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideBlur();
                    }
                });
                // Turned off only inside the callback, so the cached bitmap stays available until
                // Blur has produced its result.
                root.setDrawingCacheEnabled(false);

                // Full-size over the root, so it catches taps anywhere and its click listener
                // closes the overlay.
                root.addView(blurImageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                // Fades the blurred image in from alpha 0 to 1 over 200 ms.
                blurAnimator = ObjectAnimator.ofFloat(blurImageView, "alpha", 0.0f, 1.0f)
                        .setDuration(200);

                blurAnimator.start();

                int location[] = new int[2];

                // Fills location with this view's x and y on screen; the controller receives them
                // to position itself relative to this button.
                getLocationOnScreen(location);

                musicControllerView = new MusicControllerView(mContext, location[0], location[1]);

                // Added after the blurred image, so it draws on top of it.
                root.addView(musicControllerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

            }, getContext(), bmp, 10.0f);

            blur.execute();
        } else {
            root.setDrawingCacheEnabled(false);
            isBlurShow = false;
        }
        return true;
    }

    /**
     * 隐藏模糊背景
     */
    private void hideBlur() {
        isBlurShow = false;
        ViewGroup root = (ViewGroup) getRootView();
        // Reuses showBlur's animator by reversing its range to 1 to 0; a fresh one is built only
        // if none exists yet.
        if (blurAnimator == null) {
            blurAnimator = ObjectAnimator.ofFloat(blurImageView, "alpha", 1.0f, 0.0f)
                    .setDuration(200);
        } else {
            blurAnimator.setFloatValues(1.0f, 0.0f);
            blurAnimator.setDuration(200);
        }

        // Both overlays stay in the tree until the fade-out ends, so the image remains visible
        // while fading.
        blurAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                root.removeView(blurImageView);
                root.removeView(musicControllerView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        blurAnimator.start();

        // Runs the controller's own exit animation alongside the fade; its finish callback is
        // empty because the blur animator's end listener does the removal.
        musicControllerView.hideViewAnimation(new AnimationManager.AnimationFinishListener() {
            @Override
            public void onAnimationFinish(View view) {

            }
        });
    }


}
