/*
 * Backs a scrolling list of scanned devices using a BaseAdapter over an ArrayList of Devicebind.
 * Scan results are added one at a time at the front or replaced all at once, and each change
 * redraws the list. Rows reuse a holder stored as the view's tag. Each row's button text depends
 * on whether EarphoneListManager already has a device item for that bind.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;

import java.util.ArrayList;

/***
 * 扫描到的设备 - 展示列表
 */
public class ScanedListAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stays null until addSearchResult or setArrayData supplies a list; getCount and getItem treat
     * null as empty.
     */
    private ArrayList<Devicebind> mData;

    public ScanedListAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    // 新添加一个搜索到的设备 - public
    public void addSearchResult(Devicebind devicebind){
        if( mData == null ){
            mData = new ArrayList<>();
        }
        // Inserting at index 0 puts the newest result first: after adding A and then B, the order
        // is B, A.
        mData.add( 0, devicebind );
        notifyDataSetChanged();
    }

    // 获取数据数组 - public
    public ArrayList<Devicebind> getArrayData(){
        return mData;
    }

    // 更新数据数组 - public
    public void setArrayData(ArrayList<Devicebind> devices){
        // Stores the given list itself. Passing null empties the view, and a later addSearchResult
        // then starts a fresh list.
        mData = devices;
        notifyDataSetChanged();
    }

    // 检查是否存在此项 - public
    public boolean checkList(Devicebind devicebind){
        if(mData != null){
            // Uses ArrayList.contains, so matching follows Devicebind.equals; the method returns
            // false when no list exists yet.
            return mData.contains(devicebind);
        }
        return false;
    }

    @Override
    public int getCount() {
        if(mData != null){
            return mData.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if(mData == null){
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private SimpleDraweeView itemImage;
        private TextView itemName;
        private TextView itemConnectTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // A null convertView means no row is being recycled, so the view and its holder are built
        // once and the holder is kept as the view's tag for later reuse.
        if( null == convertView) {
            viewHolder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.item_autoscan, null);
            viewHolder.itemImage = rowView.findViewById(R.id.earphone_icon);
            viewHolder.itemName= rowView.findViewById(R.id.item_title);
            viewHolder.itemConnectTextView = rowView.findViewById(R.id.item_connecttextview);
            rowView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) rowView.getTag();
        }
        try{
            Devicebind devicebind = mData.get(position);
            // Devices the manager already knows show the device-function label, and all others
            // show the connect label.
            if (EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(devicebind) != null) {
                viewHolder.itemConnectTextView.setText(mContext.getString(R.string.device_func_btn));
            } else {
                viewHolder.itemConnectTextView.setText(mContext.getString(R.string.common_connect));
            }
            viewHolder.itemName.setText( devicebind.getName() );
            viewHolder.itemImage.setImageURI( devicebind.getIcon() );
        }catch (Exception e){

        }

        return rowView;
    }
}
