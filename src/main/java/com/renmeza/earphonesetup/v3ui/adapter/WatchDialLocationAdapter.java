/*
 * Shows a list of JSON entries as either section-title rows or dial tiles with a preview image and
 * name, and adds an edit mode in which tapping a tile toggles it in a selection list. setJsonArray
 * and setEdit both clear the selection and redraw. selectAll and disselectAll only act while edit
 * mode is on. A click in edit mode updates the selection and reports through onSelectChange
 * whether all, none or some entries are selected. Outside edit mode it reports onItemClick
 * instead. The Context captured when a holder is created is the one Glide uses during binding.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchDialLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries in display order; each one's "viewType" picks the row kind, and its "name",
     * "preview" and "type" fill the row. Null means an empty list.
     */
    private JSONArray jsonArray;
    private Context context;
    /**
     * When true, dial tiles show a selection mark, and clicks toggle selection instead of
     * reporting an item click.
     */
    private boolean edit;
    /**
     * Entries selected in edit mode; it holds the objects read from jsonArray and is cleared
     * whenever the data or the edit mode changes.
     */
    private ArrayList<JSONObject> selectList = new ArrayList<>();
    // 声明一个监听器对象
    private OnItemClickListener onItemClickListener;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        selectList.clear();
        notifyDataSetChanged();
    }

    public JSONArray getJsonArray() {
        return this.jsonArray;
    }

    public boolean isEdit() {
        return edit;
    }

    public ArrayList<JSONObject> getSelectList() {
        return selectList;
    }

    /**
     * Selects every entry, title rows included, then redraws; nothing happens outside edit mode.
     * No onSelectChange callback is made here, so the caller updates its own all/none state.
     */
    public void selectAll() {
        if (edit) {
            selectList.clear();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    selectList.add(jsonArray.optJSONObject(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void disselectAll() {
        if (edit) {
            selectList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Switching mode in either direction drops the selection, so each edit session starts empty.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        selectList.clear();
        notifyDataSetChanged();
    }

    // 点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, JSONObject object);

        /**
         * selectAll is true when every entry is selected and unSelectAll when none is; both false
         * means a partial selection.
         */
        void onSelectChange(boolean selectAll, boolean unSelectAll);
    }

    // 初始化监听接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide in onBindViewHolder, so binding relies on a holder having been created
        // first.
        context = parent.getContext();
        // viewType 1 is a section title; any other value becomes a dial tile.
        if (viewType == 1){
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial_section_title, parent, false));
        }else {
            return new DialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial_location, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (jsonArray != null) {
            JSONObject object = jsonArray.optJSONObject(position);
            if (object != null) {
                // 其于ViewHolder实例中的控件绑定数据
                if (holder instanceof DialViewHolder){
                    DialViewHolder dialHolder = (DialViewHolder) holder;
                    Glide.with(context).load(object.optString("preview")).apply(new RequestOptions()
                            .transforms(new CenterInside(), new RoundedCorners(20))).into(dialHolder.itemImage);
                    // A missing "type" reads as 0 and so centres the name too; any other value
                    // aligns it to the start.
                    int showType = object.optInt("type");
                    if (showType == 0) {//居中
                        dialHolder.itemText.setGravity(Gravity.CENTER);
                    } else {//居左
                        dialHolder.itemText.setGravity(Gravity.START);
                    }
                    dialHolder.itemText.setText(object.optString("name"));
                    if (edit) {
                        dialHolder.editFlagImageView.setVisibility(View.VISIBLE);
                        // The mark reflects membership in selectList; a click refreshes only this
                        // row through notifyItemChanged.
                        if (selectList.contains(object)) {
                            dialHolder.editFlagImageView.setImageResource(R.mipmap.watch_item_selected);
                        } else {
                            dialHolder.editFlagImageView.setImageResource(R.mipmap.watch_item_unselect);
                        }
                    } else {
                        dialHolder.editFlagImageView.setVisibility(View.GONE);
                    }
                }else if (holder instanceof TitleViewHolder){
                    TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
                    titleViewHolder.itemText.setText(object.optString("name"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray == null ? 0 : jsonArray.length();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing "viewType" key gives 0, which onCreateViewHolder treats as a dial tile.
        return jsonArray.optJSONObject(position).optInt("viewType");
    }

    public class DialViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private TextView itemText;
        private ImageView editFlagImageView;

        public DialViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.item_imageview);
            itemText = (TextView) itemView.findViewById(R.id.item_textview);
            editFlagImageView = itemView.findViewById(R.id.select_flagview);
            // The position is read at click time, so the entry looked up matches the row as it is
            // currently laid out.
            itemView.setOnClickListener(view -> {
                JSONObject object = jsonArray.optJSONObject(getLayoutPosition());
                if (edit){
                    if (selectList.contains(object)){
                        selectList.remove(object);
                    }else {
                        selectList.add(object);
                    }
                    if (onItemClickListener != null) {
                        // Reports the state after the toggle: with 5 entries, 0 selected gives
                        // (false, true), 5 gives (true, false), and 3 gives (false, false). The
                        // total is the whole array length, title entries included.
                        if (selectList.size() == 0){
                            onItemClickListener.onSelectChange(false, true);
                        }else if (selectList.size() == jsonArray.length()){
                            onItemClickListener.onSelectChange(true, false);
                        }else {
                            onItemClickListener.onSelectChange(false, false);
                        }
                    }
                    notifyItemChanged(getLayoutPosition());
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getLayoutPosition(), object);
                    }
                }
            });
        }
    }
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView itemText;
        public TitleViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
