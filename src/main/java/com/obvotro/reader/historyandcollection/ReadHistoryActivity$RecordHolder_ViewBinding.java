/*
 * ButterKnife binding that fills a history row holder's four view fields from its item view and
 * sets them back to null on unbind. The constructor must run before unbind, and unbind works only
 * once per binding.
 */
package com.obvotro.reader.historyandcollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ReadHistoryActivity$RecordHolder_ViewBinding implements Unbinder {
  private ReadHistoryActivity.RecordHolder target;

  @UiThread
  public ReadHistoryActivity$RecordHolder_ViewBinding(ReadHistoryActivity.RecordHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the row layout or has a different
    // view type, with the field name in the message, so the layout and these ids must stay in
    // step.
    target.historyBookPoster = Utils.findRequiredViewAsType(source, R.id.history_book_poster, "field 'historyBookPoster'", ImageView.class);
    target.historyBookName = Utils.findRequiredViewAsType(source, R.id.history_book_name, "field 'historyBookName'", TextView.class);
    target.historyChapterName = Utils.findRequiredViewAsType(source, R.id.history_chapter_name, "field 'historyChapterName'", TextView.class);
    target.historyTime = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'historyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHistoryActivity.RecordHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyBookPoster = null;
    target.historyBookName = null;
    target.historyChapterName = null;
    target.historyTime = null;
  }
}
