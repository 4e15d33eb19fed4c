/*
 * Screen for customizing a watch dial's background image and font color, then sending the result
 * to the connected watch. onCreate picks one CustomDialInterface presenter for the current watch
 * type and registers a callback. Preview bitmaps, sync progress and sync status codes come back
 * through that callback. initData builds one pager page per dial on a single background thread,
 * and the crop size comes from the presenter's size string. Picked images go through gallery, then
 * crop, then rounding, then changeBGImg. On S9 watches a horizontal list of cached background
 * images is kept, capped at maxCount, with a trailing add tile. The sync button locks the controls
 * until handlerManager receives a final status.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityCustomdialinfoBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.EACustomPresenter;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.EACustomPresenterS12;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.JLCustomPresenter;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.QCWearCustomPresenter;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.UTEActsCustomPresenter;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.UTECustomPresenter;
import com.renmeza.earphonesetup.v3ui.bean.CustomDialBean;
import com.renmeza.earphonesetup.v3ui.bean.DialImageBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.earphonesetup.view.NetWorkImageView;
import com.renmeza.earphonesetup.view.RoundLayout;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.StatusBarUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Single activity that owns both the dial pager and, on S9 watches, the background-image list; all
 * presenter work is delegated to customDialImpl.
 */
public class CustomDialInfoActivity extends BaseActivity {
    private ActivityCustomdialinfoBinding mBinding;
    /**
     * True from the sync click until handlerManager gets status 2, 3, 4 or an unlisted code; while
     * true, both the back image and the system back button only show a toast.
     */
    private boolean isSync = false;
    /**
     * Dial currently being edited: set to the first dial in initData and replaced on every pager
     * page change; every background, color and preview call passes this bean to the presenter.
     */
    private CustomDialBean curDialBean;
    /**
     * Crop size in pixels, parsed from the presenter's "W*H" string in initData; used both to
     * configure the cropper and to reject crop results of any other size.
     */
    private int corpWidth;
    private int corpHeight;
    /**
     * Dials supplied by the presenter; a pager position is used directly as an index into this
     * list and into mCustomImageViews, so both lists must stay the same length and order.
     */
    private ArrayList<CustomDialBean> customDials;
    /**
     * Chosen once in onCreate; the first matching device check wins, and every later UI action
     * goes through this one instance.
     */
    private CustomDialInterface customDialImpl;
    private DisplayPagerAdapter displayPagerAdapter;
    /**
     * One ImageView per dial, built off the main thread in initData and handed to
     * DisplayPagerAdapter in onSuccess; previewDial replaces the bitmap at the current page.
     */
    protected ArrayList<ImageView> mCustomImageViews;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCustomdialinfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        StatusBarUtils.StatusBarDarkMode(this);

        // Picks the presenter by device family. EA watches get the S12 variant when isS12 is true.
        // QCWear watches use getInstance instead of a new object. Any watch matching none of the
        // checks falls back to UTECustomPresenter.
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if(curWatchBean != null){

            // The image list starts hidden and is shown only for S9 watches, once initData
            // finishes or a cropped image is added.
            mBinding.imageRecyclerview.setVisibility(View.GONE);
            if (EAWatchManager.checkDevice(curWatchBean)){
                if(QCYWatchManager.getInstance().isS12()){
                    customDialImpl = new EACustomPresenterS12(CustomDialInfoActivity.this);
                }else{
                    customDialImpl = new EACustomPresenter(CustomDialInfoActivity.this);
                }
            }  else if(JLWatchManager.Companion.checkDevice(curWatchBean)){
                customDialImpl = new JLCustomPresenter(CustomDialInfoActivity.this);
            } else if (UTEWatchManager.checkDevice(curWatchBean)) {
                customDialImpl = new UTEActsCustomPresenter(CustomDialInfoActivity.this);
            }else if(QcWearWatchManager.checkDevice(curWatchBean)){
                customDialImpl = QCWearCustomPresenter.getInstance(CustomDialInfoActivity.this);
            }  else {
                customDialImpl = new  UTECustomPresenter(CustomDialInfoActivity.this);
            }
        }

