/*
 * Shows a bottom popup listing how the current earphone's keys are set up for local music
 * playback. The constructor reads the key-function map from the current device's status, groups
 * key ids above 80 by their function code into slash-separated names, and builds seven text rows
 * from localized titles. onCreate then hands those rows to ItemAdapter, which splits each one on
 * '|' into a name and a value. Without a current device or a key-function map, the list stays
 * empty.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EarphoneStatusBean;
import com.renmeza.earphonesetup.view.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogLocalMusicGuidSelect extends BottomPopupView {

    private RecyclerView contentRecyclerView;
    private ImageView closeImageView;
    private ItemAdapter itemAdapter = new ItemAdapter();
    private List<String> itemBeans = new ArrayList<>();

    int curIndex;

    public DialogLocalMusicGuidSelect(Context context) {
        super(context);
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if(devicebind!=null){
            EarphoneStatusBean earphoneStatusBean = QCYConnectManager.getInstance(context).getEarphoneStatus(devicebind.getBleMac());
            if(earphoneStatusBean!=null && earphoneStatusBean.getKeyFunMap()!=null){
                HashMap<String,Integer> keyFunMap = earphoneStatusBean.getKeyFunMap();
                String name1 = "";
                String name2 = "";
                String name3 = "";
                String name5 = "";
                String name6 = "";
                String title1 = context.getString(R.string.txt_localmusic_info1);

                String title2 = context.getString(R.string.txt_localmusic_info2);
                String title3 = context.getString(R.string.txt_localmusic_info3);
                String title4 = context.getString(R.string.txt_localmusic_info4);
                String title5 = context.getString(R.string.txt_localmusic_info5);
                String title6 = context.getString(R.string.txt_localmusic_info6);
                String title7 = context.getString(R.string.txt_localmusic_info7);

                // Keys must be numeric strings; Integer.parseInt throws NumberFormatException on
                // any other key. HashMap gives no iteration order, so the order of the names
                // joined with '/' is not fixed.
                for (String key : keyFunMap.keySet()) {
                    int id = Integer.parseInt(key);
                    // Only ids above 80 take part; getKeyName names ids 81 through 90.
                    if(id>80){
                        // Function codes 1, 2, 3, 5 and 6 each collect names, and any other code,
                        // such as 4, is ignored. Example: {"81":1, "84":1, "82":2} makes name1
                        // keyname1 and keyname4 joined by '/' in map order, and name2 keyname2.
                        if(keyFunMap.get(key) == 1) {
                            // A '/' goes in only before the second and later names, so a single
                            // key gives just its name.
                            if(!TextUtils.isEmpty(name1)) name1 += "/";
                            name1 +=getKeyName(id);
                        }

                        if(keyFunMap.get(key) == 2) {
                            if(!TextUtils.isEmpty(name2)) name2 += "/";
                            name2 +=getKeyName(id);
                        }
                        if(keyFunMap.get(key) == 3) {
                            if(!TextUtils.isEmpty(name3)) name3 += "/";
                            name3 +=getKeyName(id);
                        }
                        if(keyFunMap.get(key) == 5) {
                            if(!TextUtils.isEmpty(name5)) name5 += "/";
                            name5 +=getKeyName(id);
                        }
                        if(keyFunMap.get(key) == 6) {
                            if(!TextUtils.isEmpty(name6)) name6 += "/";
                            name6 +=getKeyName(id);
                        }
                    }
                }
                // An empty group shows '--', so each row still has a value.
                if(TextUtils.isEmpty(name1)) name1 = "--";
                itemBeans.add(title1+name1);
                // The first three rows all report the code-1 keys, each under a different title.
                itemBeans.add(title2+name1);
                itemBeans.add(title3+name1);
                if(TextUtils.isEmpty(name2)) name2 = "--";
                itemBeans.add(title4+name2);
                if(TextUtils.isEmpty(name3)) name3 = "--";
                itemBeans.add(title5+name3);
                if(TextUtils.isEmpty(name5)) name5 = "--";
                itemBeans.add(title6+name5);
                if(TextUtils.isEmpty(name6)) name6 = "--";
                itemBeans.add(title7+name6);
            }
        }
    }

    /**
     * Maps key ids 81 through 90 to localized names; any other id yields an empty string.
     */
    private String getKeyName(int key){
        switch (key){
            case 81:
                return getContext().getString(R.string.txt_localmusic_keyname1);
            case 82:
                return getContext().getString(R.string.txt_localmusic_keyname2);
            case 83:
                return getContext().getString(R.string.txt_localmusic_keyname3);
            case 84:
                return getContext().getString(R.string.txt_localmusic_keyname4);
            case 85:
                return getContext().getString(R.string.txt_localmusic_keyname5);
            case 86:
                return getContext().getString(R.string.txt_localmusic_keyname6);
            case 87:
                return getContext().getString(R.string.txt_localmusic_keyname7);
            case 88:
                return getContext().getString(R.string.txt_localmusic_keyname8);
            case 89:
                return getContext().getString(R.string.txt_localmusic_keyname9);
            case 90:
                return getContext().getString(R.string.txt_localmusic_keyname10);
        }
        return "";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_music_guid_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentRecyclerView = (RecyclerView) findViewById(R.id.content_recyclerview);
        contentRecyclerView.setAdapter(itemAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.addItemDecoration(new LinearSpaceItemDecoration(SizeUtils.dp2px(16)));
        closeImageView = (ImageView) findViewById(R.id.close_imageview);
        closeImageView.setOnClickListener(v -> dismiss());
        initContentData();
    }

    /**
     * This uses the rows built in the constructor, so status changes after construction are not
     * shown.
     */
    private void initContentData() {
        itemAdapter.setList(itemBeans);
    }

    private static class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

        public ItemAdapter() {
            super(R.layout.item_music_guid);
        }

        @Override
        protected void convert(BaseViewHolder holder, String str) {
            // split takes a regex, so the pipe is escaped. A row is filled only when the text
            // yields at least two parts: the first part becomes the name, the second the value,
            // and any further parts are unused.
            String[] titleValue = str.split("\\|");
            if(titleValue.length>=2){
                holder.setText(R.id.name_textview,titleValue[0]);
                holder.setText(R.id.value_textview, titleValue[1]);
            }
        }
    }
}
