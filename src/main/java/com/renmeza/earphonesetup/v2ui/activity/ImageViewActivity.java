/*
 * Shows the pictures from the intent in a horizontal RecyclerView, one image per string, with
 * Glide loading each as its page is bound. A snap helper settles each swipe on a single page. The
 * start page comes from the intent.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;

import java.util.ArrayList;

/**
 * Full-screen pictures ("picList"), swiped one at a time, opening at "picPosition"; a tap closes.
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("picList");
        // A missing extra gives an empty pager, with `getItemCount` returning 0.
        ArrayList<String> list = pictures != null ? pictures : new ArrayList<>();
        RecyclerView pager = findViewById(R.id.image_pager);
        pager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // An empty anonymous subclass, because RecyclerView's ViewHolder is abstract and
                // no extra fields are needed.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(list.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // Jumps without animation to the start page, which is 0 when the extra is absent.
        pager.scrollToPosition(getIntent().getIntExtra("picPosition", 0));
    }
}
