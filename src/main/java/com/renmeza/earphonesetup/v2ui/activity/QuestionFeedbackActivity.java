/*
 * Collects a feedback report and submits it over HTTP: the text, a question type, the affected
 * device, an optional contact number and any picked images. onCreate registers the photo picker,
 * initView wires the widgets, and initData loads the type and device lists asynchronously and
 * seeds the image grid with an add-button entry kept last in dragImages. With no images the report
 * is sent at once; otherwise MyRunnable compresses the images on a worker thread, MyHandler
 * returns control to the main thread, onUploadImage uploads the files and onCommit sends the
 * report with the returned URL.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hys.utils.DensityUtils;
import com.hys.utils.ImageUtils;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.ImageAddAdapter;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.CommitBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.ImageUtil;
import com.renmeza.utils.LogToFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFeedbackActivity extends BaseTitleActivity {
    private EditText feedbackEdit;
    private TextView nowLength;
    private RecyclerView recyclerView;
    private TextView questionTypeText;
    private TextView malfunctioningDeviceText;
    private RelativeLayout questionTypeLayout;
    private RelativeLayout malfunctioningDeviceLayout;
    private EditText phoneNumberEdit;
    private TextView commitTv;
    /**
     * Labels shown by FeedbackListActivity; typePosition and deviceInfoPosition are indexes into
     * these lists.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> deviceList = new ArrayList<>();
    private ArrayList<String> watchList = new ArrayList<>();
    /**
     * Selected indexes, 0 until the list screen returns one; they also choose the label shown once
     * each list loads.
     */
    private int typePosition;
    private int deviceInfoPosition;
    //选择上传图片
    private static final int REQUEST_PICKIMG = 1002;
    //照片最大选择数量
    private static final int IMAGE_MAX_SIZE = 3;
    private static final int REQUEST_IMAGE = 1002;
    /**
     * Raw type entries are kept so a chosen position can be mapped back to that entry's "id".
     */
    private JSONArray typeJsonArray;
    private static final int TYPE_REQUEST_CODE = 1003;
    private static final int DEVICE_INFO_REQUEST_CODE = 1004;
    /**
     * Type sent with the report; stays 1 unless the user picks a type.
     */
    private int typeId = 1;
    private ImageAddAdapter imageAddAdapter;
    private TextView myFeedbackTv;
    /**
     * Paths shown in the grid, with the add-button resource URI as the last entry; originImages
     * holds the compressed copies written for upload and is shared with MyRunnable.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Kept in a field because the upload callback adds the image URL to it before sending.
     */
    private CommitBean commitBean;
    private UserInfo userInfo;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMedia;

    @Override
    public int getLayoutID() {
        return R.layout.activity_question_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because result launchers must be registered before the activity
        // starts; the contract caps a single pick at IMAGE_MAX_SIZE images.
        pickMultipleMedia = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(IMAGE_MAX_SIZE), uris -> {
            if (uris != null && !uris.isEmpty()) {
                // Inserting at size-1 keeps the add entry last: with [a, add] and two picks, index
                // starts at 1, giving [a, u1, add] then [a, u1, u2, add]. Unresolvable URIs are
                // skipped without advancing index.
                int index = dragImages.size() - 1;
                for (Uri uri : uris) {
                    String path = getPathFromUri(uri);
                    if (path != null) {
                        dragImages.add(index, path);
                        index++;
                    }
                }
                imageAddAdapter.notifyDataSetChanged();
            }
        });
        // initView must run first, since initData sets the adapter on recyclerView and writes to
        // the text views found there.
        initView();
        initData();
        initTitleLayout(R.string.question_feedback);
    }

    private void initData() {
        // The add button is an android.resource URI; that prefix is how the click handler and
        // MyRunnable tell it apart from picked images.
        String path = "android.resource://" + ImageUtil.getPackageInfo(this).packageName + "/mipmap/" + R.mipmap.image_add;
        dragImages.add(path);
        imageAddAdapter = new ImageAddAdapter(QuestionFeedbackActivity.this, dragImages);
        recyclerView.setAdapter(imageAddAdapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        imageAddAdapter.setOnItemClickListener((view, position) -> {
            // Delete removes the tapped image; tapping a cell opens the picker only for the add
            // entry, so tapping a real image does nothing.
            if (view.getId() == R.id.delete_image) {
                //删除图标
                dragImages.remove(position);
                imageAddAdapter.setData(dragImages);
            } else if (view.getId() == R.id.sdv) {
                if (dragImages.get(position).contains("android.resource://")) {
                    //点击新增照片
                    openPhotoAlbum();
                }
            }
        });
        userInfo = UserManager.getInstance().getUserInfo();

        //获取常用设备型号列表
        ControlpanelJSONManager.getInstance().requestCommonProductList(new ControlpanelJSONManager.OnProductListReceive2() {
            @Override
            public void onAllListReceive(JSONArray commonList, JSONArray deviceList1, JSONArray deviceList2, JSONArray motiondeviceListBean) {

                // The no-equipment label becomes entry 0 only when deviceList1 arrives; its items
                // count only when not hidden and profilesActive equals 1.
                if (deviceList1 != null) {
                    try {
                        deviceList.clear();
                        deviceList.add(getString(R.string.no_equipment));
                        for (int i = 0; i < deviceList1.length(); i++) {
                            JSONObject temp = deviceList1.optJSONObject(i);
                            if (temp != null) {
                                boolean isHide = temp.optBoolean("hide");
                                String title = temp.optString("title");
                                int state = temp.optInt("profilesActive");
                                boolean visible = state == 1;
                                if (!isHide && visible) {
                                    if (!deviceList.contains(title)) {
                                        deviceList.add(title);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("BindWatchManager", "requestAllProductList--Exception:" + e.toString());
                        e.printStackTrace();
                    }
                }
                // The other three arrays are appended in order, skipping titles already present so
                // each title appears once.
                for (int i = 0; i < commonList.length(); i++) {
                    JSONObject temp = commonList.optJSONObject(i);
                    if (!deviceList.contains(temp.optString("title"))) {
                        deviceList.add(temp.optString("title"));
                    }
                }
                for (int i = 0; i < deviceList2.length(); i++) {
                    JSONObject temp = deviceList2.optJSONObject(i);
                    if (!deviceList.contains(temp.optString("title"))) {
                        deviceList.add(temp.optString("title"));
                    }
                }
                for (int i = 0; i < motiondeviceListBean.length(); i++) {
                    JSONObject temp = motiondeviceListBean.optJSONObject(i);
                    if (!deviceList.contains(temp.optString("title"))) {
                        deviceList.add(temp.optString("title"));
                    }
                }

                // Shows the current selection, which is 0 (the no-equipment entry when deviceList1
                // was present) until the user picks.
                malfunctioningDeviceText.setText(deviceList.get(deviceInfoPosition));
            }
        });

        HTTPApi.getFeedbackType(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(@NonNull Call call, int errorCode, String errorMsg) {
                LogToFile.e("errorMsg---", errorMsg);
                runOnUiThread(() -> ToastManager.show(mContext, errorMsg));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull JSONObject json) throws IOException {
                // Parsing inside runOnUiThread keeps typeList and the label changes on the main
                // thread; the label is set as soon as the typePosition entry exists.
                runOnUiThread(() -> {
                    try {
                        typeJsonArray = json.getJSONArray("data");
                        for (int i = 0; i < typeJsonArray.length(); i++) {
                            typeList.add(typeJsonArray.getJSONObject(i).getString("name"));
                            questionTypeText.setText(typeList.get(typePosition));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    public void openPhotoAlbum() {
        pickMultipleMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void initView() {
        feedbackEdit = findViewById(R.id.feedback_edit);
        nowLength = findViewById(R.id.now_length);
        recyclerView = findViewById(R.id.recycler_view);
        questionTypeText = findViewById(R.id.question_type);
        malfunctioningDeviceText = findViewById(R.id.malfunctioning_device);
        questionTypeLayout = findViewById(R.id.question_type_layout);
        malfunctioningDeviceLayout = findViewById(R.id.malfunctioning_device_layout);
        phoneNumberEdit = findViewById(R.id.phone_number_edit);
        commitTv = findViewById(R.id.commit);
        myFeedbackTv = findViewById(R.id.right_tv);
        myFeedbackTv.setVisibility(View.VISIBLE);
        myFeedbackTv.setText(R.string.my_feedback);
        myFeedbackTv.setOnClickListener(v -> {
            startActivity(new Intent(QuestionFeedbackActivity.this, MyFeedbackActivity.class));
        });
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nowLength.setText(String.valueOf(s.length()));
            }
        });

        // Both pickers open FeedbackListActivity with the list and current position; the choice
        // comes back in onActivityResult under the matching request code.
        questionTypeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(QuestionFeedbackActivity.this, FeedbackListActivity.class);
            intent.putExtra("title", getResources().getString(R.string.question_type));
            intent.putExtra("position", typePosition);
            intent.putStringArrayListExtra("list", typeList);
            startActivityForResult(intent, TYPE_REQUEST_CODE);
        });
        malfunctioningDeviceLayout.setOnClickListener(v -> {
            Intent intent = new Intent(QuestionFeedbackActivity.this, FeedbackListActivity.class);
            intent.putExtra("isShowSearch", true);
            intent.putExtra("title", getResources().getString(R.string.malfunctioning_device));
            intent.putExtra("position", deviceInfoPosition);
            intent.putStringArrayListExtra("list", deviceList);
            startActivityForResult(intent, DEVICE_INFO_REQUEST_CODE);
        });
        commitTv.setOnClickListener(v -> {
            String str = feedbackEdit.getText().toString();
            // Empty content blocks submission with a toast before any request is built.
            if (TextUtils.isEmpty(str)) {
                Toast.makeText(this, getResources().getString(R.string.question_content_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            commitBean = new CommitBean();
            commitBean.setContent(str);
            commitBean.setAccount(userInfo.getAccount());
            commitBean.setUid(userInfo.getUserId());
            commitBean.setType(typeId);
            // Falls back to the no-equipment label when no device list has loaded yet.
            commitBean.setDeviceInfo(deviceList.isEmpty() ? getString(R.string.no_equipment) : deviceList.get(deviceInfoPosition));
            String phoneNum = phoneNumberEdit.getText().toString();
            // Contact details are set only when a number was typed.
            if (!TextUtils.isEmpty(phoneNum)) {
                commitBean.setContactDetails(phoneNum);
            }
            showLoadingProgressView();
            // Size 1 means only the add entry is present, so there is nothing to compress or
            // upload.
            if (dragImages.size() == 1) {
                //只有添加按钮的时候无图
                onCommit(commitBean);
            } else {
                // Compression runs off the main thread; MyRunnable writes into this activity's
                // originImages and reports back through myHandler.
                myThread = new Thread(new MyRunnable(originImages, dragImages, myHandler));
                myThread.start();
            }
        });
    }

    /**
     * Sends the report; both callbacks hide the progress view on the main thread, and success also
     * closes the screen.
     */
    private void onCommit(CommitBean commitBean) {
        HTTPApi.onCommit(commitBean, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(@NonNull Call call, int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    Toast.makeText(QuestionFeedbackActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull JSONObject json) throws IOException {
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    Toast.makeText(QuestionFeedbackActivity.this, getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    QuestionFeedbackActivity.this.finish();
                });
            }
        });
    }

    /**
     * 图片压缩上传
     */
    private Thread myThread;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    private final MyHandler myHandler = new MyHandler(this);
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity reachable;
     * if it is gone the message is dropped. Message 1 means compression finished.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> reference;
        MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            QuestionFeedbackActivity activity = (QuestionFeedbackActivity) reference.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1: {
                    activity.onUploadImage();
                    break;
                }
            }
        }
    }

    class MyRunnable implements Runnable {
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        MyRunnable(ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler) {
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
        }

        @Override
        public void run() {
            // One timestamp per run plus the list index gives each output a distinct name, e.g.
            // T_0.png and T_1.png; the add entry is skipped, so its index is never used.
            long timestamp = System.currentTimeMillis();
            for (int i = 0; i < dragImages.size(); i++) {
                if (!dragImages.get(i).contains("android.resource://")) {
                    // each compressed image gets its own file
                    String fileName = getExternalCacheDir() + "/" + timestamp + "_" + i + ".png";
                    // Scaled to fit within 400 by 400 dp converted to pixels, then written as PNG,
                    // which ignores the quality argument of 100.
                    Bitmap bitmap = ImageUtils.compressScaleByWH(dragImages.get(i), DensityUtils.dp2px(MyApplication.getContext(), 400), DensityUtils.dp2px(MyApplication.getContext(), 400));
                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(fileName);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        // This ends the run early, so message 1 is not sent for this run.
                        e.printStackTrace();
                        // On a write failure, files already written in this run are deleted and
                        // the progress view hidden on the main thread.
                        runOnUiThread(() -> {
                            hideLoadingProgressView();
                            onDeleteOrigin();
                        });
                        return;
                    }
                    // Only successfully written files are recorded for upload and later cleanup.
                    originImages.add(fileName);
                }
            }
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    private void onUploadImage() {
        // Sends every compressed file in one request; the response's data.url becomes the report's
        // images value.
        showLoadingProgressView();
        HTTPApi.uploadImage(originImages, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(@NonNull Call call, int errorCode, String errorMsg) {
                LogToFile.e("errorMsg---", errorMsg);
                runOnUiThread(() -> {
                    hideLoadingProgressView();
                    Toast.makeText(QuestionFeedbackActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    onDeleteOrigin();
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull JSONObject json) throws IOException {
                try {
                    String image = json.getJSONObject("data").getString("url");
                    commitBean.setImages(image);
                    onCommit(commitBean);
                    // onCommit only starts the request, so the local copies can be deleted right
                    // away; commitBean already holds the URL.
                    onDeleteOrigin();
                } catch (Exception e) {
                    LogToFile.e("JSONException--", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread; deleting and clearing leaves originImages empty, so a later
     * submission uploads only its own new files.
     */
    private void onDeleteOrigin() {
        runOnUiThread(() -> {
            //清除压缩原文件
            if (originImages != null && originImages.size() > 0) {
                for (String str : originImages) {
                    File file = new File(str);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                originImages.clear();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TYPE_REQUEST_CODE && resultCode == RESULT_OK) {
            // typeList and typeJsonArray were filled in the same order, so one index yields both
            // the label and the id.
            typePosition = data.getIntExtra("position", 0);
            try {
                typeId = typeJsonArray.getJSONObject(typePosition).getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            questionTypeText.setText(typeList.get(typePosition));
        } else if (requestCode == DEVICE_INFO_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only the index is stored; the device title is read from deviceList when the report
            // is built.
            deviceInfoPosition = data.getIntExtra("position", 0);
            malfunctioningDeviceText.setText(deviceList.get(deviceInfoPosition));
        }
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myThread != null) {
            // Sets the worker's interrupt flag when the screen is destroyed during compression.
            myThread.interrupt();
        }
    }

    /**
     * content URIs are copied into the external cache, file URIs are used as they are, and other
     * schemes or any exception give null, which the picker callback skips.
     */
    private String getPathFromUri(Uri uri) {
        try {
            if ("content".equals(uri.getScheme())) {
                return copyUriToTempFile(uri);
            } else if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace(); // 打印错误日志
        }
        return null; // 出错时返回 null
    }

    private String copyUriToTempFile(Uri uri) {
        // Copies in 1024-byte chunks; the random UUID name keeps copies from separate picks apart.
        // A null stream or an IOException returns null.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                File tempFile = new File(getExternalCacheDir(), "temp_" + UUID.randomUUID().toString() + ".jpg");
                try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                return tempFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace(); // 错误处理
        }
        return null;
    }
}
