/*
 * Shows a three-column grid of sport types received in the "sportTypeList" intent extra and hands
 * the chosen one back to the caller. onCreate reads the extra before initView, so the adapter
 * receives the list, and then initListener wires the close button and item taps. A tap writes the
 * position as "sportTypeIndex" and the numeric type as "sportMode" into the launching intent, sets
 * RESULT_OK and finishes. Closing finishes without setting a result, so the caller sees the
 * default RESULT_CANCELED.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityAllSportBinding;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.AllSportAdapter;
import com.renmeza.earphonesetup.v3ui.bean.SportType;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;

import java.util.ArrayList;

public class AllSportActivity extends BaseActivity {

    private ActivityAllSportBinding mBinding;
    private AllSportAdapter mAdapter;
    private ArrayList<SportType> mSportTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sport);
        mBinding = ActivityAllSportBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Pads the content by the status-bar and navigation-bar heights so the grid clears them.
        // The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.contentLayout, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, insets.top, 0, insets.bottom);
            return windowInsets;
        });

        // Is null when the extra is absent. initView then skips setList, and the check below runs
        // initData for both a null and an empty list.
        mSportTypeList = (ArrayList<SportType>) getIntent().getSerializableExtra("sportTypeList");
        initView();
        initListener();

        if (null == mSportTypeList || mSportTypeList.size() == 0) {
            initData();
        }
    }

    private void initView() {
        mBinding.sportRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AllSportAdapter();
        // Six dp of spacing on each side of every cell.
        int w = DimenUtil.dp2px(this, 6);
        int h = DimenUtil.dp2px(this, 6);
        BaseDecoration decoration = new BaseDecoration(w, h, w, h);
        mBinding.sportRv.addItemDecoration(decoration);
        mBinding.sportRv.setAdapter(mAdapter);

        if (null != mSportTypeList) {
            mAdapter.setList(mSportTypeList);
        }
    }

    private void initListener() {
        mBinding.closeIv.setOnClickListener(v -> finish());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps whose position is outside the list, including any tap when the list is
            // null.
            if (null != mSportTypeList && mSportTypeList.size() > position) {
                SportType sportType = mSportTypeList.get(position);
                // Reuses the incoming intent, so its original extras go back to the caller along
                // with the two new ones.
                Intent intent = getIntent();
                intent.putExtra("sportTypeIndex", position);
                // getType must be a decimal integer string. For example, "5" gives sportMode 5,
                // and parseInt throws for anything else.
                intent.putExtra("sportMode", Integer.parseInt(sportType.getType()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {

    }
}
