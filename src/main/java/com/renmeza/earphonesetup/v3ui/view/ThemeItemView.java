/*
 * A horizontal strip of theme categories for an earphone. updateData copies the given list into
 * the view's own list and passes it to ThemeItemAdapter along with the earphone name. Tapping an
 * item looks up the tapped entry in that list and starts ThemeSelectedActivity. The activity gets
 * a "useTheme" extra built by EarThemeUtils from that entry.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.res.Categorytheme;
import com.renmeza.earphonesetup.v3ui.activity.earphone.ThemeSelectedActivity;
import com.renmeza.earphonesetup.v3ui.adapter.ThemeItemAdapter;
import com.renmeza.utils.EarThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeItemView extends FrameLayout {
    public static final String TAG = "ThemeItemView";
    private RecyclerView mThemeItemRv;
    private ThemeItemAdapter mAdapter;

    /**
     * The click handler reads from this list by adapter position, so it must hold the same items,
     * in the same order, as the list given to the adapter.
     */
    private List<Categorytheme> data = new ArrayList<>();
    private int mFirstIndex = -1;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;

    public ThemeItemView(Context context){
        this(context, null);
    }

    /**
     * The layout is inflated before initView so that theme_recylerview exists when it is looked
     * up.
     */
    public ThemeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.view_theme_item, this);
        this.mContext = context;
        initView();
    }

    public ThemeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    private void initView(){
        mThemeItemRv = findViewById(R.id.theme_recylerview);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,
                false);
        mThemeItemRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ThemeItemAdapter();
        mThemeItemRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // Positions at or past the list size are ignored. Any exception while building
                    // or starting the intent is logged, and nothing opens.
                    if (data != null && data.size() > position) {
                        Intent intent = new Intent(getContext(), ThemeSelectedActivity.class);
                        intent.putExtra("useTheme", EarThemeUtils.getUseTheme(data.get(position)));
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onItemClick--Exception:" + e.toString());
                }
            }
        });
    }

    /**
     * If the list is null the call is ignored and the previous items stay on screen. Otherwise the
     * view's list is cleared and refilled, so later changes to the caller's list do not alter
     * which entry a tap resolves to.
     */
    public void updateData(List<Categorytheme> categorythemes, String earphoneName){
        if ((mAdapter != null) && (categorythemes != null)){
            data.clear();
            data.addAll(categorythemes);
            mAdapter.setEarphoneName(earphoneName);
            mAdapter.setList(data);
        }
    }


}
