package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActDialOnlineListBinding;
import com.renmeza.earphonesetup.v3ui.adapter.WatchDialAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.view.GridItemDecoration;
import com.renmeza.manager.ToastManager;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All the watch faces of one market category ("styleType", titled "title"), three a row, fetched from the server a
 * page of 21 at a time as the list is scrolled to its end. A face opens its details, with the category's faces
 * loaded so far to browse.
 */
public class DialOnLineListActivity extends BaseTitleActivity {

    private final JSONArray faces = new JSONArray();
    private WatchDialAdapter dialAdapter;
    private int dialType;
    private int styleType;
    private int pageNum;
    private boolean loading;
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActDialOnlineListBinding binding = ActDialOnlineListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.addView(LayoutInflater.from(this).inflate(R.layout.layout_title, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (48 * getResources().getDisplayMetrics().density)));
        initTitleLayout(getIntent().getStringExtra("title"));
        dialType = getIntent().getIntExtra("dialType", 0);
        styleType = getIntent().getIntExtra("styleType", 0);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(17, 3));
        dialAdapter = new WatchDialAdapter();
        dialAdapter.setJsonArray(faces);
        recyclerView.setAdapter(dialAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        dialAdapter.setOnItemClickListener((position, itemJson) -> {
            Intent intent = new Intent(mContext, DialInfoActivity.class);
            intent.putExtra("itemJson", itemJson.toString());
            intent.putExtra("faceItems", faces.toString());
            startActivity(intent);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /** Fetches the next page of faces, unless one is on its way or the last one came. */
    private void loadPage() {
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();
        if (watch == null || loading || lastPage) {
            return;
        }
        loading = true;
        WatchHttpAPI.requestDialListWithStyle(watch.getModelId(), styleType, pageNum + 1, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String errorMsg) {
                runOnUiThread(() -> {
                    loading = false;
                    ToastManager.show(mContext, errorMsg);
                });
            }

            @Override
            public void onResponse(Call call, JSONObject resultJson) {
                Object data = resultJson.opt("data");
                JSONArray page = data instanceof JSONArray ? (JSONArray) data
                        : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("list") : null;
                runOnUiThread(() -> {
                    loading = false;
                    pageNum++;
                    int count = page == null ? 0 : page.length();
                    lastPage = count < 21;
                    for (int i = 0; i < count; i++) {
                        JSONObject face = page.optJSONObject(i);
                        try {
                            face.put("parentType", dialType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        faces.put(face);
                    }
                    dialAdapter.setJsonArray(faces);
                });
            }
        });
    }
}
