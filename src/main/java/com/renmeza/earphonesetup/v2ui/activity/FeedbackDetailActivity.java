/*
 * Shows one feedback entry passed in the "feedbackDetail" intent extra as a JSON string: its text,
 * creation time, reply status, an optional reply with its time, and two 3-column grids of images,
 * one from the user and one from the reply. initView creates each adapter over its own list, then
 * initData parses the JSON and fills those same lists, so initView must run first. Tapping an
 * image opens ImageViewActivity with that grid's list and the tapped position.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.adapter.UploadImageAdapter;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class FeedbackDetailActivity extends BaseTitleActivity {
    private RecyclerView recyclerView,replyimagesRv;
    private LinearLayout replyLayout;
    private UploadImageAdapter imageAdapter,replyImageAdapter;
    private TextView customerServiceReply,replyTime,replyStatus,feedbackContent,createTime;
    /**
     * This list is shared by reference with imageAdapter and handed to ImageViewActivity, so it
     * has to be filled in place rather than replaced.
     */
    private ArrayList<String> imageList=new ArrayList<>();
    private ArrayList<String> replyImageList=new ArrayList<>();
    private JSONObject jsonObject;
    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback_detail ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initTitleLayout(R.string.my_feedback);
    }

    private void initData() {
        try {
            // A missing key or bad JSON jumps to the catch and leaves the remaining views
            // unfilled. For example, a replied entry without "replycontent" stops before the
            // content is shown.
            jsonObject =new JSONObject(getIntent().getStringExtra("feedbackDetail"));
            // Status 0 shows "to reply" and hides the reply block; any other value shows "replied"
            // and fills in the reply text and time.
            if (jsonObject.getInt("status")==0){
                replyStatus.setText(getResources().getString(R.string.to_reply));
                replyLayout.setVisibility(View.GONE);
            }else {
                replyStatus.setText(getResources().getString(R.string.replied));
                customerServiceReply.setText(jsonObject.getString("replycontent"));//客服回复内容
                replyTime.setText(TimeUtils.TimeStampDate(jsonObject.getLong("replyTime"),""));
                replyLayout.setVisibility(View.VISIBLE);
            }
            feedbackContent.setText(jsonObject.getString("content"));//用户反馈内容内容
            createTime.setText(TimeUtils.TimeStampDate(jsonObject.getLong("createTime"),""));//创建时间

            // "images" holds a comma-separated string, so "a.jpg,b.jpg" becomes two entries. An
            // empty value or the literal text "null" adds nothing.
            if (!TextUtils.isEmpty(jsonObject.getString("images"))&&!jsonObject.getString("images").equals("null")){
                imageList.addAll(Arrays.asList(jsonObject.getString("images").split(",")));//反馈图片
                imageAdapter.setList(imageList);
            }
            if (!TextUtils.isEmpty(jsonObject.getString("replyimages"))&&!jsonObject.getString("replyimages").equals("null")){
                replyImageList.addAll(Arrays.asList(jsonObject.getString("replyimages").split(",") ));//回复图片
                replyImageAdapter.setList(replyImageList);
            }
            LogToFile.e("imageList---",new Gson().toJson(imageList));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        recyclerView=findViewById(R.id.recycler_view);
        replyLayout=findViewById(R.id.reply_layout);
        customerServiceReply=findViewById(R.id.customer_service_reply);
        replyTime=findViewById(R.id.reply_time);
        replyStatus=findViewById(R.id.reply_status);
        feedbackContent=findViewById(R.id.feedback_content);
        createTime=findViewById(R.id.create_time);
        imageAdapter=new UploadImageAdapter(this,imageList);
        imageAdapter.setItemClickListener(position -> {
            // The click handler opens the viewer only when the list has at least one entry.
            if (imageList!=null&&imageList.size()!=0){
                //图片放大
                Intent intent=new Intent(FeedbackDetailActivity.this,ImageViewActivity.class);
                intent.putExtra("picPosition",position);
                intent.putStringArrayListExtra("picList",imageList);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(imageAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        replyimagesRv=findViewById(R.id.replyimages_rv);
        replyImageAdapter=new UploadImageAdapter(this,replyImageList);
        replyImageAdapter.setItemClickListener(position -> {
            if (replyImageList!=null&&replyImageList.size()!=0){
                //图片放大
                Intent intent=new Intent(FeedbackDetailActivity.this,ImageViewActivity.class);
                intent.putExtra("picPosition",position);
                intent.putStringArrayListExtra("picList",replyImageList);
                startActivity(intent);
            }
        });
        replyimagesRv.setAdapter(replyImageAdapter);
        replyimagesRv.setLayoutManager(new GridLayoutManager(this,3));
    }
}
