/*
 * Bottom popup that shows online watch faces in a horizontal list and returns the chosen face's
 * "sortPage" value on confirm. On creation it preselects the manager's current dial id. It then
 * asks WatchHttpAPI for details of the manager's online dial ids for the current watch model and
 * appends the results on the UI thread. curSelectID is shared by the row click, the confirm button
 * and the adapter, and the row whose sortPage equals it is drawn highlighted. lcdType, read once
 * when the dialog is constructed, picks a round or a rounded-corner preview frame.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.view.NetWorkImageView;
import com.renmeza.earphonesetup.view.RoundLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogOnLineFaceSelect extends BottomPopupView {

    public interface OnItemConfirmListener {
        void onItemConfirmAction(String dialId);
    }

    private OnItemConfirmListener itemConfirmListener;
    private RecyclerView contentRecyclerView;
    private DialItemAdapter mAdapter = new DialItemAdapter();
    private TextView closeTextView;
    private TextView confirmTextView;
    /**
     * Read once when the dialog is constructed, not on each bind; a value of 1 selects the round
     * frame.
     */
    private int lcdType = QCYWatchManager.getInstance().getLcdFullType();
    private Context mContext;
    /**
     * convert calls equals on this value, so it must stay non-null; it is compared as a string
     * with each item's "sortPage".
     */
    private String curSelectID = "";
    public DialogOnLineFaceSelect(Context context, OnItemConfirmListener itemConfirmListener) {
        super(context);
        mContext = context;
        this.itemConfirmListener = itemConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_online_face_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeTextView = findViewById(R.id.cancel_btn);
        closeTextView.setOnClickListener(view -> {
            dismiss();
        });
        confirmTextView = findViewById(R.id.ok_btn);
        confirmTextView.setOnClickListener(view -> {
            // Passes whatever is selected at that moment, which is the manager's current dial id
            // if the user tapped nothing.
            if (itemConfirmListener != null)
                itemConfirmListener.onItemConfirmAction(curSelectID);
            dismiss();
        });
        contentRecyclerView = findViewById(R.id.content_recyclerview);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        contentRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection is keyed by "sortPage"; optString yields "" when the field is missing.
                // The redraw clears the old highlight and draws the new one.
                curSelectID = mAdapter.getItem(position).optString("sortPage");
                Logs.d("表盘信息","选择了" + curSelectID);
                mAdapter.notifyDataSetChanged();
            }
        });
        initContentData();
    }
    private void initContentData(){
        ArrayList<String> ids = QCYWatchManager.getInstance().getOnLineDialIDS();
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // Preselecting the current dial makes it appear highlighted as soon as its item arrives.
        curSelectID = QCYWatchManager.getInstance().getCurrentDialID();
        // Fetches only with at least one id and a known watch. Otherwise the list stays empty. A
        // failed request also leaves it empty.
        if (ids.size() >= 1 && curWatchBean != null)
        WatchHttpAPI.getFaceDialWithIDS(curWatchBean.getModelId(), ids, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(final Call call, final int statusCode, final String error) {
            }

            @Override
            public void onResponse(final Call call, final JSONObject response) throws IOException {
                // Only a response with code 200 and a "data" array adds items; any other response
                // leaves the list as it is.
                if (response.optInt("code") == 200) {
                    JSONArray data = response.optJSONArray("data");
                    if (data != null){
                        Logs.d("表盘信息", response);
                        // The callback may run off the main thread, so adapter changes are posted
                        // to the UI thread. Items are appended rather than replacing the list, and
                        // this method runs only once from onCreate.
                        ThreadUtils.runOnUiThread(()->{
                            for (int i = 0; i < data.length(); i++){
                                JSONObject itemData = data.optJSONObject(i);
                                mAdapter.addData(itemData);
                            }
                        });
                    }
                }
            }
        });
    }
    private class DialItemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public DialItemAdapter() {
            super(R.layout.itemview_dial_uselist);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, JSONObject itemData) {
            NetWorkImageView imageView = baseViewHolder.getView(R.id.dial1_imageview);
            baseViewHolder.setText(R.id.dial1_textview, itemData.optString("name"));
            ImageView dial1_flagview = baseViewHolder.getView(R.id.dial1_flagview);
            RoundLayout round1View = baseViewHolder.getView(R.id.dial1_roundlayout);
            // resolution has the form "WxH". The height stays at 100dp, and the width becomes
            // 100dp scaled by W/H, multiplying before dividing to keep integer precision. Example:
            // 300 px with "360x400" gives 300*360/400 = 270 px. A missing or malformed value, or a
            // height of 0 (which throws an ArithmeticException), keeps a 100dp square.
            String resolution = itemData.optString("resolution");
            int width = SizeUtils.dp2px(100);
            int height = SizeUtils.dp2px(100);
            try {
                String[] sss = resolution.split("x");
                width = width * Integer.parseInt(sss[0]) / Integer.parseInt(sss[1]);
            } catch (Exception e){}
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) round1View.getLayoutParams();
            params.width = width;
            params.height = height;
            round1View.setLayoutParams(params);

            String imageUrlColor = "";
            // The selected face shows the flag and a yellow frame, and its image gets an opaque
            // color string. Other faces get a transparent frame and a color string with a zero
            // alpha byte. Both branches set every property because view holders are recycled.
            if (curSelectID.equals(itemData.optString("sortPage"))) {
                dial1_flagview.setVisibility(View.VISIBLE);
                round1View.setBackgroundColor(mContext.getColor(R.color.v2_qcy_yellow));
                imageUrlColor = "#ffffad00";
            } else {
                dial1_flagview.setVisibility(View.GONE);
                round1View.setBackgroundColor(0x00000000);
                imageUrlColor = "#00ffad00";
            }
            // A 50dp radius is half the 100dp height, so the frame becomes round. Otherwise 20dp
            // rounded corners are used, and the frame and the image always share the same radius.
            if (lcdType == 1) {
                round1View.setRadius(SizeUtils.dp2px(50));
                imageView.setImageUrl(itemData.optString("preview"), SizeUtils.dp2px(50), imageUrlColor);
            } else {
                imageView.setImageUrl(itemData.optString("preview"), SizeUtils.dp2px(20), imageUrlColor);
                round1View.setRadius(SizeUtils.dp2px(20));
            }
        }
    }
}
