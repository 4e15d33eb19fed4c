/*
 * Shows a paged banner built in start() from the list given to setImages. An entry becomes a video
 * page through the VideoLoader if a VideoLoader is set and the entry ends in ".mp4" (ignoring
 * case); otherwise it becomes an image page through the GlideImageLoader. A main-thread runnable
 * advances one page every delayTime ms, wrapping to the first, and skips the turn while stopped or
 * while a video reports it is playing. Selecting a page pauses every video page and recolours the
 * dots.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.listener.OnVideoStateListener;
import com.renmeza.earphonesetup.loader.GlideImageLoader;
import com.renmeza.earphonesetup.loader.VideoLoader;
import com.renmeza.earphonesetup.player.MyJzvdStd;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pictures and videos (".mp4" addresses) that turns to the next page every delayTime ms, with page dots;
 * a video page holds the turning until its video ends. A tap reports the page's position.
 */
public class CustomBanner extends FrameLayout {

    /** Indicator gravity values: dots at the left, centre or right. */
    public static final int LEFT = 5;
    /**
     * Any other value passed to setIndicatorGravity centres the dots.
     */
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Page views in image-list order; the adapter hands out these same views.
     */
    private final List<View> pages = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private VideoLoader videoLoader;
    private OnBannerListener onBannerListener;
    /**
     * Accepts any objects; they go to the loaders as they are, and only their string form is
     * checked for ".mp4".
     */
    private List<?> images = new ArrayList<>();
    private int delayTime = 3000;
    private boolean stopped;
    /**
     * Set by the video listener when a video starts, and cleared when it completes and whenever
     * videos are paused.
     */
    private boolean videoPlaying;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // A single page never turns; with 3 pages the order is 0, 1, 2, 0.
            if (!stopped && !videoPlaying && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            // Reposts even when the turn was skipped, so the timer keeps running while stopped and
            // turning resumes by itself once the flags clear.
            handler.postDelayed(this, delayTime);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pausing also clears videoPlaying, so a page change made by the user lets the
                // turning resume.
                pauseVideos();
                updateDots(position);
            }
        });
    }

    /**
     * Converts dp to px, truncated: 6 dp at density 2.75 is 16 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setVideoLoader(VideoLoader videoLoader) {
        this.videoLoader = videoLoader;
    }

    /** Style of the indicator; this banner always shows dots. */
    public void setBannerStyle(int style) {
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // LEFT maps to START and RIGHT to END, so the sides follow the layout direction.
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
    }

    public void setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
    }

    public void setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    /** Titles are not shown by this banner. */
    public void setBannerTitles(List<String> titles) {
    }

    /** Builds the pages from the images set and starts turning them. */
    public void start() {
        // Calling start again rebuilds all pages and resets the timer, so it can refresh the
        // banner after new images are set.
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            Object path = images.get(i);
            View page;
            // The check uses String.valueOf, so a null entry is tested as the text "null" and
            // becomes an image page.
            if (videoLoader != null && String.valueOf(path).toLowerCase().endsWith(".mp4")) {
                page = videoLoader.createView(getContext());
                videoLoader.displayView(getContext(), path, page, new OnVideoStateListener() {
                    @Override
                    public void onVideoStart() {
                        videoPlaying = true;
                    }

                    @Override
                    public void onVideoComplete() {
                        videoPlaying = false;
                    }
                });
            } else {
                // Without an image loader the page is an empty ImageView.
                ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext())
                        : new ImageView(getContext());
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), path, imageView);
                }
                page = imageView;
            }
            // The index is copied into a final local so each click listener reports its own
            // position.
            final int position = i;
            page.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(position);
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // No dots are added for zero or one page.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        // Marks the first dot as current, matching the adapter's start at page 0.
        updateDots(0);
        // Removing the callback first keeps a repeated start from running two timers.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, delayTime);
    }

    private void updateDots(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is white, and the others are white at half alpha (0x80).
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private void pauseVideos() {
        videoPlaying = false;
        for (View page : pages) {
            // Only pages that are MyJzvdStd players are paused; other pages are left as they are.
            if (page instanceof MyJzvdStd) {
                ((MyJzvdStd) page).pause();
            }
        }
    }

    /** Pauses the video of the banner, if one is playing. */
    public void onPauseVideo() {
        pauseVideos();
    }

    /** true while the banner is out of sight: videos pause and the pages stop turning; false resumes turning. */
    public void onSetShowPlay(boolean stop) {
        // Only the flag changes: the timer keeps running and simply skips turns.
        stopped = stop;
        if (stop) {
            pauseVideos();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the banner leaves the window; start() must be called again to
        // restart it.
        handler.removeCallbacks(turnPage);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are reused rather than created here, so instantiateItem and destroyItem only
            // attach and detach them.
            View page = pages.get(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerListener {
        void OnBannerClick(int position);
    }
}
