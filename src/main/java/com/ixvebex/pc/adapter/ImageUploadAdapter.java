/*
 * Binds a caller-owned list of UploadImage to grid tiles, loading each picture's address with
 * Glide. In mode 1, one extra position, equal to the image count, is the add tile; its tap
 * compares the count with maxCount before asking the listener for more. Delete and add taps are
 * only reported; the caller changes the list and refreshes.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.pc.R;
import com.ixvebex.pc.bean.UploadImage;

import java.util.List;

/**
 * Grid of uploaded comment pictures. Mode 1 adds a trailing "+" tile that asks the listener for
 * more pictures until maxCount is reached; each picture has a delete button. The list is the
 * caller's: it adds and removes, then calls notifyDataSetChanged.
 */
public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ImageViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied. A null list counts as empty through imageCount, so mode 1
     * then shows only the add tile.
     */
    private final List<UploadImage> images;
    private final int mode;
    private final boolean editable;
    private final RequestOptions requestOptions;
    /**
     * Defaults to 1: without setMaxCount, the add tile refuses a second picture.
     */
    private int maxCount = 1;
    private ImageActionListener listener;

    public interface ImageActionListener {
        void onDeleteClick(int position);

        void onAddClick();
    }

    /**
     * @param mode     1 shows the add tile
     * @param editable whether pictures can be deleted
     */
    public ImageUploadAdapter(Context context, List<UploadImage> images, int mode, boolean editable) {
        this.context = context;
        this.images = images;
        this.mode = mode;
        this.editable = editable;
        // Shared load options: a placeholder while loading, and the fail picture both when loading
        // fails and when the address is null.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_upload_loading)
                .error(R.drawable.ic_upload_fail)
                .fallback(R.drawable.ic_upload_fail);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    private int imageCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemCount() {
        // For example, 2 images in mode 1 give 3 tiles, with the add tile at position 2; other
        // modes show only the images.
        return mode == 1 ? imageCount() + 1 : imageCount();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_upload, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // Hidden on every bind; nothing in this adapter shows it.
        holder.progressBar.setVisibility(View.GONE);
        // Reached only in mode 1, since in other modes no position equals the image count.
        if (position == imageCount()) {
            // The add tile.
            holder.deleteIv.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.ic_add_img).into(holder.imageIv);
            holder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked at tap time, so at the limit (3 images with maxCount 3)
                    // the tile stays visible and answers with a toast.
                    if (imageCount() >= maxCount) {
                        ToastUtils.showShort("评论图片数量已达上限");
                    } else if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            return;
        }
        UploadImage image = images.get(position);
        Glide.with(context).load(image.getPic()).apply(requestOptions).into(holder.imageIv);
        // Clears the add tile's click listener, which a recycled holder may still carry.
        holder.imageIv.setOnClickListener(null);
        // Deletable pictures: the comment being written (mode 1) or an editable album.
        holder.deleteIv.setVisibility(mode == 1 || editable ? View.VISIBLE : View.GONE);
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current position at tap time, since the caller's removals shift the tiles;
                // NO_POSITION is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onDeleteClick(pos);
                }
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        ImageView deleteIv;
        ProgressBar progressBar;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.item_image_upload_iv);
            deleteIv = itemView.findViewById(R.id.item_image_upload_del_iv);
            progressBar = itemView.findViewById(R.id.item_image_upload_progress);
        }
    }
}
