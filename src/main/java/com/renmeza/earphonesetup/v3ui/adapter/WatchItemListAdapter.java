/*
 * Lists integer option codes and marks the currently chosen one, turning each code into a string
 * resource through DeviceLanguageUtil. The showType fixed at construction decides whether codes
 * are read as languages, units, hour formats or temperature units. A click passes the tapped row's
 * code to the listener, and setCurLanuage then moves the mark by redrawing every row.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.utils.DeviceLanguageUtil;

public class WatchItemListAdapter extends RecyclerView.Adapter<WatchItemListAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Option codes to list; despite the name, they hold languages, units, hour formats or
     * temperature units, depending on showType.
     */
    private Integer[] supportLanguages;
    /**
     * Code of the currently chosen option; the row whose code equals it shows the select mark.
     */
    private int curLanuage;
    private int showType;
    // 声明一个监听器对象
    private OnItemClickListener onItemClickListener;

    /**
     * showType sets how codes become strings: 1 language, 2 unit, 3 hour format, 5 temperature.
     */
    public WatchItemListAdapter(int showType) {
        this.showType = showType;
    }

    public void setAppList(Integer[] supportLanguages) {
        this.supportLanguages = supportLanguages;
        notifyDataSetChanged();
    }

    public int getCurLanuage() {
        return curLanuage;
    }

    public void setCurLanuage(int curLanuage) {
        this.curLanuage = curLanuage;
        notifyDataSetChanged();
    }

    // 点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, int language);
    }

    // 初始化监听接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_itemlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (supportLanguages != null) {
            // 其于ViewHolder实例中的控件绑定数据
            int stringId = 0;
            if (showType == 1){//语言
               stringId = DeviceLanguageUtil.getLanguageStringID(supportLanguages[position]);
            }else if (showType == 2){//单位
                stringId = DeviceLanguageUtil.getUnitStringRes(supportLanguages[position]);
            }else if (showType == 3){//时间
                stringId = DeviceLanguageUtil.getHourTypeStringRes(supportLanguages[position]);
            }else if (showType == 5){//温度
                stringId = DeviceLanguageUtil.getUnitTempResID(supportLanguages[position]);
            }
            holder.itemText.setText(stringId);
            // Comparing an int with an Integer unboxes it, so this compares values: with
            // curLanuage 2, only the row holding 2 shows the mark.
            holder.selectFlagView.setVisibility(curLanuage == supportLanguages[position] ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return supportLanguages == null ? 0 : supportLanguages.length;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView itemText;
        private ImageView selectFlagView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.name_text);
            selectFlagView = (ImageView) itemView.findViewById(R.id.select_flagview);
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // Passes the row's code rather than a string, so the listener can hand it back
                    // to setCurLanuage.
                    onItemClickListener.onItemClick(getLayoutPosition(), supportLanguages[getLayoutPosition()]);
                }
            });
        }
    }

}
