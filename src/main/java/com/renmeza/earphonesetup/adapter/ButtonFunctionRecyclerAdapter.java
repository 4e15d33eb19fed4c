/*
 * Builds a settings screen from a list of JSON objects, each choosing its row kind through the
 * integer "viewType". Type 0 is the inflated header showing the current device's left and right
 * images, 1 to 11 are custom item views, -1 is a thin divider, and any other value throws.
 * getItemViewType reads the key and onCreateViewHolder builds the matching view. onBindViewHolder
 * then either refreshes the header images or hands the JSON object to the view if it implements
 * EarphoneSettingInterface. The Activity given to the constructor is passed to the two
 * button-function views and supplies the divider colour.
 */
package com.renmeza.earphonesetup.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v2ui.view.ButtonFunctionItemView;
import com.renmeza.earphonesetup.v2ui.view.EarphoneSettingInterface;
import com.renmeza.earphonesetup.v2ui.view.FindEarbudsItemView;
import com.renmeza.earphonesetup.v2ui.view.ImageInfoItemView;
import com.renmeza.earphonesetup.v2ui.view.ModeSelectItemView;
import com.renmeza.earphonesetup.v2ui.view.MutiButtonFunctionView;
import com.renmeza.earphonesetup.v2ui.view.POPStyleItemView;
import com.renmeza.earphonesetup.v2ui.view.SingleButtonItemView;
import com.renmeza.earphonesetup.v2ui.view.SingleInfoItemView;
import com.renmeza.earphonesetup.v2ui.view.SingleKVItemView;
import com.renmeza.earphonesetup.v2ui.view.SingleSwitchItemView;
import com.renmeza.earphonesetup.v2ui.view.SwitchInfoItemView;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;

import org.json.JSONObject;

