/*
 * Shows a vertical list of steps in a ListView-style BaseAdapter, each with a time, a title, an
 * HTML description and connecting lines above and below. The single curSelect position is drawn in
 * the dark text colors with black icons, and every other row in gray; callers move it with
 * setCurSelect. Tapping a row's title or description reports its position to the optional
 * ItemClickListener. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoStepItemAdapter extends BaseAdapter {
    private ItemClickListener listener;
    JSONArray mData;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int curSelect = -1;
    private LayoutInflater mInflater;
    private Context mContext;

    public VideoStepItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public int getCurSelect() {
        return curSelect;
    }

    public void setCurSelect(int curSelect) {
        this.curSelect = curSelect;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public JSONArray getArrayData() {
        return mData;
    }

    public void setArrayData(JSONArray mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (mData == null) {
            return null;
        } else {
            try {
                return mData.getJSONObject(position);
            } catch (JSONException e) {
                return null;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views looked up once. Recycled rows read the same
        // holder back from the tag and skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_video_sub, null);

            holder.topLine = convertView.findViewById(R.id.line_top);
            holder.bottomLine = convertView.findViewById(R.id.line_bottom);
            holder.describeText = (TextView) convertView.findViewById(R.id.item_describe);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.playIconImg = (ImageView) convertView.findViewById(R.id.play_icon);
            holder.stepIcon = (ImageView) convertView.findViewById(R.id.item_step_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObject = mData.getJSONObject(position);

            // 首项隐藏上方连线，末项隐藏下方连线
            if (position == 0) {
                holder.topLine.setVisibility(View.INVISIBLE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
            }
            // With three steps, row 0 hides only its top line, row 2 only its bottom line, and row
            // 1 shows both, so the lines join into one chain. A single step hides both lines.
            if (position == mData.length() - 1) {
                holder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

            holder.timeText.setText(jsonObject.optString("time"));
            holder.titleText.setText(jsonObject.optString("title"));
            String content = jsonObject.optString("content");
            // optString turns a JSON null into the text "null", which would otherwise be shown
            // literally in the description.
            if (content.equals("null")) {
                content = "";
            }
            holder.describeText.setText(Html.fromHtml(content));

            // Both branches set all five colors and icons, so a recycled view never keeps the look
            // of its earlier row.
            if (curSelect == position) {
                holder.titleText.setTextColor(mContext.getColor(R.color.colorText1));
                holder.describeText.setTextColor(mContext.getColor(R.color.colorText2));
                holder.playIconImg.setImageResource(R.mipmap.play_black);
                holder.stepIcon.setImageResource(R.mipmap.circle_black);
                holder.timeText.setTextColor(mContext.getColor(R.color.colorText1));
            } else {
                holder.titleText.setTextColor(mContext.getColor(R.color.color_999999));
                holder.describeText.setTextColor(mContext.getColor(R.color.color_999999));
                holder.playIconImg.setImageResource(R.mipmap.play_gray);
                holder.stepIcon.setImageResource(R.mipmap.circle_gray);
                holder.timeText.setTextColor(mContext.getColor(R.color.color_999999));
            }

            // Listeners are set again on every bind, so a recycled view reports its current
            // position, not the one it first had.
            holder.titleText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            holder.describeText.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder {
        private View bottomLine;
        private TextView describeText;
        private ImageView playIconImg;
        private ImageView stepIcon;
        private TextView timeText;
        private TextView titleText;
        private View topLine;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
