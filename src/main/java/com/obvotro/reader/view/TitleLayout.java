package com.obvotro.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotro.reader.R;

/**
 * Title bar used in layouts: a back arrow that closes the screen, a centred title and a right
 * (share) button that shows once it has a click listener.
 */
public class TitleLayout extends RelativeLayout {

    private final TextView mCenterText;
    private final View mRightBtn;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_layout, this, true);
        mCenterText = findViewById(R.id.title_text);
        mRightBtn = findViewById(R.id.title_share);
        findViewById(R.id.title_back).setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public void setCenterText(String text) {
        mCenterText.setText(text);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
        mRightBtn.setVisibility(VISIBLE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
