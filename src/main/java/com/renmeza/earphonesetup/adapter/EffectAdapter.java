/*
 * Renders a JSONArray of sound-effect entries as cards from item_effect_markets. Each card shows a
 * name, author, user count, like count, tinted icon and avatar. It also has a button whose text,
 * colour, background and enabled state follow the entry's "useornot" flag. setJsonArray swaps the
 * data and refreshes. Row taps and button taps go to two separate optional listeners as layout
 * positions. The Context is captured in onCreateViewHolder and used while binding, which works
 * because RecyclerView creates a holder before it binds one.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private JSONArray jsonArray;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context field is filled from the first parent that creates a holder, and
        // onBindViewHolder reads resources through it.
        context = parent.getContext();
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_effect_markets, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        // getString and getInt throw JSONException on a missing or mistyped key. The catch ends
        // the bind at that point, so views after the failing field keep whatever a recycled holder
        // showed before.
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            holder.eqName.setText(jsonObject.getString("name"));
            holder.userName.setText(jsonObject.getString("userName"));
            // numberOfUsers is read as a string and joined with the "people use" suffix; likeNum
            // below is read as an int and joined the same way.
            holder.eqNumber.setText(jsonObject.getString("numberOfUsers") + context.getResources().getString(R.string.people_use));
            holder.likeNumber.setText(jsonObject.getInt("likeNum") + context.getResources().getString(R.string.like_people));
            // Zero means the effect is not in use, which gives an enabled "use" button with a
            // bordered background. Any other value, for example 1, gives a disabled "using" button
            // in grey on a grey shape.
            if (jsonObject.getInt("useornot") == 0) {
                holder.usingBtn.setEnabled(true);
                holder.usingBtn.setText(context.getResources().getString(R.string.use));
                holder.usingBtn.setTextColor(context.getResources().getColor(R.color.colorText1));
                holder.usingBtn.setBackground(context.getResources().getDrawable(R.drawable.stoke_ddd_16));
            } else {
                holder.usingBtn.setEnabled(false);
                holder.usingBtn.setText(context.getResources().getString(R.string.using));
                holder.usingBtn.setTextColor(context.getResources().getColor(R.color.color_CECECE));
                holder.usingBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_16));
            }
            holder.itemImage.setImageURI(jsonObject.getString("soundEffectIcon"));
            // The icon is tinted with colorText1 through a color filter, so the loaded image takes
            // a single colour.
            holder.itemImage.setColorFilter(context.getResources().getColor(R.color.colorText1));
            holder.avatarImage.setImageURI(jsonObject.getString("avatar"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray == null ? 0 : jsonArray.length();
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView itemImage, avatarImage;
        private TextView userName, eqName, eqNumber, usingBtn, likeNumber;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_img);
            avatarImage = itemView.findViewById(R.id.avatar_image);
            userName = itemView.findViewById(R.id.user_name);
            eqName = itemView.findViewById(R.id.eq_name);
            eqNumber = itemView.findViewById(R.id.eq_number);
            usingBtn = itemView.findViewById(R.id.using_btn);
            likeNumber = itemView.findViewById(R.id.like_number);
            // Both listeners are attached once per holder, and the position is read through
            // getLayoutPosition at click time. Each listener field is null-checked on every tap,
            // so either one may be set or left unset at any point.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(getLayoutPosition());
            });
            usingBtn.setOnClickListener(v -> {
                if (onItemChildClickListener != null)
                    onItemChildClickListener.onItemChildClick(getLayoutPosition());
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(int position);
    }
}
