/*
 * Bottom popup that lists music titles and highlights the entry whose id equals curPlayMusicId,
 * starting from the value given to the constructor. A row tap reports the entry to the listener
 * and moves the highlight there, and the popup stays open so the user can switch repeatedly. No
 * audio is played here, so the listener is where a selection takes effect.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.res.MusicInfoFileVO;
import com.renmeza.earphonesetup.view.BalanceAnimationView2;

import java.util.List;

public class DialogWhiteMusicList extends BottomPopupView {

    private RecyclerView contentRecyclerView;
    private List<MusicInfoFileVO> itemBeans;
    private ItemAdapter itemAdapter = new ItemAdapter();
    public interface OnItemSelectListener {
        void onItemSelect(MusicInfoFileVO id);
    }
    private OnItemSelectListener listener;
    /**
     * Id of the highlighted row; it is compared with each item's id on every bind, and an id
     * matching no item leaves every row plain.
     */
    private int curPlayMusicId;

    public DialogWhiteMusicList(Context context, List<MusicInfoFileVO> itemBeans, int curPlayMusicId, OnItemSelectListener listener) {
        super(context);
        this.itemBeans = itemBeans;
        this.listener = listener;
        this.curPlayMusicId = curPlayMusicId;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_music_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentRecyclerView = findViewById(R.id.content_recyclerview);
        contentRecyclerView.setAdapter(itemAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (itemBeans != null)
            itemAdapter.setList(itemBeans);
        itemAdapter.addChildClickViewIds(R.id.play_status_imageview);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // The listener runs before the highlight moves, and the popup is not
                    // dismissed.
                    listener.onItemSelect(itemAdapter.getItem(position));
                }
                curPlayMusicId = itemAdapter.getItem(position).getId();
                // Redrawing the whole list clears the old highlight as well as drawing the new
                // one.
                itemAdapter.notifyDataSetChanged();
            }
        });
    }
    private class ItemAdapter extends BaseQuickAdapter<MusicInfoFileVO, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.item_whitemusic_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MusicInfoFileVO musicInfoFileVO) {
            baseViewHolder.setText(R.id.music_name_textview, musicInfoFileVO.getName());
            BalanceAnimationView2 balance_view = baseViewHolder.getView(R.id.play_balance_view);
            // The playing row gets yellow text and the animation view, and the other rows are
            // reset to the normal color with the animation hidden. Both branches are needed
            // because view holders are recycled.
            if (curPlayMusicId == musicInfoFileVO.getId()) {
                baseViewHolder.setTextColorRes(R.id.music_name_textview, R.color.v2_qcy_yellow);
                balance_view.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.setTextColorRes(R.id.music_name_textview, R.color.colorText1);
                balance_view.setVisibility(View.GONE);
            }
        }
    }
}
