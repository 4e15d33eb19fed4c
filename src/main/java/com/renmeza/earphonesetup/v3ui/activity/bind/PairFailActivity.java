/*
 * Shows the pairing-failed screen for the model id passed in the intent. The title, HTML message,
 * image and button label come from the product's link-process entry keyed "Pairingfailed". Each
 * link in the HTML message is swapped for a custom clickable span, and only URLs containing
 * "watch_fail" open ShareWebActivity. The screen keeps listening on EventBus: the first
 * compare-success event calls BindWatchUtils.bindFinish 800 ms later, and a cancel from the band
 * calls clickToUnpair. Both the retry button and back go to finishAndGoScanAllDeviceActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.bind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.renmeza.base.ShareWebActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityPairFailBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;
import com.renmeza.earphonesetup.v3ui.bean.WatchProductBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BindWatchUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PairFailActivity extends BindBaseActivity{

    private ActivityPairFailBinding mBinding;
    /**
     * A latch so that repeated compare-success events call bindFinish only once.
     */
    private boolean hasCompareSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBinding = ActivityPairFailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which is passed to the product lookup unchanged.
        int model_id = intent.getIntExtra("model_id", 0);

        updateUI(model_id);
    }

    /**
     * Requests the product for the model and picks the first non-null entry whose key is
     * "Pairingfailed". If there is no such entry, the layout defaults stay in place. All view
     * changes are posted to mHandler.
     */
    private void updateUI(int modelId) {
        BindWatchManager.getInstance().getWatchProduct(modelId, new BindWatchManager.WatchProductCallback() {
            @Override
            public void onResponse(WatchProductBean bean) {
                if (bean != null){
                    try {
                        List<BindLinkProcess> linkProcess = bean.getLinkProcess();
                        if (linkProcess != null && linkProcess.size()>0){
                            BindLinkProcess bindLinkProcess = null;
                            for (int i = 0; i < linkProcess.size(); i++) {
                                BindLinkProcess process = linkProcess.get(i);
                                if (process != null){
                                    if (process.getKey() != null && process.getKey().equals("Pairingfailed")){
                                        bindLinkProcess = process;
                                        break;
                                    }
                                }

                            }

                            if (bindLinkProcess != null) {
                                BindLinkProcess bindLinkProcessFinal = bindLinkProcess;
                                mHandler.post(() -> {
                                    mBinding.pairFailTitleTv.setText(bindLinkProcessFinal.getTitle());
                                    // The message is set only when the content is non-null.
                                    // Html.fromHtml here only checks for a non-null result; the
                                    // text actually shown is built by getClickableHtml, which
                                    // parses the HTML again.
                                    if (bindLinkProcessFinal.getContent()!= null){
                                        String failcontent = bindLinkProcessFinal.getContent();
                                        LogUtils.eTag("BindWatchManager","failcontent:"+failcontent);
                                        Spanned spanned = Html.fromHtml(failcontent);
                                        if (spanned != null){
                                            mBinding.pairFailMsgTv.setText(getClickableHtml(failcontent));
                                            // LinkMovementMethod is needed for the ClickableSpans
                                            // in the text to receive taps.
                                            mBinding.pairFailMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }


                                    mBinding.pairFailImg.setImageURI(bindLinkProcessFinal.getImage());
                                    // The button label also comes from the product record, so the
                                    // same button can read differently for each model.
                                    mBinding.reconnectBtn.setText(bindLinkProcessFinal.getButton());
                                });
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void initListener() {
        // Retrying means going back to the scan-all-devices screen rather than reconnecting from
        // here.
        mBinding.reconnectBtn.setOnClickListener(v -> {
            finishAndGoScanAllDeviceActivity();
        });
    }

    @Override
    public void onBackPressed() {
        // Back takes the same route as the retry button, so this screen is never simply popped.
        finishAndGoScanAllDeviceActivity();
    }


    /**
     * ThreadMode.MAIN delivers these events on the UI thread, where the view is posted to and
     * bindFinish is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage messageEvent) {
        switch (messageEvent.getCode()) {
            case EventBusMessage.EVENT_WATCH_BIND_CONNECT_COMPARE_SUCCESS:
                try {
                    if (!hasCompareSuccess){
                        hasCompareSuccess = true;
                        LogUtils.eTag("BindWatchManager","PairFailActivity----EVENT_BIND_CONNECT_COMPARE_SUCCESS");

                        // The 800 ms delay is posted on the button's view, and the
                        // hasCompareSuccess latch above keeps it to one post.
                        mBinding.reconnectBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BindWatchUtils.bindFinish(PairFailActivity.this);
                            }
                        },800);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EventBusMessage.EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL:
                // A cancel from the band while this screen is open calls clickToUnpair.
                QCYWatchManager.getInstance().clickToUnpair();
                break;
        }
    }

    /**
     * Parses the HTML, copies it into a mutable builder and replaces every URLSpan with a custom
     * ClickableSpan. The builder is returned, so the visible text is the same but taps go to
     * setLinkClickable's handler.
     */
    private CharSequence getClickableHtml(String mapName) {
        Spanned spanned = Html.fromHtml(mapName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans) {
            setLinkClickable(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * The replacement span reuses the URLSpan's start, end and flags so it covers exactly the same
     * text. The URLSpan is removed afterwards so the default link handling does not also open the
     * URL.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                String mapNeme = urlSpan.getURL();
                // Links whose URL lacks "watch_fail" do nothing when tapped.
                if (mapNeme.contains("watch_fail")) {
                    Intent intent = new Intent(getBaseContext(), ShareWebActivity.class);
                    // The full URL is passed under "KEY", and the more-help string is passed under
                    // "Id".
                    intent.putExtra("KEY", mapNeme);
                    intent.putExtra("Id", getString(R.string.txt_more_help));
                    startActivity(intent);

                }
            }

            public void updateDrawState(TextPaint ds) {

                // A fixed link color is used, with the underline turned off.
                ds.setColor(Color.parseColor("#2676ED"));
                ds.setUnderlineText(false);

            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);


    }

}
