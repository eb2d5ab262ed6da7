/*
 * Shows a cover card that opens SwipeActivity when tapped. ButterKnife binds the card in
 * onCreateView and releases it in onDestroyView. initViews attaches the click listener, so it
 * needs ctTinderCover to be bound already.
 */
package com.obvotro.reader.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.tinder.SwipeActivity;

public class TinderFragment extends BaseFragment {
  @BindView(R.id.ct_tinder_cover)
  ConstraintLayout ctTinderCover;
  Unbinder unbinder;

  @Override
  protected void initPresenter() {

  }

  @Override
  protected void initViews() {
    ctTinderCover.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SwipeActivity.startActivity(getActivity());
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.tinder_cover;
  }

  @Override
  public Context getViewContext() {
    // Returns the host activity, which is null when the fragment is not attached.
    return getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds whatever view the base class returned, without the null check that the other fragments
    // here make.
    unbinder = ButterKnife.bind(this, view);
        return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
