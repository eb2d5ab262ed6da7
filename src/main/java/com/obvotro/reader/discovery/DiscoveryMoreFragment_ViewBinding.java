/*
 * Assigns DiscoveryMoreFragment's carousel and date views from an inflated layout, and nulls them
 * on unbind. Lookup fails if either id is missing or has the wrong view type.
 */
package com.obvotro.reader.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.CarouselLayout;

public class DiscoveryMoreFragment_ViewBinding implements Unbinder {
  private DiscoveryMoreFragment target;

  @UiThread
  public DiscoveryMoreFragment_ViewBinding(DiscoveryMoreFragment target, View source) {
    this.target = target;

    target.mCarouselLayout = Utils.findRequiredViewAsType(source, R.id.carouselLayout, "field 'mCarouselLayout'", CarouselLayout.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryMoreFragment target = this.target;
    // Unbinding twice throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarouselLayout = null;
    target.mDateText = null;
  }
}
