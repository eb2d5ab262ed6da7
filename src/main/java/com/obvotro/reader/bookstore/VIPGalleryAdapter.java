/*
 * Page adapter for a gallery of PlateNovels, with getCount equal to the list size. Each page loads
 * the novel's getShowPic image with Glide and opens BookDetailActivity for that novel's id when
 * tapped.
 */
package com.obvotro.reader.bookstore;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.bookdetail.view.BookDetailActivity;
import com.obvotro.reader.data.bookstore.model.PlateNovels;
import com.obvotro.reader.utils.GalleryAdapter;

import java.util.List;

public class VIPGalleryAdapter extends GalleryAdapter {

    private final List<PlateNovels> mNovels;

    @BindView(R.id.imageView)
    ImageView imageView;

    public VIPGalleryAdapter(@NonNull Context context, List<PlateNovels> novels) {
        super(context);
        mNovels = novels;
    }

    @Override
    protected View onInflateLayout(LayoutInflater inflater, ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.recycler_item_type_vip_zone_item, parent, false);
        // Binding onto the adapter makes imageView point at the most recently inflated page. It is
        // read right away, before any other page is inflated.
        ButterKnife.bind(this, view);

        PlateNovels plateNovels = mNovels.get(position);

        Glide.with(view).load(plateNovels.getShowPic()).into(imageView);

        // The listener captures this page's PlateNovels, so each page opens its own novel id even
        // though imageView is shared.
        view.setOnClickListener(v -> BookDetailActivity.startDetailActivity(parent.getContext(), plateNovels.getNovelId()));

        return view;
    }

    @Override
    public int getCount() {
        return mNovels.size();
    }
}
