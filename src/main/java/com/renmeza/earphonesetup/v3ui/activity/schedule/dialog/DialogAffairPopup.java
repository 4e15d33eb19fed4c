/*
 * Bottom popup that shows AffairBean rows in a RecyclerView and returns the result through
 * ISelectListener. Its flow matches the sibling popup, but its multi-select bitmask uses a
 * different row-to-bit layout. When mIsCheck is true, taps toggle rows and Save combines the
 * checked rows into a mask and a label. Otherwise taps set selectIndex and Save returns that row's
 * name. The adapter built in initRv also fires an input callback, which closes the popup and
 * returns the selected row with code 1.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.earphonesetup.R;

import java.util.List;

public class DialogAffairPopup extends BottomPopupView {

    private final String mTitle;
    private final List<AffairBean> mDataList;
    private RecyclerView mRvAffair;
    private DialogAffairAdapter affairAdapter;
    private final boolean mIsCheck;//true-选择，false-单选
    private final AffairType affairType;
    private ISelectListener selectListener;
    /**
     * Single-select row index, written by row taps and read by Save and the input callback.
     */
    private int selectIndex;
    private String content;


    public void setSelectListener(ISelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public DialogAffairPopup(@NonNull Context context, String mTitle, List<AffairBean> mDataList, AffairType affairType, boolean mIsCheck, int selectIndex, String content) {
        super(context);
        this.mTitle = mTitle;
        this.mDataList = mDataList;
        this.mIsCheck = mIsCheck;
        this.affairType = affairType;
        this.selectIndex = selectIndex;
        this.content = content;
    }


    /**
     * Without the index argument, selectIndex stays 0 and content null, so single-select Save
     * returns row 0 until another row is tapped.
     */
    public DialogAffairPopup(@NonNull Context context, String mTitle, List<AffairBean> mDataList, AffairType affairType, boolean mIsCheck) {
        super(context);
        this.mTitle = mTitle;
        this.mDataList = mDataList;
        this.mIsCheck = mIsCheck;
        this.affairType = affairType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mTitle);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAffairPopup.this.dismiss();
            }
        });
        // Dismisses first, then builds the result; nothing is reported when no listener is set.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            dismiss();
            if (mIsCheck) {
                int code = 0;
                StringBuilder stringBuilder = new StringBuilder();
                // Rows 0 to 5 set bits 0x02 to 0x40, row 6 sets 0x01, and row 7 resets code to 0
                // while still appending its name. Example: rows 0 to 4 give 0x3E and the weekday
                // label, and rows 0 to 6 give 0x7F and the every-day label. Rows 0 and 6 give 0x03
                // and both names, each followed by a space.
                for (int i = 0; i < affairAdapter.getData().size(); i++) {
                    AffairBean affairBean = affairAdapter.getData().get(i);
                    if (affairBean.isCheck()) {
                        switch (i) {
                            case 0:
                                code = code | 2;
                                break;
                            case 1:
                                code = code | 4;
                                break;
                            case 2:
                                code = code | 8;
                                break;
                            case 3:
                                code = code | 0x10;
                                break;
                            case 4:
                                code = code | 0x20;
                                break;
                            case 5:
                                code = code | 0x40;
                                break;
                            case 6:
                                code = code | 1;
                                break;
                            case 7:
                                code = 0;
                                break;
                        }
                        stringBuilder.append(affairBean.getName()).append(" ");
                    }
                }
                // Index is always 0 here; if no row is checked, code is 0 and the label is an
                // empty string.
                if (selectListener != null) {
                    if (code == 0x7F) {
                        selectListener.onSelectData(getContext().getString(R.string.txt_every_day), code, 0);
                    } else if (code == 0x3E) {
                        selectListener.onSelectData(getContext().getString(R.string.txt_weekday), code, 0);
                    } else {
                        selectListener.onSelectData(stringBuilder.toString(), code, 0);
                    }
                }
            } else {
                if (selectListener != null) {
                    // Reports code 0 and the row at selectIndex.
                    AffairBean affairBean = affairAdapter.getData().get(selectIndex);
                    selectListener.onSelectData(affairBean.getName(), 0, selectIndex);
                }
            }
        });
        mRvAffair = findViewById(R.id.rv_affair);
        initRv(mDataList);
    }

    /**
     * Depends on mRvAffair having been found in onCreate before this call.
     */
    private void initRv(List<AffairBean> dataList) {
        affairAdapter = new DialogAffairAdapter(dataList, affairType, mIsCheck, selectIndex, content);
        mRvAffair.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvAffair.setAdapter(affairAdapter);
        affairAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The last row is exclusive: toggling it unchecks rows 0 to size-2, and toggling
                // any other row unchecks the last row.
                if (mIsCheck) {
                    AffairBean affairBean = (AffairBean) baseQuickAdapter.getData().get(position);
                    affairBean.setCheck(!affairBean.isCheck());
                    if (position == baseQuickAdapter.getData().size() - 1) {
                        for (int i = 0; i <= baseQuickAdapter.getData().size() - 2; i++) {
                            ((AffairBean) baseQuickAdapter.getData().get(i)).setCheck(false);
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ((AffairBean) baseQuickAdapter.getData().get(baseQuickAdapter.getData().size() - 1)).setCheck(false);
                        baseQuickAdapter.notifyItemChanged(baseQuickAdapter.getData().size() - 1);
                    }
                    baseQuickAdapter.notifyItemChanged(position);
                } else {
                    // selectIndex mirrors the adapter's highlighted position so later reports use
                    // the tapped row.
                    affairAdapter.setSelectPosition(position);
                    selectIndex = position;
                }
            }
        });
        // Input callback path: it closes the popup and reports the row at selectIndex with code 1.
        affairAdapter.setInputListener(() -> {
                    dismiss();
            if (selectListener != null) {
                AffairBean affairBean = affairAdapter.getData().get(selectIndex);
                selectListener.onSelectData(affairBean.getName(), 1, selectIndex);
            }
                }
        );
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_affair_popup;
    }

    public enum AffairType {
        WEEK,
        CATEGORY,
        MODE,
        INTERVAL,
    }

    /**
     * Arguments are a label or name, a code (mask, 0 or 1 depending on the path), and a row index.
     */
    public interface ISelectListener {
        void onSelectData(String content, int code, int index);
    }
}
