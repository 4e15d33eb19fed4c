/*
 * Presents a chooser with two rows, camera and album, and reports the pick to the caller through
 * the result code before closing. onCreate plays the entrance animation and builds the list.
 * Picking a row, pressing cancel or calling onBackClick starts hideAnim. The end callback of
 * hideAnim hides the content, finishes the activity and suppresses the window transition.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.AutoDialogAdapter;
import com.renmeza.earphonesetup.databinding.ActivityCameraAlbumBinding;

import java.util.ArrayList;
import java.util.List;

public class CameraAlbumActivity extends BaseActivity {
    private ActivityCameraAlbumBinding mBinding;
    /**
     * Holds the most recent content-layout hide animation; hideAnim assigns it and also declares a
     * local of the same name.
     */
    Animation hideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCameraAlbumBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        showAnim();
        initView();
    }

    @Override
    protected void setScreenOrientation() {
        // Portrait is requested on every API level except 26, where the requested orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        List<String> data = new ArrayList<>();
        data.add(mContext.getResources().getString(R.string.camera));
        data.add(mContext.getResources().getString(R.string.album));
        AutoDialogAdapter adapter = new AutoDialogAdapter(data);
        mBinding.recyclerView.setAdapter(adapter);

        // result code 1002 = camera, 1003 = album
        adapter.setAdapterListener((view, position) -> {
            // Positions follow the order the strings were added: 0 is the camera row and 1 the
            // album row. Any other position sets no result and only closes.
            switch (position) {
                case 0:
                    setResult(1002);
                    break;
                case 1:
                    setResult(1003);
                    break;
            }
            hideAnim();
        });

        mBinding.cancelBtn.setOnClickListener(v ->hideAnim());
    }


    public void showAnim() {
        String str = Build.MANUFACTURER.toLowerCase();
        // On API 28 (Android 9) and below, Meizu devices skip both entrance animations, so the
        // sheet appears without motion.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (str.contains("meizu")) return;
        }

        // The whole root fades in while the content layout plays its show animation with an
        // overshoot interpolator of tension 1.0, so it passes its end position slightly before
        // settling.
        Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_200);
        mBinding.rootLayout.startAnimation(showAnimation);

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_show);
        showAnimation.setInterpolator(new OvershootInterpolator(1.0f));
        mBinding.contentLayout.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hideAnim() {
        // Mirrors showAnim: the root fades out while the content layout leaves with an anticipate
        // interpolator, which pulls back briefly before moving out.
        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_200);
        mBinding.rootLayout.startAnimation(hideAnimation);

        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.keyfunclist_hide);
        hideAnimation.setInterpolator(new AnticipateInterpolator(1.0f));
        mBinding.contentLayout.startAnimation(hideAnimation);

        this.hideAnimation = hideAnimation;
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Finishing waits for the content animation to end. overridePendingTransition(0,
                // 0) then removes the default exit transition, so no system animation plays after
                // the custom one.
                mBinding.contentLayout.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void onBackClick(View view) {
        hideAnim();
    }

}