public class ButtonFunctionRecyclerAdapter extends RecyclerView.Adapter<ButtonFunctionRecyclerAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private ArrayList<JSONObject> mDataJson;
    private Activity mContext;
    private int currentSelect;

    private AdapterListener listener;
    public void setListener(AdapterListener listener) { this.listener = listener; }

    public int getCurrentSelect() { return currentSelect; }
    public void setCurrentSelect(int select) {
        currentSelect = select;
        notifyDataSetChanged();
    }

    /**
     * Takes an Activity rather than a plain Context because cases 1 and 10 pass it to their views
     * through setmActivity.
     */
    public ButtonFunctionRecyclerAdapter(Activity context){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Appends only when a list has already been set. With no list the object is dropped, but every
     * row is still refreshed.
     */
    public void addJsonObject(JSONObject jdata){
        if (mDataJson != null) {
            mDataJson.add(jdata);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter holds, so changes made through it do not appear until a notify
     * call such as the one in setmDataJson.
     */
    public ArrayList<JSONObject> getmDataJson() {
        return mDataJson;
    }

    /**
     * Uses the list as given. Every entry must carry a "viewType" that the switch in
     * onCreateViewHolder handles, or creating its row throws.
     */
    public void setmDataJson(ArrayList<JSONObject> mData) {
        this.mDataJson = mData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = null;
        // Full-width, wrap-content params shared by the custom views in cases 1 to 11. The header
        // keeps the params from its layout, and the divider gets its own.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_buttonfunction_title,viewGroup,false);
                // The images are set here and again in onBindViewHolder. When there is no current
                // device, no device image is set on the header.
                Devicebind device = EarphoneListManager.getInstance().getCurDevice();
                if (device != null) {
                    SimpleDraweeView btn_left_imgview = (SimpleDraweeView) view.findViewById(R.id.btn_left_imgview);
                    SimpleDraweeView btn_right_imgview = (SimpleDraweeView) view.findViewById(R.id.btn_right_imgview);
                    LogToFile.e("RecyclerAdapter", device.getLeftImg() + ", " + device.getRightImg());
                    btn_left_imgview.setImageURI(device.getLeftImg());
                    btn_right_imgview.setImageURI(device.getRightImg());
                }
                break;
            case 1:
                // ButtonFunctionItemView and MutiButtonFunctionView (case 10) are the only item
                // views that receive the Activity.
                ButtonFunctionItemView buttonFunctionItemView = new ButtonFunctionItemView(viewGroup.getContext());
                buttonFunctionItemView.setmActivity(mContext);
                buttonFunctionItemView.setLayoutParams(layoutParams);
                view = buttonFunctionItemView;
                break;
            case 2:{
                SwitchInfoItemView switchInfoItemView = new SwitchInfoItemView(viewGroup.getContext());
                switchInfoItemView.setLayoutParams(layoutParams);
                view = switchInfoItemView;
                break;
            }
            case 3:{
                SingleKVItemView singleKVItemView = new SingleKVItemView(viewGroup.getContext());
                singleKVItemView.setLayoutParams(layoutParams);
                view = singleKVItemView;
                break;
            }
            case 4:{
                ImageInfoItemView imageInfoItemView = new ImageInfoItemView(viewGroup.getContext());
                imageInfoItemView.setLayoutParams(layoutParams);
                view = imageInfoItemView;
                break;
            }
            case 5:{
                SingleInfoItemView singleInfoItemView = new SingleInfoItemView(viewGroup.getContext());
                singleInfoItemView.setLayoutParams(layoutParams);
                view = singleInfoItemView;
                break;
            }
            case 6:{
                SingleSwitchItemView singleSwitchItemView = new SingleSwitchItemView(viewGroup.getContext());
                singleSwitchItemView.setLayoutParams(layoutParams);
                view = singleSwitchItemView;
                break;
            }
            case 7:{
                SingleButtonItemView singleButtonItemView = new SingleButtonItemView(viewGroup.getContext());
                singleButtonItemView.setLayoutParams(layoutParams);
                view = singleButtonItemView;
                break;
            }
            case 8:{
                FindEarbudsItemView findEarbudsItemView = new FindEarbudsItemView(viewGroup.getContext());
                findEarbudsItemView.setLayoutParams(layoutParams);
                view = findEarbudsItemView;
                break;
            }
            case 9:{
                POPStyleItemView popStyleItemView = new POPStyleItemView(viewGroup.getContext());
                popStyleItemView.setLayoutParams(layoutParams);
                view = popStyleItemView;
                break;
            }
            case 10:{
                MutiButtonFunctionView mutiButtonFunctionView = new MutiButtonFunctionView(viewGroup.getContext());
                mutiButtonFunctionView.setmActivity(mContext);
                mutiButtonFunctionView.setLayoutParams(layoutParams);
                view = mutiButtonFunctionView;
                break;
            }
            case 11:{
                ModeSelectItemView modeSelectItemView = new ModeSelectItemView(viewGroup.getContext());
                modeSelectItemView.setLayoutParams(layoutParams);
                view = modeSelectItemView;
                break;
            }
            case -1:
                // 分隔条
                view = new View(viewGroup.getContext());
                view.setBackgroundColor(mContext.getColor(R.color.v2_backgroun));
                // The height of 8 is in raw pixels, so the divider's visible thickness changes
                // with screen density.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
                break;
            // A viewType outside -1..11 fails here, when RecyclerView first creates a holder for
            // that type.
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }

        return new ButtonFunctionRecyclerAdapter.ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        Log.e("BoolView", "onBindViewHolder");
        // optInt returns 0 for a missing or non-numeric "viewType". Such an entry is therefore
        // bound as the header, matching how getItemViewType classifies it.
        if (mDataJson.get(position).optInt("viewType") == 0) {
            // Rebinding refreshes the header images so they follow the manager's current device
            // after each data change.
            Devicebind device = EarphoneListManager.getInstance().getCurDevice();
            if (device != null) {
                SimpleDraweeView btn_left_imgview = (SimpleDraweeView) holder.itemView.findViewById(R.id.btn_left_imgview);
                SimpleDraweeView btn_right_imgview = (SimpleDraweeView) holder.itemView.findViewById(R.id.btn_right_imgview);
                LogToFile.e("RecyclerAdapter", device.getLeftImg() + ", "+device.getRightImg());
                btn_left_imgview.setImageURI(device.getLeftImg());
                btn_right_imgview.setImageURI(device.getRightImg());
            }
        }
        else {
            // parentType is the previous entry's "type", or 0 for the first row. For example, at
            // position 4, if entry 3 holds {"type":2}, parentType is 2.
            int parentType = 0;
            if (position > 0) {
                JSONObject parentJson = mDataJson.get(position - 1);
                parentType = parentJson.optInt("type");
            }
            holder.setViewData(mDataJson.get(position), parentType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or non-numeric "viewType" gives 0, which is the header. This value is the key
        // the switch in onCreateViewHolder dispatches on.
        JSONObject jsonObject = mDataJson.get(position);
        return jsonObject.optInt("viewType");
    }

    @Override
    public int getItemCount(){
        // A null list and an empty list both give 0 rows.
        return mDataJson != null&&mDataJson.size()>0 ? mDataJson.size() : 0;
    }
    @Override
    public long getItemId(int position){
        return position;
    }
    /**
     * Holds the JSON entry last bound to its row so it can be read back through getViewData.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        JSONObject viewData;

        public JSONObject getViewData() {
            return viewData;
        }

        /**
         * Stores the object and passes it on to views that implement EarphoneSettingInterface.
         * Other views, such as the divider or the header, only keep it in the holder.
         */
        public void setViewData(JSONObject data, int parentViewType) {
            this.viewData = data;
            if (itemView instanceof EarphoneSettingInterface) {
                ((EarphoneSettingInterface)itemView).setLayoutJSONObject(viewData);
            }
        }

        public ViewHolder(Context context, View layoutView) {
            super(layoutView);
            mContext = context;
        }
    }

    public interface AdapterListener {
        void onItemClick(int pos);
    }
}
