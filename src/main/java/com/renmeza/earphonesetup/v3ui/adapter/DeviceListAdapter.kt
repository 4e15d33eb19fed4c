/*
 * Binds each DeviceListBean to an item_devices row: a Glide-loaded image, the name, a connected or
 * disconnected label, and a delete button whose taps go to an OnDeleteListener. setDeleteListener
 * must run before any delete tap, because the listener is a lateinit field and reading it unset
 * throws.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.adapter.BaseRecyclerViewAdapter
import com.renmeza.earphonesetup.adapter.RecyclerViewHolder
import com.renmeza.earphonesetup.v3ui.bean.DeviceListBean

class DeviceListAdapter(context: Context, data: MutableList<DeviceListBean>) : BaseRecyclerViewAdapter<DeviceListBean>(context, data, R.layout.item_devices) {

    private lateinit var listener: OnDeleteListener // 声明成员变量

    override fun onBindData(holder: RecyclerViewHolder, bean: DeviceListBean, position: Int) {

        // The click listener is attached only once per recycled view and reads
        // holder.layoutPosition at tap time, so it reports the row's current position rather than
        // the one captured at bind.
        holder.getView<TextView>(R.id.delete_button).run {
            tag = holder.layoutPosition
            if (!hasOnClickListeners()) {
                setOnClickListener { view ->
                    listener.onDelete(view, holder.layoutPosition)
                }
            }
        }

        holder.getView<ImageView>(R.id.device_image).run {
            Glide.with(mContext).load(bean.deviceImage).into(this)
        }

        holder.getView<TextView>(R.id.device_name).run {
            text = bean.deviceName
        }

        holder.getView<TextView>(R.id.device_state).run {
            text = if (bean.deviceState) mContext.getString(R.string.status_connected) else mContext.getString(R.string.disconnected)
        }
    }


    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

}
