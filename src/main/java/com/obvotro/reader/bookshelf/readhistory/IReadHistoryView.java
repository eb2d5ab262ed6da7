/*
 * Screen contract driven by ReadHistoryPresenter. The set methods replace the shown local
 * histories or remote records. The add methods append a further page. finishRefresh ends the
 * pull-to-refresh animation.
 */
package com.obvotro.reader.bookshelf.readhistory;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;

import java.util.List;

public interface IReadHistoryView extends BaseView {

    void setReadHistory(List<ReaderHistory> histories);

    void addReadHistory(List<ReaderHistory> histories);

    void setRemoteRecord(List<ReadRecord.ReadRecordBean> records);

    void addRemoteRecord(List<ReadRecord.ReadRecordBean> records);

    void finishRefresh();

}
