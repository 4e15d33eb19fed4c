/*
 * Lists voice packs from a JSONArray, each row showing a name, a description, a picture, a use
 * button and a listen icon. A row counts as in use when its "promptSign" matches the current
 * language of the device from EarphoneListManager. That device is read when data is set, and read
 * again at bind time if it was missing. curPlayVoice marks the one row whose listen icon shows
 * pause. Taps go to two optional listeners: a tap on the whole row goes to OnItemClickListener,
 * and taps on the use button and the picture go to OnItemChildClickListener.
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
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.EffectViewHolder> {
    private JSONArray jsonArray;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * -1 means nothing is playing, so every shown listen icon is the play image.
     */
    private int curPlayVoice = -1;
    private Devicebind curEarhone;

    public JSONObject getItemJson(int pos) {
        JSONObject jsonObject = null;
        if (jsonArray == null) {
            jsonObject = null;
        } else {
            jsonObject = jsonArray.optJSONObject(pos);
        }

        return jsonObject;
    }

    public int getCurPlayVoice() {
        return curPlayVoice;
    }

    public void setCurPlayVoice(int curPlayVoice) {
        this.curPlayVoice = curPlayVoice;
        notifyDataSetChanged();
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        // The device is fetched only here and, while still null, at bind time. A different current
        // device therefore shows only after the next setJsonArray.
        curEarhone = EarphoneListManager.getInstance().getCurDevice();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemClickListener) {
        this.onItemChildClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voicetype, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        try {
            JSONObject itemObject = jsonArray.getJSONObject(position);
            // getString throws when "name" is missing. The catch then skips the rest of the
            // binding for that row.
            holder.eqName.setText(itemObject.getString("name"));

            holder.descTextview.setText(itemObject.optString("desc"));

            // "imageList" is preferred. It falls back to "image" when empty or the text "null",
            // which optString gives for a JSON null.
            String imgString = itemObject.optString("imageList");
            if (imgString == null  || imgString.isEmpty() || imgString.equalsIgnoreCase("null")) {
                imgString = itemObject.optString("image");
            }
            holder.itemImage.setImageURI(imgString);

            String languageString = itemObject.optString("promptSign");
            if (curEarhone == null) {
                curEarhone = EarphoneListManager.getInstance().getCurDevice();
            }

            // With no current device at all, the button keeps the text and enabled state from the
            // layout or the holder's earlier binding.
            if (curEarhone != null) {
                // An empty promptSign always counts as not in use. Otherwise a case-insensitive
                // match with the device language, e.g. "en" against "EN", disables the button and
                // shows the using label.
                if (languageString == null || languageString.isEmpty() || !languageString.equalsIgnoreCase(curEarhone.getCurLanuage())) {
                    holder.usingBtn.setEnabled(true);
                    holder.usingBtn.setText(context.getString(R.string.use));
                } else {
                    holder.usingBtn.setEnabled(false);
                    holder.usingBtn.setText(context.getString(R.string.using));
                }
            }

            String auditionUrl = itemObject.optString("auditionUrl");
            // Rows without an audition URL get no listen icon at all, even when curPlayVoice
            // points at them.
            if (auditionUrl == null || auditionUrl.isEmpty()) {
                holder.testImageView.setVisibility(View.GONE);
            } else {
                holder.testImageView.setVisibility(View.VISIBLE);
                if (curPlayVoice == position) {
                    holder.testImageView.setImageResource(R.mipmap.v2ic_voice_testpause);
                } else {
                    holder.testImageView.setImageResource(R.mipmap.v2ic_voice_testplay);
                }
            }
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

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView itemImage;
        private TextView eqName;
        private TextView descTextview;
        private TextView usingBtn;
        private ImageView testImageView;

        public EffectViewHolder(View itemView) {
            super(itemView);

            itemImage = (SimpleDraweeView) itemView.findViewById(R.id.item_img);
            eqName = (TextView) itemView.findViewById(R.id.item_title);
            descTextview = (TextView) itemView.findViewById(R.id.item_subtitle);
            usingBtn = (TextView) itemView.findViewById(R.id.item_use_state);
            testImageView = (ImageView) itemView.findViewById(R.id.test_textview);

            // getLayoutPosition is read at tap time, so the index matches the row's current place
            // in the list, not its place when created.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getLayoutPosition());
                }
            });

            usingBtn.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(getLayoutPosition());
                }
            });

            // Listening is started from the picture, since that is the view wired to
            // onItemTestVoiceClick.
            itemImage.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemTestVoiceClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    public interface OnItemChildClickListener {
        public void onItemChildClick(int pos);
        public void onItemTestVoiceClick(int pos);
    }
}
