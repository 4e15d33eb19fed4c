/*
 * Lists saved earphones (Devicebind) through BaseRecyclerViewAdapter using item_historylist2. Each
 * row compares its item with EarphoneListManager's current device. The current device gets a black
 * title, a status icon and connected, connecting or disconnected text; other rows hide the status
 * views, grey the title and read their connection state from the item itself. In both cases the
 * icon drops to half alpha unless connected. A delete button reports the row position, and
 * deleteEarphone removes an entry both from the manager and from the list.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;

import java.util.List;

public class HistoryEarphonesAdapter extends BaseRecyclerViewAdapter<Devicebind> {
    @Override
    protected void onBindData(RecyclerViewHolder holder, Devicebind itemPos, int position) {

        View deleteButton = holder.getView(R.id.delete_button);
        // The tag is refreshed on every bind, so a recycled button reports its current row.
        deleteButton.setTag(position);
        // The click listener is attached only once per button view and reads the position from the
        // tag when tapped, so rebinding does not stack listeners.
        if (!deleteButton.hasOnClickListeners()) {
            deleteButton.setOnClickListener((View view) -> {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(view, (int) view.getTag());
                }
            });
        }

        // Any exception during binding is swallowed, which can leave a row half filled.
        try {
            TextView title = holder.getView(R.id.title_textview);
            TextView describe = holder.getView(R.id.describe_textview);
            SimpleDraweeView icon = holder.getView(R.id.earphone_icon);
            ImageView state = holder.getView(R.id.image_status);
            ProgressBar connecting = holder.getView(R.id.progress_connecting);

            Devicebind curObj = EarphoneListManager.getInstance().getCurDevice();

            // The current device is found with equals against the manager's current Devicebind,
            // and that device gets the live status display.
            if (curObj != null && curObj.equals(itemPos)) {
                state.setVisibility(View.VISIBLE);
                connecting.setVisibility(View.GONE);
                title.setTextColor(context.getColor(R.color.v2_textblack));

                if (curObj.isBleConnected()) {
                    state.setImageResource(R.mipmap.v2ic_history_ble_connected);
                    describe.setText(R.string.v2_history_connected);
                    icon.setAlpha(1.0f);
                } else {
                    // 显示不透明度
                    icon.setAlpha(0.5f);

                    // While connecting, the progress bar takes the place of the status icon and
                    // the text says connecting.
                    if (curObj.isBleConnecting()) {//显示连接状态
                        state.setVisibility(View.GONE);
                        connecting.setVisibility(View.VISIBLE);
                        state.setImageResource(R.mipmap.v2ic_history_ble_connecting);
                        describe.setText(R.string.v2_history_connecting);

                    } else {
                        state.setImageResource(R.mipmap.v2ic_history_ble_disconnect);
                        describe.setText(R.string.v2_history_disconnect);
                    }
                }

            } else {
                // For any other row the title is greyed and only the connected or disconnected
                // text reflects the item's own BLE state.
                title.setTextColor(context.getColor(R.color.color_999999));
                state.setVisibility(View.GONE);
                connecting.setVisibility(View.GONE);
                if (itemPos.isBleConnected()) {
                    icon.setAlpha(1.0f);
                    describe.setText(R.string.v2_history_connected);

                } else {
                    icon.setAlpha(0.5f);
                    describe.setText(R.string.v2_history_disconnect);

                }
            }
            title.setText(itemPos.getInfoName());
            icon.setImageURI(itemPos.getIcon());
        } catch (Exception e) {

        }

    }

    private int defPosition = -1;

    public HistoryEarphonesAdapter(Context context, List<Devicebind> data) {
        super(context, data, R.layout.item_historylist2);
        // The context is kept in this class's own field because onBindData uses it for colours.
        this.context = context;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int pos);
    }


    public void setDefPosition(int postion) {
        defPosition = postion;
        notifyDataSetChanged();
    }

    public int getDefPosition() {
        return defPosition;
    }
    private Context context;

    /**
     * Looks up the manager's matching entry and asks the manager to delete it. The row is then
     * removed from the list whatever the manager answered. The method returns true if the manager
     * succeeded or the list is now empty; for example, a one-item list whose manager delete fails
     * still returns true. An out-of-range position changes nothing and only reports whether the
     * list is empty.
     */
    public boolean deleteEarphone(int position) {
        if (position >= 0 && position < mData.size()) {
            Devicebind bindDevice = mData.get(position);
            Devicebind deviceItem = EarphoneListManager.getInstance().getDeviceItemFromDeviceBind(bindDevice);
            boolean results = EarphoneListManager.getInstance().deleteEarphone(deviceItem);
            mData.remove(bindDevice);
            notifyDataSetChanged();
            return results || mData.isEmpty();
        } else {
            return mData.isEmpty();
        }
    }

}
