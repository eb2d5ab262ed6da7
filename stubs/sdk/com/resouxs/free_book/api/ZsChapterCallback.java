// Stand-in for com.resouxs.free_book (api.ZsChapterCallback): the answer to a chapter-list request.
package com.resouxs.free_book.api;

import com.resouxs.free_book.service.ZsBookChapter;

public interface ZsChapterCallback {
    void onGetChapters(ZsBookChapter chapter);

    void onGetChaptersFailed(String error);
}
