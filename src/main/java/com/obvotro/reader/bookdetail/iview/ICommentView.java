/*
 * Declares comment view callbacks: setComments and updateComment each carry comments plus whether
 * more remain, and the others refresh the edit hint or one item's like.
 */
package com.obvotro.reader.bookdetail.iview;

import com.obvotro.reader.api.entry.CommentBean;
import com.obvotro.reader.base.v.IView;

import java.util.List;

public interface ICommentView extends IView {
    void setComments(List<CommentBean> list, boolean hasMore);

    void updateComment(List<CommentBean> list, boolean hasMore);

    void refreshEditHint(String content);

    void refreshItemLike(int position);
}
