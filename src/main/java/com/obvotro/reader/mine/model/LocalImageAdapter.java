/*
 * Feeds a RecyclerView for picking a local image: position 0 always shows a fixed camera icon and
 * every later position loads the image file at that list index through Glide. Both view types
 * share one inflated layout and differ only in scale type and image source. Taps on any cell go to
 * the OnItemClickListener with the adapter and adapter position, so the listener decides what each
 * tile does.
 */
package com.obvotro.reader.mine.model;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;

import java.io.File;
import java.util.List;

public class LocalImageAdapter extends RecyclerView.Adapter<LocalImageAdapter.ViewHolder> {

    private List<String> mList;
    private OnItemClickListener mListener;

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PHOTO = 2;

    public LocalImageAdapter(List<String> list, OnItemClickListener listener) {
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choise_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entry at index 0 is fetched but not drawn, since position 0 takes the camera branch;
        // with a list of three paths the grid shows the camera, then paths 1 and 2.
        String path = mList == null ? null : mList.get(position);
        if(getItemViewType(position)==TYPE_CAMERA)
        {
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv.setImageResource(R.drawable.ic_camera);
        }
        else
        {
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.itemView).load(new File(path)).into(holder.iv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields one item, so the camera tile shows alone; otherwise the count
        // equals the list size, not size plus one.
        return mList == null ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position==0?TYPE_CAMERA:TYPE_PHOTO;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.choice_photo_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onItemClicked(LocalImageAdapter.this,itemView, getAdapterPosition());
                }
            });
        }
    }
}
