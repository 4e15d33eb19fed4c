/*
 * Renders the same item_ceping rows as CePingRecyclerAdapter, but for a ListView-style
 * AdapterView. Each row gets the title, classification, view count and a Glide image from one
 * JSONArray entry. getView reuses convertView through a ViewHolder stored in the tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmeza.earphonesetup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CepingAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    JSONArray mData;
    private Context mContext;

    private AdapterListener listener;
    public void setListener(AdapterListener listener) { this.listener = listener; }

    public CepingAdapter(Context context){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }
    public JSONArray getArrayData(){
        return mData;
    }
    public void setArrayData(JSONArray data){
        this.mData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount(){
        // A null array is treated as empty.
        return mData != null ? mData.length() : 0;
    }
    @Override
    public Object getItem(int i){
        if(mData==null){
            return null;
        }
        try {
            return mData.getJSONObject(i);
        } catch (JSONException e) {
            return null;
        }
    }
    @Override
    public long getItemId(int i){
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        View rowView = null;
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // views cached in the tag. Otherwise the tag from that earlier inflation supplies the
        // views.
        if(view == null){
            holder = new ViewHolder();
            // Inflated with no parent, so the layout_ attributes on the layout's root element are
            // ignored.
            rowView = mInflater.inflate(R.layout.item_ceping,null);
            holder.itemImage = (ImageView) rowView.findViewById(R.id.item_img);
            holder.itemName = (TextView) rowView.findViewById(R.id.item_title);
            holder.itemFenlei = (TextView) rowView.findViewById(R.id.item_fenlei);
            holder.itemYuedu = (TextView) rowView.findViewById(R.id.item_yuedu);
            rowView.setTag(holder);
        }else{
            rowView = view;
            holder = (CepingAdapter.ViewHolder) rowView.getTag();
        }
        // Any failure reading the entry is swallowed without a trace, and a reused row then keeps
        // its previous contents.
        try{
            JSONObject object = mData.getJSONObject(i);
            holder.itemName.setText(object.optString("title"));
            holder.itemFenlei.setText(object.optString("classification"));
            // Appends R.string.browse to the raw count. An absent "viewingCount" leaves only that
            // text.
            holder.itemYuedu.setText(object.optString("viewingCount")+mContext.getResources().getString(R.string.browse));
            Glide.with(mContext).load(object.optString("image")).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))).into(holder.itemImage);
        }catch (Exception e){

        }

        return rowView;
    }

    private class ViewHolder{
        private ImageView itemImage;
        private TextView itemName, itemFenlei, itemYuedu;
    }

    public interface AdapterListener {
        void onCzsmClick(int pos);
        void onHelpClick(int pos);
        void onImageClick(int pos);
    }
}
