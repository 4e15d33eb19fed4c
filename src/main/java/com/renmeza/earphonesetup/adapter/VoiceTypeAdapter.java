/*
 * Lists voice prompts from a JSONArray in a ListView-style adapter. Each row shows the entry's
 * "prompt" as its title, "msg" as its text and "bgUrl" as its picture, plus a state label. Two
 * positions drive the look, each starting at -1, which means none. curSelect gets the alternate
 * label on a transparent background, and curPlayVoice gets a pause icon. Only taps on the
 * play/pause icon are reported, with the row position, to the optional ItemClickListener. Row
 * views are reused through a ViewHolder in the tag.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater; //得到一个LayoutInfalter对象用来导入布局
    private Context mContext;
    JSONArray mData;
    private ItemClickListener listener;
    private int curSelect = -1;
    /**
     * Separate from curSelect, so one row can be playing while another is selected.
     */
    private int curPlayVoice = -1;

    public VoiceTypeAdapter(Context context) {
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

    public int getCurPlayVoice() {
        return curPlayVoice;
    }

    public void setCurPlayVoice(int curPlayVoice) {
        this.curPlayVoice = curPlayVoice;
        notifyDataSetChanged();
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
        // Returns null instead of throwing when there is no data or the position holds no object.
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
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views looked up once. Recycled rows read them back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_voicetype, null);

            holder.itemBgView = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            holder.describeText = (TextView)convertView.findViewById(R.id.item_subtitle);
            holder.titleText = (TextView)convertView.findViewById(R.id.item_title);
            holder.useStateText = (TextView)convertView.findViewById(R.id.item_use_state);
            holder.testTextView = (ImageView)convertView.findViewById(R.id.test_textview);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        try {
            JSONObject jsonObject = mData.getJSONObject(position);
            // optString returns "" for missing keys, so absent fields show as empty text instead
            // of failing the bind.
            String msg = jsonObject.optString("msg");
            String promptAudio = jsonObject.optString("promptAudio");
            String bgUrl = jsonObject.optString("bgUrl");
            String name = jsonObject.optString("prompt");

            holder.titleText.setText(name);
            holder.describeText.setText(msg);
            // Both branches set text, background and color, so a recycled view never keeps the
            // other state's look.
            if (curSelect == position) {
                holder.useStateText.setText(R.string.check_un_use);
                // 全透明的白色
                holder.useStateText.setBackgroundColor(0x00FFFFFF);
                holder.useStateText.setTextColor(mContext.getColor(R.color.colorText3));

            } else {
                holder.useStateText.setText(R.string.check_use);
                holder.useStateText.setBackgroundResource(R.drawable.bg_eq_use);
                holder.useStateText.setTextColor(mContext.getColor(R.color.colorAccent));

            }

            // The playing row's icon stays visible even with a blank promptAudio. Other rows show
            // the play icon only when promptAudio has non-space text, e.g. "  " hides it.
            if (curPlayVoice == position) {
                holder.testTextView.setVisibility(View.VISIBLE);
                holder.testTextView.setImageResource(R.mipmap.icon_voice_pause);
            } else {
                if (promptAudio.trim().length() == 0) {
                    holder.testTextView.setVisibility(View.GONE);
                } else {
                    holder.testTextView.setVisibility(View.VISIBLE);
                }
                holder.testTextView.setImageResource(R.mipmap.icon_voice_play);
            }

            holder.itemBgView.setImageURI(bgUrl);

            // The listener is set again on each bind, so the captured position is the row's
            // current one.
            holder.testTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class ViewHolder {
        private SimpleDraweeView itemBgView;
        private TextView describeText;
        private TextView titleText;
        private ImageView testTextView;
        private TextView useStateText;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
