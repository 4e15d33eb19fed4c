/*
 * Lists EQ presets and marks the one in use. The choice is kept in curUse as a 1-based number, so
 * 0 means none. Both setCurUse and a row click update it and redraw all rows, and a click also
 * tells the optional ItemSelectListener which position and preset were chosen. A row image comes
 * from the preset's URL when that URL passes a host check, and otherwise from a bundled asset
 * numbered by position.
 */
package com.renmeza.earphonesetup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;

import java.util.ArrayList;

public class SysEQTypeAdapter extends RecyclerView.Adapter<SysEQTypeAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a check.
     */
    private ArrayList<SysEQSeted> sysEqList;

    private ItemSelectListener listener;

    /**
     * 1-based index of the selected preset; 0, the default, selects no row.
     */
    private int curUse;

    public SysEQTypeAdapter(Context context, ArrayList<SysEQSeted> list) {
        this.sysEqList = list;
        this.mContext = context;
    }

    public ArrayList<SysEQSeted> getSysEqList() {
        return sysEqList;
    }

    public ItemSelectListener getListener() {
        return listener;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void setSysEqList(ArrayList<SysEQSeted> sysEqList) {
        this.sysEqList = sysEqList;
        notifyDataSetChanged();
    }

    public int getCurUse(){
        return curUse;
    }

    public void setCurUse(int use){
        curUse = use;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syseqtype,parent,false);
        return new ViewHolder(parent.getContext(),view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SysEQSeted item = sysEqList.get(position);
        // Only a default image URL containing the checked host name is loaded from there. Null or
        // any other value falls back to an asset, so position 2 loads pic_eqtype_2.png from the
        // image folder in assets.
        if (item.getDefaultImage()!=null && item.getDefaultImage().contains("renmeza.com")) {
            holder.eqTypeImage.setImageURI(item.getDefaultImage());
        }else {
            holder.eqTypeImage.setImageURI("asset:///image/pic_eqtype_"+position+".png");
        }

        holder.eqTypeName.setText(item.getName());

        // For example, curUse 3 marks position 2 as selected, and every other row shows the
        // unselected state.
        holder.setSelectStatus(position == (curUse - 1));

        holder.itemView.setOnClickListener(view -> {
            // Clicking position 1 sets curUse to 2 and redraws every row before the listener runs,
            // so getCurUse already returns the new value inside the callback.
            setCurUse(position + 1);
            if (listener != null) {
                listener.onItemSelect(position,item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sysEqList.size();
    }

    public interface ItemSelectListener{
        void onItemSelect(int pos, SysEQSeted seted);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        SimpleDraweeView eqTypeImage;
        TextView eqTypeName;
        TextView useFlagText;

        public ViewHolder(Context context, @NonNull View itemView) {
           super(itemView);
           this.mContext = context;
           this.eqTypeImage = itemView.findViewById(R.id.item_img);
           this.eqTypeName = itemView.findViewById(R.id.item_title);
           this.useFlagText = itemView.findViewById(R.id.item_use_state);
        }

        /**
         * Context.getColor(int) needs API level 23, which this annotation keeps lint from
         * flagging. The selected row gets check_un_use text and colorText3, and the others get
         * check_use on the bg_eq_use drawable with colorAccent.
         */
        @SuppressLint("NewApi")
        public void setSelectStatus(boolean select){
            if (select) {
                useFlagText.setText(R.string.check_un_use);
                useFlagText.setBackgroundColor(0xFFFFFF);
                useFlagText.setTextColor(mContext.getColor(R.color.colorText3));
            } else {
               useFlagText.setText(R.string.check_use);
               useFlagText.setBackgroundResource(R.drawable.bg_eq_use);
               useFlagText.setTextColor(mContext.getColor(R.color.colorAccent));
            }
        }
    }
}
