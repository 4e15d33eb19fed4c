/*
 * Lists themes from a JSONArray of objects, each row showing a name, a picture, a remark and two
 * markers. Two separate states drive the markers. curSelect is a row position that gets the check
 * mark and moves when a row is tapped. curUseIds is a theme id, matched against each object's
 * "id", that gets the in-use flag. For entries with defType 1, "image" holds several
 * comma-separated URLs, and the one matching the requested earphone name is chosen. Every setter
 * of shown state calls notifyDataSetChanged, so all rows rebind.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private JSONArray jsonArray;
    private Context context;
    private OnItemListener onItemClickListener;
    private int curSelect = 0;
    private int curUseIds = -1;
    private String requestEarphoenName;

    /**
     * Returns null both when no array is set and when pos is out of range, because optJSONObject
     * returns null there.
     */
    public JSONObject getItemJson(int pos) {
        JSONObject jsonObject = null;
        if (jsonArray == null) {
            jsonObject = null;
        } else {
            jsonObject = jsonArray.optJSONObject(pos);
        }

        return jsonObject;
    }

    public String getRequestEarphoenName() {
        return requestEarphoenName;
    }

    public void setRequestEarphoenName(String requestEarphoenName) {
        this.requestEarphoenName = requestEarphoenName;
    }

    public int getCurUseIds() {
        return curUseIds;
    }

    public void setCurUseIds(int ids) {
        this.curUseIds = ids;
        notifyDataSetChanged();
    }

    public JSONObject getCurSelect() {
        return jsonArray.optJSONObject(curSelect);
    }

    public void setCurSelect(int curSelect) {
        this.curSelect = curSelect;
        notifyDataSetChanged();
    }

    /**
     * Sets the in-use id and the data together, so the single redraw already shows the right flag.
     */
    public void setJsonArray(int ids, JSONArray jsonArray) {
        this.curUseIds = ids;
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    /**
     * An object without "id" reads as 0 through optInt, so it counts as used only when curUseIds
     * is 0.
     */
    public boolean checkUsed(int pos) {
        JSONObject jsonObject = jsonArray.optJSONObject(pos);
        int id = jsonObject.optInt("id");
        if (id == curUseIds) {
            return true;
        } else {
            return false;
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        try {
            JSONObject itemObject = jsonArray.getJSONObject(position);
            holder.themeName.setText(itemObject.optString("name"));

            String gifString = "";
            String backStr = itemObject.optString("image");
            // The prefix given to replace is removed from the name, the rest is trimmed, and
            // ".gif" is appended. For example, that prefix plus " T5" gives "T5.gif", and for
            // "x/t4.gif,y/T5.gif" the second URL is taken because the test ignores case.
            if (itemObject.optInt("defType") == 1) {
                String urlsString[] = backStr.split(",");
                for (String urlString:urlsString) {
                    String xx = requestEarphoenName.replace("QCY", "");
                    xx = xx.trim();
                    xx += ".gif";
                    if (urlString != null && urlString.toLowerCase().contains(xx.toLowerCase())) {
                        gifString = urlString;
                        break;
                    }
                }
                if (gifString.isEmpty()) {
                    // 没找到，就默认获取第一个
                    if (urlsString.length > 0 ) {
                        gifString = urlsString[0];
                    }
                }
                backStr = gifString;
            }
            // An empty "image" field, which split returns as a single empty string, ends up here
            // and gets the bundled default picture.
            if (backStr.isEmpty()) {
                holder.themeImage.setImageURI("asset:///image/bg_default_theme.png");
            } else {
                holder.themeImage.setImageURI(backStr);
            }

            // The in-use flag compares ids while the check mark compares positions, so the two can
            // mark different rows at once.
            if (itemObject.optInt("id") == curUseIds) {
                holder.themeSelectView.setVisibility(View.VISIBLE);
            } else {
                holder.themeSelectView.setVisibility(View.GONE);
            }

            if (position == curSelect) {
                holder.themeCheckView.setVisibility(View.VISIBLE);
            } else {
                holder.themeCheckView.setVisibility(View.GONE);
            }

            holder.themeUse.setText(itemObject.optString("remark"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        if (jsonArray == null) {
            return 0;
        } else {
            return jsonArray.length();
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView themeImage;
        private TextView themeName;
        private TextView themeUse;
        private ImageView themeCheckView;
        private ImageView themeSelectView;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            themeImage = (SimpleDraweeView) itemView.findViewById(R.id.theme_img);
            themeName = (TextView) itemView.findViewById(R.id.theme_name);
            themeUse = (TextView) itemView.findViewById(R.id.theme_usenumber);
            themeCheckView = (ImageView) itemView.findViewById(R.id.theme_checkimg);
            themeSelectView = (ImageView) itemView.findViewById(R.id.useflag_imgview);

            // The tap updates curSelect and redraws before calling the listener, so the listener
            // already sees getCurSelect pointing at the tapped row. Nothing at all happens when no
            // listener is set, not even the check mark moving.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    curSelect = getLayoutPosition();
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(getLayoutPosition(), jsonArray.optJSONObject(getLayoutPosition()));
                }
            });
        }
    }

    public interface OnItemListener {
        public void onItemClick(int pos, JSONObject jsonObject);
        public void onItemSelected(int pos, JSONObject jsonObject);
    }
}
