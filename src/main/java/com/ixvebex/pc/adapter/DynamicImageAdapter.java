/*
 * Shows the images of a post or comment as RecyclerView cells, optionally followed by a trailing
 * add tile. Modes 1 and 3 append the add tile, while other modes show images only. Mode 1 hides
 * upload progress and, when editable, opens an editor on tap; other modes show a progress bar
 * until an image is finished. Taps on add or delete go out through OnImageActionListener, and
 * moveItem is the only method here that reorders the shared list.
 */
package com.ixvebex.pc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixvebex.pc.R;
import com.ixvebex.pc.activity.EditPicActivity;
import com.ixvebex.pc.bean.UploadImage;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态发布 评论图片
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ImageUploadViewHolder> {

    private Context context;

    private List<UploadImage> images;
    /**
     * Selects the layout rules described above. setMode does not notify, so a new mode reaches
     * cells only as they are bound again.
     */
    private int mode;
    private OnImageActionListener imageListener;
    private RequestOptions requestOptions;

    /**
     * Checked when the add tile is tapped. With the default of 1, once the list holds one image a
     * tap shows the limit toast instead of calling onAddClick.
     */
    private int maxCount = 1;
    private boolean editable;
    private List<ProgressBar> progressBars;


    public DynamicImageAdapter(Context context, List<UploadImage> images, int mode, boolean editable) {
        this.context = context;
        this.images = images;
        this.mode = mode;
        this.editable = editable;
        progressBars = new ArrayList<>();
        // Glide shows the loading drawable until the picture arrives, and the fail drawable when
        // the load errors or the pic value is null.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_upload_loading)
                .error(R.drawable.ic_upload_fail)
                .fallback(R.drawable.ic_upload_fail);
    }

    @Override
    public int getItemCount() {
        // Example: mode 1 with 3 images gives 4 cells, positions 0–2 for images and 3 for the add
        // tile. Mode 2 with 3 images gives 3. With a null list, modes 1 and 3 still show a lone
        // add tile.
        if (mode == 1 || mode == 3) {
            if (images == null) {
                return 1;
            } else {
                return images.size() + 1;
            }
        } else {
            if (images == null) {
                return 0;
            } else {
                return images.size();
            }
        }
    }

    /**
     * Matches by pic string content rather than object identity, skipping entries whose pic is
     * empty.
     */
    public int indexOfImage(UploadImage image) {
        for (int i = 0; i < images.size(); i++) {
            String pic = images.get(i).getPic();
            if (!TextUtils.isEmpty(pic) && pic.equals(image.getPic())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ImageUploadViewHolder holder, final int position) {
        // The add tile sits one past the last image, matching getItemViewType. A null list makes
        // position 0 the add tile.
        if (images == null || position == images.size()) { // 如果是最后一个 就是+号
            holder.mIvImageDel.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.ic_add_img)
                    .into(holder.mIvImg);
            holder.mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read at tap time, so a later setMaxCount or list change applies
                    // without rebinding.
                    if (imageListener != null && (images == null || images.size() < maxCount)) {
                        imageListener.onAddClick();
                    } else {
                        ToastUtils.showShort("评论图片数量已达上限");
                    }
                }
            });
        } else {
            final UploadImage image = images.get(position);
            holder.mIvImageDel.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(image.getPic())
                    .apply(requestOptions)
                    .into(holder.mIvImg);

            holder.mIvImg.setOnClickListener(null);
            holder.mIvImageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time keeps it correct after moveItem.
                    // NO_POSITION means the cell is being removed, so the tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (imageListener != null && pos != RecyclerView.NO_POSITION) {
                        imageListener.onDeleteClick(pos);
                    }
                }
            });

            // In modes other than 1, the delete icon stays hidden whether or not the upload is
            // finished. An unfinished image shows its progress bar, which is recorded in
            // progressBars.
            if (mode == 1) {
                holder.mProgressBar.setVisibility(View.GONE);
            } else {
                if (image.isFinished()) {
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mIvImageDel.setVisibility(View.GONE);
                } else {
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mIvImageDel.setVisibility(View.GONE);
                    progressBars.add(holder.mProgressBar);
                }
            }

            // 如果相册是可以编辑的且是本地图片
            if (editable && mode == 1) {
                holder.mIvImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor gets the whole list plus the current adapter position. The
                        // cast requires images to be an ArrayList.
                        Intent it = new Intent(context, EditPicActivity.class);
                        it.putParcelableArrayListExtra("picList", ((ArrayList<UploadImage>) images));
                        it.putExtra("position", holder.getAdapterPosition());
                        context.startActivity(it);
                    }
                });
            } else {
                holder.mIvImg.setOnClickListener(null);
            }
        }
    }

    @Override
    public ImageUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
        return new ImageUploadViewHolder(view);
    }

    static class ImageUploadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_upload_iv)
        RoundedImageView mIvImg;

        @BindView(R.id.item_image_upload_del_iv)
        ImageView mIvImageDel;

        @BindView(R.id.item_image_upload_progress)
        ProgressBar mProgressBar;


        ImageUploadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 将条目从 fromPos 移到 targetPos
     */
    public void moveItem(int fromPos, int targetPos) {
        // Removes and then reinserts, so targetPos indexes the shortened list: moving 0 to 2 in
        // [A,B,C] gives [B,C,A]. Both indices must be below images.size(), never the add tile's
        // position.
        UploadImage data = images.get(fromPos);
        images.remove(fromPos);
        images.add(targetPos, data);
        notifyItemMoved(fromPos, targetPos);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the add tile and 1 an image. onCreateViewHolder inflates the same layout
        // for both.
        return images == null || position == images.size() ? 2 : 1;
    }

    public List<UploadImage> getImages() {
        return images;
    }

    public List<ProgressBar> getProgressBars() {
        return progressBars;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public void setImageListener(OnImageActionListener listener) {
        imageListener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnImageActionListener {


        void onDeleteClick(int pos);

        void onAddClick();
    }
}
