/*
 * Shows one featured free book followed by other books in a single RecyclerView, and reports the
 * clicked book's id to a listener. The constructor flattens the response into one mixed list whose
 * index 0 is the first book. getItemViewType maps position 0 to type 0 and every other position to
 * type 1, and onCreateViewHolder inflates a layout per type. onBindViewHolder then casts the list
 * entry according to the holder class it receives. The click handlers call the listener without a
 * null check, so setInteractionListener has to run before the user can tap an item.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.data.vip.model.VipFree;

import java.util.ArrayList;
import java.util.List;

public class FreeBookAdapter extends RecyclerView.Adapter {

  /**
   * Holds mixed types: element 0 is a FirstBookBean and the rest are OtherBooksBean. The
   * position-0 rule in getItemViewType relies on this order.
   */
  private List<Object> mBeanList = new ArrayList<>();

  private OnFreeBookAdapterInteractionListener mInteractionListener;

  public FreeBookAdapter(VipFree.DataBean data) {
    // Added first so it sits at index 0, the only position bound with the header layout. If
    // getOtherBooks() is empty, the adapter shows a single item.
    mBeanList.add(data.getFirstBook());
    mBeanList.addAll(data.getOtherBooks());
  }

  public void setInteractionListener(
      OnFreeBookAdapterInteractionListener interactionListener) {
    this.mInteractionListener = interactionListener;
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
    // Type 0 is produced only for position 0, so exactly one header holder is needed.
    if (type == 0) {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.vip_free_first_book, viewGroup, false);
      return new HeaderHolder(view);
    } else {
      View view = LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.recycler_item_type_for_free_item, viewGroup, false);
      return new FreeHolder(view);
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // Dispatching on the holder class agrees with the position rule, because a HeaderHolder is
    // only created for type 0 at position 0.
    if (viewHolder instanceof HeaderHolder) {
      HeaderHolder holder = (HeaderHolder) viewHolder;
      VipFree.DataBean.FirstBookBean firstBook = (VipFree.DataBean.FirstBookBean) mBeanList.get(position);
      holder.tvBookName.setText(firstBook.getNovelName());
      Glide.with(ObvoTroApplication.getRSApplication())
          .load(firstBook.getCoverUrl())
          .into(holder.ivBookImage);
      holder.tvDesc.setText(firstBook.getNovelDescription());
      // A price of 30 is shown as "30元". The next line ORs the strike-through flag into the
      // existing paint flags so the flags already set are kept.
      holder.tvPrice.setText(firstBook.getNovelPrice() + "元");
      holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      // The handler is replaced on every bind. A recycled view therefore reports the book now at
      // its position, not the one it showed before.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mInteractionListener.OnItemClicked(firstBook.getBookId());
        }
      });
    } else {
      VipFree.DataBean.OtherBooksBean book = (VipFree.DataBean.OtherBooksBean) mBeanList.get(
          position);
      FreeHolder holder = (FreeHolder) viewHolder;
      Glide.with(ObvoTroApplication.getRSApplication())
          .load(book.getCoverUrl())
          .into(holder.ivCover);
      holder.tvBookName.setText(book.getNovelName());
      holder.tvPrice.setText(book.getNovelPrice() + "元");
      holder.tvPrice.getPaint().setFlags(holder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          mInteractionListener.OnItemClicked(book.getBookId());
        }
      });
    }
  }

  @Override public int getItemCount() {
    return mBeanList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 gives the header (0); any other position gives a regular item (1). The activity's
    // span lookup uses the same split.
    return position == 0 ? 0 : 1;
  }

  static class HeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_book_image) ImageView ivBookImage;
    @BindView(R.id.tv_book_name) TextView tvBookName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_desc) TextView tvDesc;

    public HeaderHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class FreeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_time_for_free) TextView tvTimeForFree;
    @BindView(R.id.iv_cover) ImageView ivCover;
    @BindView(R.id.tv_book_name) TextView tvBookName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.cl_free_container) ConstraintLayout clFreeContainer;

    public FreeHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // Makes the container fill the width of its grid cell, overriding the width from the layout
      // file.
      clFreeContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
  }

  /**
   * Implemented by the host screen. It receives the book id of the tapped header or item.
   */
  interface OnFreeBookAdapterInteractionListener {
    void OnItemClicked(String bookId);
  }
}
