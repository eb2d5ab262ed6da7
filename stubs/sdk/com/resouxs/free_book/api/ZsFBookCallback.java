// Stand-in for com.resouxs.free_book (api.ZsFBookCallback): the answer to a chapter-text request.
package com.resouxs.free_book.api;

import com.resouxs.free_book.service.ZsBookChapterContent;

public interface ZsFBookCallback {
    void onSuccess(ZsBookChapterContent content);

    void onFailed(String msg);
}
