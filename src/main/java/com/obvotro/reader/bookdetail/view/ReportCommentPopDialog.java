/*
 * A popup listing four report reasons. A tap passes the matching TYPE_ code to a ReportCallback
 * and closes the popup. CommentActivity opens it from the reply popup and forwards the code, along
 * with the selected comment position, to reportComment.
 */
package com.obvotro.reader.bookdetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvotro.reader.R;

public class ReportCommentPopDialog extends PopupWindow implements View.OnClickListener {
    private ReportCallback callback;
    /**
     * The reason codes, 0 to 3, handed to ReportCallback.report; these numbers are what the
     * presenter receives.
     */
    public static final int TYPE_ABUSE = 0;
    public static final int TYPE_ADVERTISING = 1;
    public static final int TYPE_PORNOGRAPHIC = 2;
    public static final int TYPE_POLITICS = 3;

    public ReportCommentPopDialog(Context context, ReportCallback callback) {
        this.callback=callback;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // The layout is inflated with no parent, and each of the four option views sends its
        // clicks to this popup's onClick.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.report_comment_layout,null,false);
        setContentView(view);
        view.findViewById(R.id.report_abuse).setOnClickListener(this);
        view.findViewById(R.id.report_advertising).setOnClickListener(this);
        view.findViewById(R.id.report_pornographic).setOnClickListener(this);
        view.findViewById(R.id.report_politics).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.report_abuse:
                callback.report(ReportCommentPopDialog.TYPE_ABUSE);
                break;
            case R.id.report_advertising:
                callback.report(ReportCommentPopDialog.TYPE_ADVERTISING);
                break;
            case R.id.report_pornographic:
                callback.report(ReportCommentPopDialog.TYPE_PORNOGRAPHIC);
                break;
            case R.id.report_politics:
                callback.report(ReportCommentPopDialog.TYPE_POLITICS);
                break;
            default:break;
        }
        // The popup closes after every click, once the callback has run; an unmatched id closes it
        // without reporting.
        this.dismiss();
    }

    public interface ReportCallback{
        void report(int type);
    }
}
