/*
 * A popup offering reply, copy and report for a comment. Each option passes one of the TYPE_ codes
 * to an OnClickCallback, and then the popup closes. CommentActivity uses TYPE_REPORT to open the
 * report popup and passes the other codes to its presenter.
 */
package com.obvotro.reader.bookdetail.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvotro.reader.R;
import com.obvotro.reader.utils.log.DLog;

public class ReplyCommentPopDialog extends PopupWindow implements View.OnClickListener {
    private OnClickCallback callback;
    /**
     * These are the codes sent to OnClickCallback. CommentActivity checks for report with the
     * literal 2, so these values must stay as they are.
     */
    public static final int TYPE_REPLY = 0;
    public static final int TYPE_COPY = 1;
    public static final int TYPE_REPORT = 2;

    public ReplyCommentPopDialog(Context context,OnClickCallback callback) {
        this.callback=callback;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The fully transparent background, together with the focusable and outside-touchable
        // settings, lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = LayoutInflater.from(context)
                .inflate(R.layout.reply_comment_layout,null,false);
        setContentView(view);
        view.findViewById(R.id.reply_comment).setOnClickListener(this);
        view.findViewById(R.id.copy_comment).setOnClickListener(this);
        view.findViewById(R.id.report_comment).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reply_comment: {
                DLog.d(ReplyCommentPopDialog.class.getSimpleName(), "reply_comment!");
                callback.onClick(ReplyCommentPopDialog.TYPE_REPLY);
                break;
            }
            case R.id.copy_comment: {
                callback.onClick(ReplyCommentPopDialog.TYPE_COPY);
                break;
            }
            case R.id.report_comment: {
                callback.onClick(ReplyCommentPopDialog.TYPE_REPORT);
                break;
            }
        }
        // The popup closes after any click, once the callback has run, including clicks on ids not
        // matched above.
        this.dismiss();
    }

    public interface OnClickCallback{
        void onClick(int type);
    }
}
