/*
 * View contract through which the presenter pushes the history list to show; it may be null.
 */
package com.obvotro.reader.historyandcollection;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.historyandcollection.datasupport.ReaderHistory;

import java.util.List;

public interface IReadHistoryView extends BaseView {
    void refreshView(List<ReaderHistory> list);
}
