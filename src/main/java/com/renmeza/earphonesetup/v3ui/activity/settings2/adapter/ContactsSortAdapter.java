/*
 * ListView adapter that shows ContactSortBean rows with name, phone and a selected or unselected
 * icon, plus a letter header on the first row of each letter group. A row's section is the first
 * character of its sortLetters. getView shows the header only when the row is the first position
 * found for that section, so each group gets one header only if the list is sorted by sortLetters.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean;

import java.util.List;

public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<ContactSortBean> list;
    private Context mContext;

    public ContactsSortAdapter(Context mContext, List<ContactSortBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws all rows; getList hands back that same reference.
     */
    public void updateListView(List<ContactSortBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<ContactSortBean> getList() {
        return this.list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row through its ViewHolder tag and inflates item_contacts_list only when
     * no view is passed in.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ContactSortBean mContent = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_list, null);
            viewHolder.tvTitle = view.findViewById(R.id.tv_contacts_name);
            viewHolder.tvPhoneNumber = view.findViewById(R.id.tv_phone_number);
            view.setTag(viewHolder);
            viewHolder.tvLetter = view.findViewById(R.id.tv_letter);
            viewHolder.imageSelect = view.findViewById(R.id.image_select);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // For sorted letters A, A, B, rows 0 and 2 are the first of their sections, so only they
        // show the letter header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.tvPhoneNumber.setText(this.list.get(position).getPhone());
        if (list.get(position).isSelected()) {
            viewHolder.imageSelect.setImageResource(R.mipmap.ic_select);
        } else {
            viewHolder.imageSelect.setImageResource(R.mipmap.ic_unselect);
        }
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvPhoneNumber;
        ImageView imageSelect;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character's code without uppercasing; an empty sortLetters makes
        // charAt throw StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top on every call and returns the first row whose uppercased first letter
     * equals the section; it returns -1 when none matches, which leaves the header hidden in
     * getView.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
