/*
 * Shows chosen image paths in a four-column grid and caps them at nine. The adapter reads mPaths
 * directly: positions below its size show images with a delete corner, and the position after the
 * last shows the add cell, which disappears once nine are chosen. openGallery asks only for the
 * remaining slots. The host passes its activity results to onActivityResult, which appends the
 * paths that came back under the matching request code and refreshes the grid.
 */
package com.telraren.picture.selectgvimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telraren.quanwaixingqiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker grid: the chosen images plus an add cell at the end. The add cell opens PictureSelector
 * (the result returns to the host Activity, which forwards it to onActivityResult); the top-right
 * corner of an image deletes it.
 */
public class CustomSelectImageView extends RecyclerView {

    private static final int SPAN_COUNT = 4;
    private static final int MAX_COUNT = 9;

    private final List<String> mPaths = new ArrayList<>();
    /**
     * onActivityResult ignores any other code, so setRequestCode lets several grids on one screen
     * tell their results apart.
     */
    private int mRequestCode = PictureConfig.CHOOSE_REQUEST;

    public CustomSelectImageView(@NonNull Context context) {
        this(context, null);
    }

    public CustomSelectImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setNestedScrollingEnabled(false);
        setAdapter(new ImageAdapter());
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /** Local paths of the chosen images. */
    public List<String> getSelectsImageList() {
        // Returns a copy, so callers cannot change the grid's list behind the adapter.
        return new ArrayList<>(mPaths);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : result) {
            // Stops at nine even if the picker returned more; for example, with 7 already chosen
            // only the first 2 results are kept.
            if (mPaths.size() >= MAX_COUNT) {
                break;
            }
            // Takes the compressed file if compression produced one, else the real path, else the
            // raw path; empty results are skipped.
            String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                    ? media.getCompressPath()
                    : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
            if (!TextUtils.isEmpty(path)) {
                mPaths.add(path);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private void openGallery() {
        // Unwraps ContextWrapper layers to reach the Activity that will receive the result; if
        // there is none, the tap does nothing.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        // maxSelectNum asks only for the slots left; for example, 6 chosen means up to 3 more.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_COUNT - mPaths.size())
                .imageSpanCount(SPAN_COUNT)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isCompress(true)
                .forResult(mRequestCode);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom_select_image_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
            // The position equal to the list size is the add cell, which getItemCount includes
            // only while there are fewer than nine images.
            boolean isAdd = position == mPaths.size();
            holder.ivImage.setVisibility(isAdd ? GONE : VISIBLE);
            holder.ivDelete.setVisibility(isAdd ? GONE : VISIBLE);
            holder.tvAdd.setVisibility(isAdd ? VISIBLE : GONE);
            if (isAdd) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGallery();
                    }
                });
                return;
            }
            // Cells are recycled, so an image cell clears the add-cell click listener it may still
            // carry.
            holder.itemView.setOnClickListener(null);
            Glide.with(holder.ivImage).load(mPaths.get(position)).centerCrop().into(holder.ivImage);
            holder.ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, because earlier deletions
                    // shift the items; the size check guards against a stale click.
                    int pos = holder.getAdapterPosition();
                    if (pos != NO_POSITION && pos < mPaths.size()) {
                        mPaths.remove(pos);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 3 paths give 4 cells (3 images plus add), while 9 paths give exactly 9
            // with no add cell.
            return mPaths.size() < MAX_COUNT ? mPaths.size() + 1 : mPaths.size();
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final View ivDelete;
        final View tvAdd;

        ImageHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_select_image);
            ivDelete = itemView.findViewById(R.id.iv_select_delete);
            tvAdd = itemView.findViewById(R.id.tv_select_add);
        }
    }
}