        // 定制信息
        customDials = customDialImpl.getCustomDialBeanList();

        // 初始化视图
        initView();
        // 初始化数据
        initData();

        // Callback is registered after initData has been queued, so updates are wired by the time
        // the background work and syncing report back.
        customDialImpl.setCallback(new CustomDialInterface.CustomDialCallback() {
            @Override
            public void onPreviewChange(Bitmap preBitmap) {
                previewDial(preBitmap);
            }

            @Override
            public void onProgressChange(int progress) {
                // Progress may be reported from a non-UI thread, so the bar and "synchronizing N%"
                // label are updated through runOnUiThread.
                runOnUiThread(() -> {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgress(progress);
                    String synchronizeStr = getString(R.string.watch_dial_synchronizing);
                    mBinding.syncTv.setText(synchronizeStr + " " + progress + "%");
                });
            }

            @Override
            public void onlineDialStatus(int status) {
                // The status code is posted to the handler as msg.what and interpreted in
                // handlerManager.
                mHandler.sendEmptyMessage(status);
            }
        });

        initSelectImageData();
    }


    private void initSelectImageData(){
        // Runs only on S9 watches; it loads the stored background images on the same single-thread
        // executor that initData uses.
        if(customDialImpl!= null && QCYWatchManager.getInstance().isS9()){
            showLoadingProgressView();
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<DialImageBean>>() {
                @Override
                public ArrayList<DialImageBean> doInBackground() throws Throwable {
                    return customDialImpl.getBackgroundImageList();
                }

                @Override
                public void onSuccess(ArrayList<DialImageBean> result) {
                    hideLoadingProgressView();
                    if(!result.isEmpty()){
                        // Images are stored by name in the external cache directory; the first one
                        // in the list is applied as the current background on load.
                        String backgroundImagePath = mContext.getExternalCacheDir() + "/" + result.get(0).getName();
                        Bitmap curUseBitmap = BitmapFactory.decodeFile(backgroundImagePath);

                        changeBgToByte(curUseBitmap);
                    }

                    // QCWearCustomPresenter 使用其自身的最大表盘数目
                    if(customDialImpl instanceof QCWearCustomPresenter){
                        // maxCount defaults to 5; the QCWear presenter replaces it with its own
                        // limit before the add tile decision below.
                        maxCount = ((QCWearCustomPresenter) customDialImpl).getMaxFaceCount();
                    }

                    // The entry with index -1 and an empty name is the add tile, appended only
                    // while there is room; for example 3 images with maxCount 5 gives 4 items, the
                    // last being the add tile.
                    if(result.size() < maxCount){
                        result.add(new DialImageBean(-1,""));
                    }

                    imageSelectAdapter.setList(result);
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理背景图片,清理后台
        customDialImpl.onDestory();

        // Cleanup of cropped temporary files runs on the IO executor after the presenter's own
        // teardown.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {

                for (DialImageBean dialImageBean : imageSelectAdapter.getData()) {
                    // Only names starting with "temp" are deleted; that is the prefix
                    // onActivityResult gives to newly cropped images, so other cached images
                    // remain.
                    if(dialImageBean.getName().startsWith("temp")){
                        String cachPath = mContext.getExternalCacheDir() + "/" + dialImageBean.getName();
                        File delFile = new File(cachPath);
                        delFile.delete();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });


    }

    /**
     * Declared here, but the field initializer runs before onCreate, so the adapter exists when
     * initView attaches it.
     */
    private ImageSelectAdapter imageSelectAdapter = new ImageSelectAdapter();

    private void initView() {
        mBinding.imageRecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mBinding.imageRecyclerview.setAdapter(imageSelectAdapter);
        imageSelectAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Tapping the add tile triggers the same gallery picker as the image select layout;
            // tapping an image decodes it from the cache, applies it and marks it as highlighted.
            if(imageSelectAdapter.getItem(i).getIndex()  == -1){
                mBinding.imageSelectLayout.callOnClick();

            }else{
                Bitmap curUseBitmap = BitmapFactory.decodeFile(mContext.getExternalCacheDir() + "/" + imageSelectAdapter.getItem(i).getName());

                changeBgToByte(curUseBitmap);
                imageSelectAdapter.setCurUseImg(imageSelectAdapter.getItem(i).getName());
            }

        });

      // 返回
        mBinding.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving is blocked while a sync is running; onBackPressed applies the same rule.
                if (isSync){
                    ToastManager.showToastTop(CustomDialInfoActivity.this,getString(R.string.syncing_not_quit));
                }else {
                    finish();
                }
            }
        });

        // 选择图片
        mBinding.imageSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery pick with request code 1004; onActivityResult passes the chosen URI on
                // to the cropper.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1004);
            }
        });
        // 同步表盘
        mBinding.syncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Syncing needs a BLE-connected device and no other data sync in progress;
                // otherwise only a toast is shown.
                QCYWatchBean currentDevice = QCYWatchManager.getInstance().getCurrentDevice();
                if (currentDevice != null && currentDevice.isBleConnected()){
                    if (QCYWatchManager.getInstance().isSyncing()){
                        ToastManager.show(CustomDialInfoActivity.this,R.string.device_sync_data);
                        return;
                    }

                    // Locks the four editing controls so the dial cannot change mid-transfer;
                    // handlerManager re-enables them on a final status.
                    mBinding.syncLayout.setEnabled(false);
                    mBinding.imageSelectLayout.setEnabled(false);
                    mBinding.resetTv.setEnabled(false);
                    mBinding.customTextLayout.setEnabled(false);

                    isSync = true;
                    prepareSyncWatch();
                }else {
                    ToastManager.show(CustomDialInfoActivity.this,getResources().getString(R.string.function_needs_connected_watch));
                }
            }
        });
        // 自定义文字和颜色
        mBinding.customTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(CustomDialInfoActivity.this,TextColorActivity.class);
                startActivity(intent);
            }
        });
        // 重置
        mBinding.resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset restores the presenter's default preview and, on S9, clears the image list
                // down to just the add tile.
                customDialImpl.displayDefaultDialPreView(curDialBean);
                if(QCYWatchManager.getInstance().isS9()){
                    List<DialImageBean> imagebeans = new ArrayList<>();
                    imagebeans.add(new DialImageBean(-1,""));
                    imageSelectAdapter.setList(imagebeans);
                }
            }
        });
        // 滚动
        mBinding.displayViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Pager position maps straight to customDials; the presenter then redraws the
                // preview for the newly selected dial.
                curDialBean = customDials.get(i);
                // 显示所在位置
                customDialImpl.displayDialPreView(curDialBean);

                // Checks only the top four bits of the model id; for example 0x9123 & 0xf000 is
                // 0x9000, so for those dials the custom text button is shown on page 0 only.
                if((curDialBean.getModelId() & 0xf000) == 0x9000){
                    // 只有第一个表盘显示自定义按钮
                    if(i == 0){
                        mBinding.customTextLayout.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.customTextLayout.setVisibility(View.GONE);
                    }

                }else{
                    // Other dials hide the text button on S7 and S9 watches and leave its
                    // visibility unchanged on others.
                    if(QCYWatchManager.getInstance().isS7()){
                        mBinding.customTextLayout.setVisibility(View.GONE);
                    }else if(QCYWatchManager.getInstance().isS9()){
                        mBinding.customTextLayout.setVisibility(View.GONE);
                    }
                }

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Background work fills the bitmaps, crop size and initial dial state; onSuccess then builds
     * the pager on the main thread.
     */
    private void initData(){
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {

            @Override
            public Boolean doInBackground() throws Throwable {


                try {
                    // bitmap 初始化
                    mCustomImageViews = new ArrayList<>();
                    // Runs on the single background thread, ahead of the S9 background list that
                    // initSelectImageData queues there, so that list finds curDialBean set; the
                    // views are only handed to the pager in onSuccess.
                    if(customDials != null && !customDials.isEmpty()){
                        for (CustomDialBean dialBean : customDials) {
                            // Each preview is stored on its bean and shown on a page, passed
                            // through zoomBitmap with 5 on both axes; font color resets to
                            // dialFontColor0 and any previous background is cleared.
                            Bitmap pre = customDialImpl.getPreviewBitmap(dialBean);
                            ImageView imageView = new ImageView(mContext);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            if(pre != null){
                                Bitmap bitmap = Rgb.getInstance().zoomBitmap(pre, 5f, 5f);
                                imageView.setImageBitmap(bitmap);
                            }

                            mCustomImageViews.add(imageView);
                            dialBean.setPreviewBitmap(pre);
                            dialBean.setCurrentFontColor(getResources().getColor(R.color.dialFontColor0));
                            dialBean.setFontColorChange(false);
                            dialBean.setmDialBackgroundBitmap(null);
                        }

                        curDialBean = customDials.get(0);
                    }
                    // 根据固件反馈的图片大小确定裁剪尺寸
                    String screenSize = customDialImpl.getDIPString(curDialBean);
                    // split takes a regex, so the asterisk is escaped; for example "240*280" gives
                    // corpWidth 240 and corpHeight 280.
                    String[] size = screenSize.split("\\*");
                    corpWidth = Integer.parseInt(size[0]);
                    corpHeight = Integer.parseInt(size[1]);

                    // The presenter is initialized with the first dial and then shows its default
                    // preview before the pager is attached.
                    customDialImpl.initDialShow(curDialBean);
                    customDialImpl.displayDefaultDialPreView(curDialBean);

                }catch (Exception e){e.printStackTrace();}
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
                // S9 watches swap the single image picker for the image list; S7 and S9 both hide
                // the custom text button.
                if(QCYWatchManager.getInstance().isS7()){
                    mBinding.customTextLayout.setVisibility(View.GONE);
                }else if(QCYWatchManager.getInstance().isS9()){
                    mBinding.customTextLayout.setVisibility(View.GONE);
                    mBinding.imageSelectLayout.setVisibility(View.GONE);
                    mBinding.imageRecyclerview.setVisibility(View.VISIBLE);
                }

                // The circle indicator only appears when there is more than one dial to swipe
                // between.
                if (customDials.size() > 1){
                    mBinding.circleIndicator.setVisibility(View.VISIBLE);
                }else {
                    mBinding.circleIndicator.setVisibility(View.GONE);
                }
                // 切换自定义的
                displayPagerAdapter = new DisplayPagerAdapter(mCustomImageViews);
                // The adapter takes the same list instance that previewDial later updates, so page
                // bitmaps change in place.
                mBinding.displayViewpager.setAdapter(displayPagerAdapter);

                mBinding.circleIndicator.setViewPager(mBinding.displayViewpager);
                mBinding.circleIndicator.setTabNum(mCustomImageViews.size());
            }
        });


    }



    /**
     * The QCWear presenter receives the adapter's current image list, add tile included, before
     * syncDial starts the transfer.
     */
    private void prepareSyncWatch() {
        // 准备自定义背景图的数据
        if(customDialImpl instanceof QCWearCustomPresenter){
            ((QCWearCustomPresenter)customDialImpl).setBackgroundImageList(imageSelectAdapter.getData());
        }
        customDialImpl.syncDial();
    }


    /**
     * Exact resize, minimum crop size and aspect ratio all use the firmware size, so a successful
     * crop comes out at exactly corpWidth by corpHeight.
     */
    private void startPhotoZoom(Uri uri) {
        // 裁剪图片
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(corpWidth, corpHeight, CropImageView.RequestSizeOptions.RESIZE_EXACT)
                .setMinCropResultSize(corpWidth, corpHeight)
                .setAspectRatio(corpWidth, corpHeight)
                .start(CustomDialInfoActivity.this);
    }

    /**
     * Whatever the request code or grant result, this reopens the gallery picker with request code
     * 1004.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop returns no data intent and is ignored.
        if (null == data) return;

        if (requestCode == 1004) {
            if (null == data.getData()) return;

            startPhotoZoom(data.getData());
        } else if (requestCode == 203) {
            // 203 is the result code the cropper library uses for an activity started through
            // CropImage.activity(...).start.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (null == result) return;

            Uri resultUri = result.getUri();
            if (null == resultUri) return;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes as ARGB_8888; any result that fails to decode or is not exactly the crop
            // size is dropped without a message.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath(), options);
            if (null == bitmap) return;
            if (bitmap.getWidth() != this.corpWidth || bitmap.getHeight() != this.corpHeight) return;

            Bitmap curUseBitmap = null;

            // Dial type 0 uses a radius of half the width, for example 240 gives 120, which rounds
            // a square image into a circle; other types use the presenter's radius.
            if (curDialBean.getType() == 0) {
                curUseBitmap = ImageUtils.toRoundCorner(bitmap, (corpWidth / 2));
            } else {
                curUseBitmap = ImageUtils.toRoundCorner(bitmap, customDialImpl.getRoundRadio());// 圆角
            }

            changeBgToByte(curUseBitmap);

            boolean isQcWatch = customDialImpl instanceof QCWearCustomPresenter;
            // On S9 the cropped image is also saved as a PNG named temp plus the current millis,
            // so onDestroy can delete it later.
            if(QCYWatchManager.getInstance().isS9()){
                // The new image goes just before the trailing add tile. For example [a,b,c,d,+]
                // with maxCount 5 becomes [a,b,c,d,new,+]. That is 6 items, so removeAt(5) drops
                // the add tile once the list is full.
                int index = imageSelectAdapter.getItemCount() - 1;
                String cachPath = "temp" + System.currentTimeMillis()  + ".png" ;
                ImageUtils.save(curUseBitmap,mContext.getExternalCacheDir() + "/" + cachPath, Bitmap.CompressFormat.PNG);
                DialImageBean bean = new DialImageBean(imageSelectAdapter.getItemCount(),cachPath);
                imageSelectAdapter.addData(index,bean);

                if(imageSelectAdapter.getItemCount() > maxCount){
                    imageSelectAdapter.removeAt(maxCount);
                }

                mBinding.imageRecyclerview.setVisibility(View.VISIBLE);
                mBinding.imageSelectLayout.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Stores the bitmap on the current dial and asks the presenter to re-render; the presenter
     * reports the new preview back through onPreviewChange.
     */
    private void changeBgToByte(Bitmap bitmap) {
        curDialBean.setmDialBackgroundBitmap(bitmap);
        customDialImpl.changeBGImg(curDialBean);
    }

    /**
     * Updates the page for the current pager item and the root layout; any exception, such as a
     * call before initData has filled mCustomImageViews, is only printed.
     */
    private void previewDial(Bitmap previewBitmap) {
        try {
            mCustomImageViews.get(mBinding.displayViewpager.getCurrentItem())
                    .setImageBitmap(Rgb.getInstance().zoomBitmap(previewBitmap, 5f, 5f));
            mBinding.rootLayout.setBitmap(previewBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msg.what is the status passed to onlineDialStatus; 0 and 1 only log, and 1 also logs the
     * result of PicUtils.syncCustomDialData.
     */
    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what) {
            case 0: {
                OnlineDialUtil.LogI("Custom获取手环的表盘配置ok");
                break;
            }
            case 1: {
                OnlineDialUtil.LogI("Custom发送表盘数据 =" + PicUtils.getInstance().syncCustomDialData(mContext));
                break;
            }
            // Success: hides the progress bar, unlocks the controls, clears isSync and restores
            // the sync label.
            case 2: {
                OnlineDialUtil.LogI("Custom发送完成，成功");
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.syncLayout.setEnabled(true);
                mBinding.imageSelectLayout.setEnabled(true);
                mBinding.resetTv.setEnabled(true);
                mBinding.customTextLayout.setEnabled(true);

                isSync = false;
                mBinding.syncTv.setText(getString(R.string.watch_dial_synchronize));
                ToastManager.showWhiteToast(this, R.mipmap.toast_complete,getString(R.string.complete));

                break;
            }
            case 3: {
                // Verification failure resets the same UI state as success but shows the failure
                // toast.
                OnlineDialUtil.LogI("Custom发送完成，校验失败");
                isSync = false;
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.syncTv.setText(getString(R.string.watch_dial_synchronize));
                mBinding.syncLayout.setEnabled(true);
                mBinding.imageSelectLayout.setEnabled(true);
                mBinding.resetTv.setEnabled(true);
                mBinding.customTextLayout.setEnabled(true);

                ToastManager.showToastTop(this, getString(R.string.set_dial_face_fail));
                break;
            }
            //表盘数据太大
            case 4: {
                // Data too large: unlocks the controls and clears isSync, then shows the size
                // toast; the progress bar and label are left as they are.
                isSync = false;
                mBinding.syncLayout.setEnabled(true);
                mBinding.imageSelectLayout.setEnabled(true);
                mBinding.resetTv.setEnabled(true);
                mBinding.customTextLayout.setEnabled(true);

                OnlineDialUtil.LogI("Custom发送完成，表盘数据太大");
                ToastManager.showToastTop(this, getString(R.string.dial_too_large));
                break;
            }
            // Codes 10 and 11 change nothing, so the controls stay locked and isSync stays true.
            case 10:
            case 11: {
                break;
            }
            default: {
                // Any other code is treated as a failed sync: the UI is reset and the failure
                // toast shown.
                isSync = false;
                mBinding.syncLayout.setEnabled(true);
                mBinding.imageSelectLayout.setEnabled(true);
                mBinding.resetTv.setEnabled(true);
                mBinding.customTextLayout.setEnabled(true);

                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.syncTv.setText(getString(R.string.watch_dial_synchronize));
                ToastManager.showToastTop(this, getString(R.string.set_dial_face_fail));
                break;
            }
        }
    }

    //字体颜色
    private void changeColorToByte(int fontColor) {
        // Marks the font color as changed and reuses changeBGImg, so color and background are
        // redrawn through the same presenter path.
        curDialBean.setCurrentFontColor(fontColor);
        curDialBean.setFontColorChange(true);
        customDialImpl.changeBGImg(curDialBean);
    }



    @Override
    protected void onMessageReceive(EventBusMessage message) {
        super.onMessageReceive(message);
        if (message != null && message.getCode() == EventBusMessage.EVENT_WATCH_DIAL_TEXT_COLOR_CHANGE) {
            // With message text "colorId" the value is a color resource id resolved through
            // getColor; otherwise the value is used as the color int itself.
            if (message.getMessage().equals("colorId")) {
                changeColorToByte(mContext.getResources().getColor((int) message.getValue()));
            } else {
                changeColorToByte((int) message.getValue());
            }
        }
    }

    /**
     * Pages are the prebuilt ImageViews themselves, so instantiateItem returns the view as its key
     * and isViewFromObject compares by identity.
     */
    public static class DisplayPagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> mList;

        public DisplayPagerAdapter(ArrayList<ImageView> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.isEmpty() ? 0 : mList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Removes the view instance kept at that position; the list is never changed, so the
            // same view is added again when the page returns.
            container.removeView(mList.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Mirrors the back image rule: while a sync is running, back press only shows a toast.
     */
    @Override
    public void onBackPressed() {
        if (isSync){
            ToastManager.showToastTop(mContext,getString(R.string.syncing_not_quit));
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Cap on entries in the image list, add tile included; 5 unless the QCWear presenter supplies
     * its own value.
     */
    private int maxCount = 5;
    /**
     * Items are DialImageBeans whose names are files in the external cache directory; index -1
     * marks the add tile.
     */
    private class ImageSelectAdapter extends BaseQuickAdapter<DialImageBean, BaseViewHolder>{

        /**
         * Name of the image shown as in use, compared by Objects.equals so a null value matches
         * nothing with a name.
         */
        private String curUseImg ;
        public void setCurUseImg(String CurUseImg){
            this.curUseImg = CurUseImg;
        }

        public ImageSelectAdapter() {
            super(R.layout.itemview_dial_uselist);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DialImageBean bean) {
            NetWorkImageView netWorkImageView = baseViewHolder.getView(R.id.dial1_imageview);
            ImageView dial1_flagview = baseViewHolder.getView(R.id.dial1_flagview);
            // Delete icon: removes the cached file on the IO executor and drops the item from the
            // list at once, without waiting for the file to go.
            dial1_flagview.setOnClickListener(view -> {
                String backgroundImageCachPath = mContext.getExternalCacheDir() + "/" + bean.getName();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {

                    @Override
                    public Boolean doInBackground() throws Throwable {
                        File delFile = new File(backgroundImageCachPath);
                        delFile.delete();
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean result) {

                    }
                });
                remove(bean);

                // If the removed image was the one in use and other items remain, the first item
                // becomes the active background.
                if(Objects.equals(curUseImg, bean.getName()) && getData().size() > 1){

                    // 删除当前显示图片，则需要重新设置图片
                    curUseImg = getData().get(0).getName();
                    String backgroundImagePath = mContext.getExternalCacheDir() + "/" + curUseImg;
                    Bitmap curUseBitmap = BitmapFactory.decodeFile(backgroundImagePath);
                    changeBgToByte(curUseBitmap);
                }

                // Restores the add tile when the list was full and had dropped it; for example
                // removing one of five images leaves four, so the tile is appended.
                if(getData().get(getData().size() - 1).getIndex() != -1){
                    addData(new DialImageBean(-1,""));
                }


                // Only the add tile left means no custom images remain, so the presenter's default
                // preview is restored.
                if(getData().size() <= 1){
                    customDialImpl.displayDefaultDialPreView(curDialBean);
                }

            });

            RoundLayout dial1_roundlayout = baseViewHolder.getView(R.id.dial1_roundlayout);


            // The add tile has no delete icon and shows the add image; screen shape 1 uses a 50dp
            // corner radius and other shapes use 20dp.
            if(bean.getIndex() == -1){
                dial1_flagview.setVisibility(View.GONE);

                if(curDialBean != null){
                    netWorkImageView.setImageResource(R.mipmap.icon_dial_add_white);
                    if(curDialBean.getScreenShape() == 1){
                        dial1_roundlayout.setRadius(SizeUtils.dp2px(50));
                    }else{
                        dial1_roundlayout.setRadius(SizeUtils.dp2px(20));
                    }
                    dial1_roundlayout.setBackgroundColor(0x7fa0a0a0);
                }

            }else{
                dial1_flagview.setVisibility(View.VISIBLE);

                // Stroke color string handed to NetWorkImageView: fully transparent by default,
                // opaque only for the image in use.
                String imageStroke = "#00ffad00";

                // 添加选中效果
                if(Objects.equals(curUseImg, bean.getName())){
                    dial1_roundlayout.setBackgroundColor(mContext.getColor(R.color.v2_qcy_yellow));

                    // 此处imageStroke需要为颜色字符串，添加外圆
                    imageStroke = "#ffffad00";
                }else{
                    dial1_roundlayout.setBackgroundColor(Color.TRANSPARENT);
                }

                if(curDialBean != null){
                    // Images load by file URL from the cache directory, with the corner radius
                    // matching the dial's screen shape and the stroke chosen above.
                    String cachPathStr = "file://" + mContext.getExternalCacheDir() + "/";
                    if(curDialBean.getScreenShape() == 1){
                        dial1_roundlayout.setRadius(SizeUtils.dp2px(50));
                        netWorkImageView.setImageUrl( cachPathStr + bean.getName(),SizeUtils.dp2px(50),imageStroke);

                    }else{
                        netWorkImageView.setImageUrl(cachPathStr + bean.getName(),SizeUtils.dp2px(20),imageStroke);
                        dial1_roundlayout.setRadius(SizeUtils.dp2px(20));
                    }
                    dial1_roundlayout.setBackgroundColor(0xa0a0a0);
                }
            }


        }
    }
}
