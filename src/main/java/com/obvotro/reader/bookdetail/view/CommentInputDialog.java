/*
 * A dialog for typing a comment, which opens the soft keyboard shortly after it starts. Its
 * publish button hides the keyboard, closes the dialog and hands non-empty text to an
 * OnPublishCallback. The cancel icon hides the keyboard and closes without publishing, and tapping
 * the input area toggles the keyboard.
 */
package com.obvotro.reader.bookdetail.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvotro.reader.R;

public class CommentInputDialog extends Dialog implements View.OnClickListener {
    private OnPublishCallback callback;
    private ImageView mCancelImage;
    private TextView mInputText;
    private FrameLayout mInputParent;
    private TextView mPublishBtn;

    public CommentInputDialog(@NonNull Context context, OnPublishCallback callback) {
        super(context);
        this.callback = callback;
        // The content view is set in the constructor, so the views looked up in onCreate already
        // exist by then.
        setContentView(R.layout.input_comment_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCancelImage = findViewById(R.id.cancel_item);
        this.mInputText = findViewById(R.id.comment_input_text);
        this.mInputParent = findViewById(R.id.autoCompleteTextView);
        this.mPublishBtn = findViewById(R.id.button);

        mCancelImage.setOnClickListener(this);
        mInputParent.setOnClickListener(this);
        mPublishBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard request is posted 50 ms later rather than made directly, so it runs after
        // onStart has returned.
        mPublishBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInputText, InputMethodManager.SHOW_FORCED);
            }
        }, 50);

    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.cancel_item:
                imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
                dismiss();
                break;
            case R.id.autoCompleteTextView:
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.button:
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(mInputText.getText())) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
                dismiss();
                // The text is read before it is cleared, so the callback gets the typed content
                // and the dialog starts empty when reopened.
                callback.onPublish(mInputText.getText().toString());
                mInputText.setText("");
                break;
        }
    }

    /**
     * Receives the typed text as a string. It is called only for non-empty input, after the dialog
     * has been dismissed.
     */
    public interface OnPublishCallback {
        void onPublish(String content);
    }
}
