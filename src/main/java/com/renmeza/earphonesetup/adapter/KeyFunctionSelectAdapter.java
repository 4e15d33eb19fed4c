/*
 * ListView adapter listing the functions that can be assigned to an earphone key, read from
 * EarphoneKey.getSelectFunList(). Each row shows the function name and may show a flag: a
 * game-mode label for type 2 entries, or a default label for the key's default command. The row
 * whose index equals getCurSelect() shows a check mark and an accent-coloured title.
 * setEarphoneKey does not notify, so callers must call notifyDataSetChanged after changing the
 * key.
 */
package com.renmeza.earphonesetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.ControlerPanl;
import com.renmeza.earphonesetup.model.controlpanel.EarphoneKey;

public class KeyFunctionSelectAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private EarphoneKey earphoneKey;

	public KeyFunctionSelectAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	public EarphoneKey getEarphoneKey() {
		return earphoneKey;
	}

	public void setEarphoneKey(EarphoneKey earphoneKey) {
		this.earphoneKey = earphoneKey;
	}

	@Override
	public int getCount() {
		// A missing key or a missing function list both mean zero rows.
		if (earphoneKey == null) {
			return 0;
		}
		if (earphoneKey.getSelectFunList() != null) {
			return earphoneKey.getSelectFunList().size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes earphoneKey is set; getCount returns zero without one, so the list does not ask
		// for items then.
		if (earphoneKey.getSelectFunList() == null) {
			return null;
		}
		return earphoneKey.getSelectFunList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = null;
		// A new row creates a holder and stores it in the view's tag; a recycled convertView
		// reuses that holder instead of looking the views up again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null root drops the layout params declared on the item's root
			// element.
			view = mInflater.inflate(R.layout.item_keyfunction, null);
			viewHolder.checkerImageView = view.findViewById(R.id.checker_imageview);
			viewHolder.titleText = view.findViewById(R.id.title_textview);
			viewHolder.defaultFlageView = view.findViewById(R.id.default_flage);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		ControlerPanl.FunBean fun = earphoneKey.getSelectFunList().get(position);
		viewHolder.titleText.setText(fun.getCmdName());

		// Type 2 takes priority: a game-mode function that is also the default shows the game
		// label, not the default label.
		if (earphoneKey.getDefaultSetting() == fun.getCmdID() || fun.getType() == 2) {
			viewHolder.defaultFlageView.setVisibility(View.VISIBLE);
			if (fun.getType() == 2) {
				viewHolder.defaultFlageView.setText(R.string.v2_eqinfo_gamemode);
				viewHolder.defaultFlageView.setBackgroundResource(R.drawable.v2bg_game_flag);
				viewHolder.defaultFlageView.setTextColor(0xFF000000);
			} else {
				viewHolder.defaultFlageView.setText(R.string.dialog_default_text);
				viewHolder.defaultFlageView.setBackgroundResource(R.drawable.v2bg_default_flag);
				viewHolder.defaultFlageView.setTextColor(0xFF846888);
			}
		} else {
			viewHolder.defaultFlageView.setVisibility(View.GONE);
		}

		// curSelect is compared with the row index, not with a command ID. Unselected rows use
		// INVISIBLE rather than GONE, so the checker's space stays and the titles line up.
		if (earphoneKey.getCurSelect() == position) {
			viewHolder.checkerImageView.setVisibility(View.VISIBLE);
			viewHolder.titleText.setTextColor(mContext.getColor(R.color.colorAccent));
		} else {
			viewHolder.checkerImageView.setVisibility(View.INVISIBLE);
			viewHolder.titleText.setTextColor(mContext.getColor(R.color.colorText2));
		}
		
		return view;
	}

	private class ViewHolder {
		private ImageView checkerImageView;
		private TextView titleText;
		private TextView defaultFlageView;
	}
}
