/*
 * Generated ButterKnife binder for the gender screen. It resolves each annotated view field of the
 * activity from a root view in a fixed order and nulls them all in unbind(). The activity's click
 * setup in initView relies on these fields being filled first.
 */
package com.obvotro.reader.choosegender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ChooseGenderActivity_ViewBinding implements Unbinder {
  private ChooseGenderActivity target;

  /**
   * For an activity the search root is the window's decor view, which contains the whole inflated
   * layout.
   */
  @UiThread
  public ChooseGenderActivity_ViewBinding(ChooseGenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGenderActivity_ViewBinding(ChooseGenderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // the layout or the view is not of the given class. A layout change therefore fails at bind
    // time rather than later with a null field.
    target.tvYouAreHere = Utils.findRequiredViewAsType(source, R.id.tv_you_are_here, "field 'tvYouAreHere'", TextView.class);
    target.tvChooseSex = Utils.findRequiredViewAsType(source, R.id.tv_choose_sex, "field 'tvChooseSex'", TextView.class);
    target.llBoyContainer = Utils.findRequiredViewAsType(source, R.id.ll_boy_container, "field 'llBoyContainer'", LinearLayout.class);
    target.llGirlContainer = Utils.findRequiredViewAsType(source, R.id.ll_girl_container, "field 'llGirlContainer'", LinearLayout.class);
    target.tvSurprise = Utils.findRequiredViewAsType(source, R.id.tv_surprise, "field 'tvSurprise'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.llBoyAndGirl = Utils.findRequiredViewAsType(source, R.id.ll_boy_and_girl, "field 'llBoyAndGirl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    target.rlClearContainer = Utils.findRequiredViewAsType(source, R.id.rl_clear_container, "field 'rlClearContainer'", RelativeLayout.class);
    target.llRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.ll_recycler_container, "field 'llRecyclerContainer'", LinearLayout.class);
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  /**
   * unbind() may run once. The second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding. Any later use of
    // these fields in the activity would then hit null.
    target.tvYouAreHere = null;
    target.tvChooseSex = null;
    target.llBoyContainer = null;
    target.llGirlContainer = null;
    target.tvSurprise = null;
    target.tvSkip = null;
    target.llBoyAndGirl = null;
    target.recyclerView = null;
    target.tvDetermine = null;
    target.rlClearContainer = null;
    target.llRecyclerContainer = null;
    target.ivBoy = null;
    target.tvBoy = null;
    target.ivGirl = null;
    target.tvGirl = null;
    target.tvClear = null;
  }
}
