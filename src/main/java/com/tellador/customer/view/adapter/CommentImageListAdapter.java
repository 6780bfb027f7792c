/*
 * Lists the images picked for a comment, followed by one extra cell for adding another image. The
 * item count and the view type both treat every position past the last URI as that add cell, and
 * onCreateViewHolder inflates the matching layout. bindItem then wires either the add callback, or
 * the image load plus a close button that removes the URI from the backing list and redraws.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellador.customer.R;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

import app.image.loader.ImageLoaderProxy;

/**
 * 发表评论图片列表
 */
public class CommentImageListAdapter extends RecyclerBaseAdapter<Uri> {
    public CommentImageListAdapter(@NonNull Context context, @NonNull List<Uri> items) {
        super(context, items);
    }

    public interface OnImageActionListener {
        void onAddImage();
    }

    @Override
    public int getItemCount() {
        // One more than the number of URIs, to make room for the trailing add cell; with an empty
        // list the count is 1 and only the add cell shows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add cell and type 0 an image: with 3 images, positions 0 to 2 give 0
        // and position 3 gives 1.
        if (position > getItems().size() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void bindItem(ViewHolder holder, Uri item, int pos) {
        if (pos > getItems().size() - 1) {
            // The add cell ignores the item argument and only forwards taps to the action
            // listener.
            holder.getItemView().setOnClickListener(v -> onAddClick(v));
        } else {
            ImageView imageView = (ImageView) holder.findView(R.id.item_comment_img_img_view);
            ImageLoaderProxy.instance.loadImage(imageView, item.toString());
            imageView = (ImageView) holder.findView(R.id.item_comment_img_close);
            imageView.setOnClickListener(v -> onRemoveClick(item, v));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_img_add, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_img_list, parent, false);
        }
        return new ViewHolder(view);
    }

    private OnImageActionListener imageActionListener;

    public void setOnImageActionListener(OnImageActionListener imageActionListener) {
        this.imageActionListener = imageActionListener;
    }

    private void onAddClick(View v) {
        if (imageActionListener != null) {
            imageActionListener.onAddImage();
        }
    }

    private void onRemoveClick(Uri item, View v) {
        // Removes the first URI equal to this one from the shared list, then a full refresh shifts
        // later images and the add cell up one place. The action listener is not told of the
        // removal.
        getItems().remove(item);
        notifyDataSetChanged();
    }
}
