/*
 * Shows one selectable item from a view-binding layout inflated into itself and reports taps on it
 * through an OnPagerItemListener. setTopicBean fills the title and the optional go-flag icon,
 * while selected and disSelected switch the image and background between two states. Each click
 * handler reads topicBean when it fires, so callbacks see the latest bean, or null if none was
 * ever set.
 */
package com.renmeza.earphonesetup.view.itempage.baseitempager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ItemviewEqinfoBinding;

public class PagerItemView extends ConstraintLayout {

    protected Context mContext;

    protected PagerItemBean topicBean;
    protected OnPagerItemListener listener;

    public void setListener(OnPagerItemListener listener) {
        this.listener = listener;
    }

    private ItemviewEqinfoBinding mBinding;

    public PagerItemView(@NonNull Context context, PagerItemBean bean) {
        super(context);
        topicBean = bean;
        initView(context);
    }

    public PagerItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PagerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PagerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        mContext = context;
        // Passing this with attach set to true makes the binding's root a child of this
        // ConstraintLayout.
        mBinding = ItemviewEqinfoBinding.inflate(LayoutInflater.from(getContext()),this,true);

        // Returning false leaves the long press unconsumed, so the framework can still deliver a
        // click on release and onItemClick(0) may follow onItemLongClick(0).
        mBinding.itemLayout.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(0,topicBean);
            }
            return false;
        });
        // The first argument identifies the tapped area: 0 for the whole item, 1 for the name, 2
        // for the go-flag icon.
        mBinding.itemLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(0,topicBean);
            }
        });
        mBinding.nameLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(1,topicBean);
            }
        });
        mBinding.goflagImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(2,topicBean);
            }
        });
    }

    /**
     * A null bean clears the reference but leaves the shown text and icon as they were. A go-flag
     * resource of 0 hides the icon with GONE so it takes no space; any other id shows that
     * drawable.
     */
    public void setTopicBean(PagerItemBean bean){
        topicBean = bean;
        if(topicBean != null){
            mBinding.itemText.setText(topicBean.getShowTitle());
            if(topicBean.getGotoFlagResource() == 0){
                mBinding.goflagImg.setVisibility(GONE);
            }else {
                mBinding.goflagImg.setVisibility(VISIBLE);
                mBinding.goflagImg.setImageResource(topicBean.getGotoFlagResource());
            }
        }
    }

    /**
     * Needs a bean set first, since topicBean is dereferenced. Only selection notifies the
     * listener, passing the page number stored in the bean; disSelected tells no one.
     */
    public void selected(){
        mBinding.itemImg.setImageURI(topicBean.getCheckImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_selected);
        if(listener != null){
            listener.onViewSelected(topicBean.getPageNum(),topicBean);
        }
    }

    public void disSelected(){
        mBinding.itemImg.setImageURI(topicBean.getNormalImg());
        mBinding.itemImgLayout.setBackgroundResource(R.drawable.v2bg_itempager_unselect);
    }

    public interface OnPagerItemListener{
        void onViewSelected(int pageNumber, PagerItemBean topicBean);

        void onItemClick(int viewID, PagerItemBean topicBean);
        void onItemLongClick(int vieID, PagerItemBean topicBean);
    }

}
