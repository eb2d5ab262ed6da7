package com.obvotro.reader.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotro.reader.R;

/**
 * Base for screens under a plain title bar (back arrow, title, optional right button). The
 * subclass calls setContentView with its own layout, which is placed under the bar, and binds its
 * views itself.
 */
public abstract class ToolbarActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;

    private TextView mTitleView;
    private TextView mRightBtn;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.layout_toolbar_activity);
        mTitleView = findViewById(R.id.base_toolbar_title);
        mRightBtn = findViewById(R.id.base_toolbar_right);
        findViewById(R.id.base_toolbar_back).setOnClickListener(v -> onBackPressed());
        mTitleView.setText(getTitle());
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Shows the right button of the title bar with the given text and click listener.
     */
    public void setRightBtn(String text, View.OnClickListener listener) {
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
