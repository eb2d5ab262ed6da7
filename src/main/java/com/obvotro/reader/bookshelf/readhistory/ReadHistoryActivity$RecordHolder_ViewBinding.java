/*
 * Wires the four views of a history row into ReadHistoryActivity.RecordHolder and clears them
 * again. The constructor looks up each view by id inside the row and assigns it to the holder's
 * field. unbind nulls those fields and forgets the holder, so a second unbind throws.
 */
package com.obvotro.reader.bookshelf.readhistory;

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

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name appears in that error message.
    target.historyBookPoster = Utils.findRequiredViewAsType(source, R.id.history_book_poster, "field 'historyBookPoster'", ImageView.class);
    target.historyBookName = Utils.findRequiredViewAsType(source, R.id.history_book_name, "field 'historyBookName'", TextView.class);
    target.historyChapterName = Utils.findRequiredViewAsType(source, R.id.history_chapter_name, "field 'historyChapterName'", TextView.class);
    target.historyTime = Utils.findRequiredViewAsType(source, R.id.history_time, "field 'historyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHistoryActivity.RecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyBookPoster = null;
    target.historyBookName = null;
    target.historyChapterName = null;
    target.historyTime = null;
  }
}
