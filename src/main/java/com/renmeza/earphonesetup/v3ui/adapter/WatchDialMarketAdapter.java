/*
 * Displays a dial market list of three row kinds, chosen by each entry's "viewType": title rows, a
 * custom-dial card and dial tiles. Binding hands the entry to the holder's setItemObject, which
 * the title and dial holders override to fill their views. Each of the three holder kinds forwards
 * its clicks to onItemClick with the row's layout position and entry. The custom-dial card picks
 * its artwork when the holder is created, using the screen type reported by QCYWatchManager.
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
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchDialMarketAdapter extends RecyclerView.Adapter<WatchDialMarketAdapter.BaseDialViewHolder> {
    /**
     * Market entries; each entry's "viewType" picks the holder, and the rest of its keys are read
     * by that holder's setItemObject.
     */
    private JSONArray jsonArray;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    // 点击事件回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, JSONObject object);

        /**
         * This adapter never calls onSelectChange; only onItemClick is used.
         */
        void onSelectChange(boolean selectAll, boolean unSelectAll);
    }

    // 初始化监听接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseDialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for the Glide calls in DialViewHolder.setItemObject.
        context = parent.getContext();
        // viewType 1 is a title row and 2 the custom-dial card; any other value, including a
        // missing key read as 0, gives a dial tile.
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial_title, parent, false));
        } else if (viewType == 2) {
            return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial_custom, parent, false));
        } else {
            return new DialViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watchdial_location, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseDialViewHolder holder, int position) {
        if (jsonArray != null) {
            JSONObject object = jsonArray.optJSONObject(position);
            if (object != null) {
                // CustomViewHolder keeps the base setItemObject, which only stores the entry, so
                // its view content does not depend on the entry.
                holder.setItemObject(object);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return jsonArray.optJSONObject(position).optInt("viewType");
    }

    @Override
    public int getItemCount() {
        return jsonArray == null ? 0 : jsonArray.length();
    }

    /**
     * Common base, so onBindViewHolder can hand any row its entry without knowing the row kind.
     */
    public class BaseDialViewHolder extends RecyclerView.ViewHolder {
        private JSONObject itemObject;

        public BaseDialViewHolder(View itemView) {
            super(itemView);
        }

        public void setItemObject(JSONObject itemObject) {
            this.itemObject = itemObject;
        }
    }

    public class DialViewHolder extends BaseDialViewHolder {
        private ImageView itemImage;
        private TextView itemText;

        public DialViewHolder(View itemView) {
            super(itemView);
            itemImage = (ImageView) itemView.findViewById(R.id.item_imageview);
            itemText = (TextView) itemView.findViewById(R.id.item_textview);
            itemView.setOnClickListener(view -> {
                JSONObject object = jsonArray.optJSONObject(getLayoutPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), object);
                }
            });
        }

        @Override
        public void setItemObject(JSONObject object) {
            String testUrl = object.optString("preview");
            // Only an exact lower-case or upper-case ".gif" suffix uses asGif, so the animation
            // plays; a URL such as "a.Gif" goes through the still-image load.
            if (testUrl.endsWith(".gif") || testUrl.endsWith(".GIF")) {
                Glide.with(context).asGif().load(testUrl).apply(new RequestOptions()
                        .transforms(new CenterInside(), new RoundedCorners(9))).into(itemImage);
            } else {
                Glide.with(context).load(testUrl).apply(new RequestOptions()
                        .transforms(new CenterInside(), new RoundedCorners(9))).into(itemImage);
            }
            // A missing "type" reads as 0 and centres the name; any other value aligns it to the
            // start.
            int showType = object.optInt("type");
            if (showType == 0) {//居中
                itemText.setGravity(Gravity.CENTER);
            } else {//居左
                itemText.setGravity(Gravity.START);
            }
            itemText.setText(object.optString("name"));
        }
    }

    public class TitleViewHolder extends BaseDialViewHolder {
        private TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.name_tv);
            // Title rows are clickable too and report the same onItemClick as dial tiles.
            itemView.setOnClickListener(view -> {
                JSONObject object = jsonArray.optJSONObject(getLayoutPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), object);
                }
            });
        }

        @Override
        public void setItemObject(JSONObject object) {
            super.setItemObject(object);
            titleTextView.setText(object.optString("name"));
        }
    }

    public class CustomViewHolder extends BaseDialViewHolder {
        ImageView watchImgView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            watchImgView = itemView.findViewById(R.id.customwatch_imageview);
            // The artwork is chosen once, when the holder is created: an LCD full type of 1 gives
            // the circular image, and any other value gives the default one.
            if (QCYWatchManager.getInstance().getLcdFullType() == 1) {
                watchImgView.setImageResource(R.mipmap.watch_pic_customdial_circle);
            } else {
                watchImgView.setImageResource(R.mipmap.watch_pic_customdial);
            }
            itemView.setOnClickListener(view -> {
                JSONObject object = jsonArray.optJSONObject(getLayoutPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition(), object);
                }
            });
        }
    }
}
