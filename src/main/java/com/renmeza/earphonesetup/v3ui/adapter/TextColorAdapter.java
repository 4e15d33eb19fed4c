/*
 * Lists colour swatches given as drawable resource ids, with -1 standing for a multicolour image,
 * and outlines the one row whose layout position equals defPosition.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;

import java.util.List;

public class TextColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no swatch is outlined until setDefPosition is called.
     */
    private int defPosition = -1;

    /**
     * Rebinds every row so the swatch that lost the outline and the one that gained it both
     * redraw.
     */
    public void setDefPosition(int defPosition) {
        this.defPosition = defPosition;
        notifyDataSetChanged();
    }

    public TextColorAdapter(List<Integer> data) {
        super(R.layout.item_text_color, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer item) {
        ImageView colorIv = baseViewHolder.getView(R.id.color_view);
        ConstraintLayout layout = baseViewHolder.getView(R.id.root_layout);
        // The Integer is unboxed and compared to -1; any other value goes straight to
        // setImageResource as a resource id.
        if (item == -1) {
            colorIv.setImageResource(R.mipmap.multicolor);
        } else {
            colorIv.setImageResource(item);
        }
        // Each bind sets one of the two backgrounds, so a recycled row never keeps a stale
        // outline.
        if (defPosition == baseViewHolder.getLayoutPosition()) {
            layout.setBackground(getContext().getDrawable(R.drawable.stoke_white_2));
        } else {
            layout.setBackground(getContext().getDrawable(R.drawable.shape_121212_2));
        }
    }
}
