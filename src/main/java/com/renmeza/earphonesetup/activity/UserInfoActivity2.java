/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, weight,
 * height, gender and birthday. Each onResume reloads the profile from UserManager and fills the
 * labels. The weight, height, gender and birthday dialogs only change the labels here; nickname
 * editing is done in EditNicknameActivity. A new avatar goes through these steps: permission
 * check, image selector, onActivityResult, a worker thread that writes a compressed PNG, a handler
 * message back on the main thread, an upload, and then a profile update that saves the user JSON.
 * dragImages is the list shared by the worker, the upload and the cleanup of temporary files.
 */
package com.renmeza.earphonesetup.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.weight.BirthDialog;
import com.renmeza.earphonesetup.v3ui.weight.GenderDialog;
import com.renmeza.earphonesetup.v3ui.weight.HeightDialog;
import com.renmeza.earphonesetup.v3ui.weight.WeightDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.json.JSONObject;

public class UserInfoActivity2 extends BaseTitleActivity {

    private RelativeLayout avatarLayout, nicknameLayout, weightLayout, heightLayout, genderLayout, birthdayLayout;
    private SimpleDraweeView avatarImage;
    private TextView nickNameTv, phoneTv, phoneTitleTv;
    private TextView weightValueTv, heightValueTv, gendertValueTv, birthdayValueTv;
    private UserInfo userInfo;
    /**
     * Holds the paths of the compressed files waiting to be uploaded. It is replaced with a new
     * list before each selection, so paths from an earlier pick are not sent again.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    private static final int REQUEST_IMAGE = 1002;
    /**
     * Kept so onDestroy can interrupt the compression worker.
     */
    private Thread myThread;
    private HeightDialog mHeightDialog;
    private WeightDialog mWeightDialog;
    private GenderDialog mGenderDialog;
    private BirthDialog mBirthDialog;
    /**
     * Holds the activity only through a WeakReference, so a message that arrives after the
     * activity is gone is dropped.
     */
    private final MyHandler myHandler = new MyHandler(UserInfoActivity2.this);

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTitleLayout(R.string.personal_center);
    }

    private void initView(){
        avatarLayout = findViewById(R.id.avatar_layout);
        nicknameLayout = findViewById(R.id.nickname_layout);
        avatarImage = findViewById(R.id.usericon_img);
        nickNameTv = findViewById(R.id.nickname);
        phoneTv = findViewById(R.id.phone);
        phoneTitleTv = findViewById(R.id.phone_title);
        weightLayout = findViewById(R.id.weight_layout);
        heightLayout = findViewById(R.id.height_layout);
        weightValueTv = findViewById(R.id.weight_tv);
        heightValueTv = findViewById(R.id.height_tv);
        genderLayout = findViewById(R.id.gender_layout);
        gendertValueTv = findViewById(R.id.gender_tv);
        birthdayLayout = findViewById(R.id.birthday_layout);
        birthdayValueTv = findViewById(R.id.birthday_tv);

        // userInfo is set by initData in onResume, so it is already loaded by the time the row can
        // be clicked.
        nicknameLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this,EditNicknameActivity.class);
            intent.putExtra("nickname",userInfo.getRealName());
            startActivity(intent);
        });

        avatarLayout.setOnClickListener(view -> {
            openPhotoAlbum();
        });

        weightLayout.setOnClickListener(view -> {
            mWeightDialog = WeightDialog.newInstance();
            // The chosen value only changes the label; nothing here sends it to the server or
            // saves it.
            mWeightDialog.setCallBack((weight, unit) -> {
                updateWeight(weight, unit);
            });
            mWeightDialog.show(getSupportFragmentManager(), "WeightDialog");
        });

        heightLayout.setOnClickListener(view -> {
            mHeightDialog = HeightDialog.newInstance();
            mHeightDialog.setCallBack((height, unit) -> {
                updateHeight(height, unit);
            });
            mHeightDialog.show(getSupportFragmentManager(), "HeightDialog");
        });

        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGenderDialog = GenderDialog.newInstance();
                mGenderDialog.setCallBack((selected, genderText)-> {
                    gendertValueTv.setText(genderText);
                });
                mGenderDialog.show(getSupportFragmentManager(), "GenderDialog");
            }
        });

        birthdayLayout.setOnClickListener(view -> {
            mBirthDialog = BirthDialog.newInstance();
            mBirthDialog.setCallBack((index, birthday) -> {
                // The dialog's birthday value goes through the same formatter that initData uses
                // for the stored value.
                String reuslt = TimeUtils.formatBirthday(birthday);
                birthdayValueTv.setText(reuslt);
            });
            mBirthDialog.show(getSupportFragmentManager(), "HeightDialog");
        });
    }

    public void openPhotoAlbum() {
        String[] permission;
        // From API 33, READ_MEDIA_IMAGES is the permission for reading images, so
        // READ_EXTERNAL_STORAGE is requested only on older releases.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permission = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        if (PermissionUtils.isGranted(permission)) { // 已经权限，去相册
            dragImages = new ArrayList<>();
            showMultiImageSelector();
        } else { // 未获得权限
            final String[] permission1 = permission;
            // Without the permission, an explanation dialog comes first. Its confirm button starts
            // the system request, and its cancel button shows the avatar tip toast.
            DialogUtilsV2.createMessageDialog(this, this.getString(R.string.txt_alert_title_dialog),
                    this.getString(R.string.txt_tip_album_permissions),
                    this.getString(R.string.v2_dialog_location_start), this.getString(R.string.dialog_cancel),
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() { // 去开启权限
                            getPhotoAlbumPermission(permission1);
                            return true;
                        }

                        @Override
                        public boolean onCancel() { //取消
                            ToastManager.showToastCenter(UserInfoActivity2.this.getApplicationContext(),
                                    UserInfoActivity2.this.getResources().getString(R.string.avatar_tip));
                            return true;
                        }
                    }).show();
        }
    }

    public void getPhotoAlbumPermission(String[] permissions) {
        PermissionUtils.permission(permissions)
                .rationale((activity, shouldRequest) -> toApplicationInfo())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        dragImages = new ArrayList<>();
                        showMultiImageSelector();
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    /**
     * unitIndex is zero-based: 1 selects the pound label and any other value selects kilograms.
     * For example, 65.5 with index 0 gives "65.5" followed by the kilogram string. A null weight
     * or one below 10 clears the label. The null check runs before the comparison, so the number
     * is never unboxed when it is null.
     */
    private void updateWeight(Double weight, int unitIndex) {
        String weightText = getResources().getString(R.string.kilogram);
        if (unitIndex + 1 == 2) {
            weightText = getResources().getString(R.string.pound);
        }
        weightText = weight + weightText;
        if (weight == null || weight < 10) {
            weightText = "";
        }
        weightValueTv.setText(weightText);
    }

    /**
     * Works like updateWeight: index 1 selects inches, and any other index selects centimetres. A
     * height of 0 clears the label.
     */
    private void updateHeight(int height, int unitIndex) {
        String heightText = getResources().getString(R.string.cm);
        if (unitIndex + 1 == 2) {
            heightText = getResources().getString(R.string.inch);
        }
        heightText = height + heightText;
        if (height == 0) {
            heightText = "";
        }
        heightValueTv.setText(heightText);
    }

    private void showMultiImageSelector() {
        // Opens the picker for a single image with the camera entry hidden. The result comes back
        // in onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create().showCamera(false).count(1).multi().start(this, REQUEST_IMAGE);
    }

    /**
     * Rereads the profile from UserManager on every resume, so changes stored there while another
     * screen was open show up on return.
     */
    private void initData(){
        userInfo = UserManager.getInstance().getUserInfo();
        nickNameTv.setText(userInfo.getRealName());
        // Shows the email with the email title when the phone is empty or contains the text
        // "null"; otherwise it shows the phone.
        if (TextUtils.isEmpty(userInfo.getPhone()) || userInfo.getPhone().contains("null")){
            phoneTv.setText(userInfo.getEmail());
            phoneTitleTv.setText(getResources().getString(R.string.email_name));
        } else {
            phoneTv.setText(userInfo.getPhone());
            phoneTitleTv.setText(getResources().getString(R.string.phonename));
        }
        avatarImage.setImageURI(userInfo.getAvatar());
        // The stored units are one-based, so they are reduced by one to match the dialog indexes:
        // a stored 2 shows pounds or inches.
        updateWeight(userInfo.getWeight(), userInfo.getWeightUnit() - 1);
        updateHeight(userInfo.getStature(), userInfo.getStatureUnit() - 1);

        // Fall back to a default birthday when the stored value is missing or out of range
        Integer age = userInfo.getAge();
        // Any value outside the accepted range, or a null, is replaced with the default. For
        // example, 199905 lies between the bounds and is kept, while null becomes 200001. The
        // result is passed to formatBirthday as a string.
        if (age == null || age < 192001 || age > 19200101) {
            age = 200001;
        }
        String birthdayText = TimeUtils.formatBirthday(Integer.toString(age));
        birthdayValueTv.setText(birthdayText);

        String gender = userInfo.getGender();
        // "1" shows male and any other non-empty value shows female. An empty gender leaves the
        // label as it was.
        if (!TextUtils.isEmpty(gender)){
            if (gender.equals("1")) {
                gendertValueTv.setText(R.string.male);
            } else {
                gendertValueTv.setText(R.string.female);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image selector's successful result is handled. The chosen paths are read from
        // the "select_result" extra.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // Compression runs off the main thread. The worker gets the current dragImages list,
            // which is the same object onUploadImage reads later.
            myThread = new Thread(new UserInfoActivity2.MyRunnable(images, dragImages, myHandler));
            myThread.start();
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<Activity> reference;

        MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast holds because the only MyHandler is built with this activity.
            final UserInfoActivity2 activity = (UserInfoActivity2) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 means the worker has finished writing files, so the upload can
                    // start on the main thread.
                    case 1:
                        activity.onUploadImage();
                        break;
                }
            }
        }
    }

    /**
     * An inner class rather than a static one, so run can call the activity's getExternalCacheDir.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images, dragImages;
        Handler handler;

        MyRunnable(ArrayList<String> images, ArrayList<String> dragImages, Handler handler) {
            this.images = images;
            this.dragImages = dragImages;
            this.handler = handler;
        }

        @Override
        public void run() {
            // The file name comes from the current time and is fixed once, before the loop.
            String path = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".png";
            for (int i = 0; i < images.size(); i++) {
                // Decodes the image scaled to fit a 100dp by 100dp box, converted to pixels for
                // this screen.
                Bitmap bitmap = ImageUtils.compressScaleByWH(images.get(i), DensityUtils.dp2px(MyApplication.getContext(), 100), DensityUtils.dp2px(MyApplication.getContext(), 100));
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(path);
                    // PNG is lossless, so Bitmap.compress ignores the quality argument of 100.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    // An IOException ends the worker thread early, so no message is sent and
                    // no upload starts.
                    e.printStackTrace();
                    return;
                }
                // A path is added only after its file has been written and closed.
                dragImages.add(path);
            }
            // Signals through the handler rather than calling onUploadImage directly, so the
            // upload and the UI work run on the main thread.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    private void onUploadImage() {
        // The progress view stays up across both requests. A successful upload leaves it showing,
        // and onUpdateUserInfo or an error path hides it.
        showLoadingProgressView();
        HTTPApi.uploadImage(dragImages, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    Toast.makeText(UserInfoActivity2.this, msg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(() -> {
                    try {
                        // Expects the response to hold the URL at data.url. A missing key throws,
                        // and the catch below hides the progress view and shows the error text.
                        String url = object.getJSONObject("data").getString("url");
                        avatarImage.setImageURI(url);
                        onUpdateUserInfo(url);
                        // Deletes the temporary PNGs once the URL is known, whether or not the
                        // profile update that follows succeeds.
                        if (dragImages != null && dragImages.size() > 0) {
                            for (String s : dragImages) {
                                File file = new File(s);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogToFile.e("JSONException--", e.toString());
                        e.printStackTrace();
                        hideLoadingProgressView();
                        ToastManager.show(mContext, e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts the worker if one was started.
        if (myThread != null) {
            myThread.interrupt();
        }
    }

    private void onUpdateUserInfo(final String avatar) {
        HTTPApi.updateUserInfo(avatar, "", new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String msg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    ToastManager.show(mContext, msg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject object) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    // The local avatar is changed and the whole profile is saved as JSON under
                    // "UserInfo" only after the server accepts it. The image view was already
                    // switched when the upload returned.
                    userInfo.setAvatar(avatar);
                    SPManager.getInstance().setStringValueToSP("UserInfo", new Gson().toJson(userInfo));
                });
            }
        });
    }

    public void backClick(View view) {
        onBackPressed();
    }
}
