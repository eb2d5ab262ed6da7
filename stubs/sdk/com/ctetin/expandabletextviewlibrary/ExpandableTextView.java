// Stand-in for ctetin ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView):
// a TextView that shows its content collapsed to its line count (android:maxLines, else 4 lines,
// ending in "…") and expands to the whole text on a tap; another tap collapses it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_MAX_LINES = 4;

    private final int mCollapsedLines;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCollapsedLines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : DEFAULT_MAX_LINES;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mCollapsedLines);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : mCollapsedLines);
        });
    }

    /** Shows the text, collapsed. */
    public void setContent(String content) {
        mExpanded = false;
        setMaxLines(mCollapsedLines);
        setText(content);
    }
}
