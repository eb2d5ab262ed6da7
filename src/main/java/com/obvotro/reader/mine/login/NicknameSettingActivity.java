/*
 * Screen for editing the user's nickname, which hands the new value back to the activity that
 * launched it. initView fills the field from the logged-in user's data, then focuses it and asks
 * for the soft keyboard after a short delay. The title button passes a non-empty value to
 * updateToServer. That method sets RESULT_OK with a "nickname" extra only when the value differs
 * from the stored one, and finishes either way. startActivity launches the screen for a result
 * with request code 1, so the caller must be an Activity.
 */
package com.obvotro.reader.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.UserInstance;

public class NicknameSettingActivity extends BaseActivity {

    @BindView(R.id.nickname_edit)
    TextInputEditText mNicknameEdit;

    @BindView(R.id.clear_image)
    ImageView mClearImage;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mNicknameEdit.setText(UserInstance.getLoginData().getNickName());
        // Posting with a 10 ms delay makes the focus and keyboard requests run on a later turn of
        // the message queue rather than inside initView.
        mNicknameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                mNicknameEdit.setFocusable(true);
                mNicknameEdit.hasFocus();
                mNicknameEdit.setFocusableInTouchMode(true);
                mNicknameEdit.requestFocus();
                // ALWAYS_VISIBLE asks the window to show the soft keyboard when it gets input
                // focus.
                NicknameSettingActivity.this.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        },10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_setting;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @OnClick({R.id.title_right_btn,R.id.clear_image})
    public void onClick(View view){
        // The Editable is the field's live text, so clearing it in the clear branch empties the
        // field in place.
        Editable nickname = mNicknameEdit.getText();
        switch (view.getId()){
            case R.id.title_right_btn:
                // An empty field does nothing here and the screen stays open.
                if (!TextUtils.isEmpty(nickname)){
                  updateToServer(nickname.toString());
                }
                break;
            case R.id.clear_image:
                if (!TextUtils.isEmpty(nickname)){
                    nickname.clear();
                }
                break;
        }
    }

    private void updateToServer(String nickname) {
        String oldNickName =  UserInstance.getLoginData().getNickName();
        // An unchanged name finishes without setResult, so the caller gets the default result. For
        // example, stored "Ann" and entered "Ann" sets no result and no extra.
        if (!TextUtils.isEmpty(nickname) && !nickname.equals(oldNickName)) {
            Intent intent = new Intent();
            intent.putExtra("nickname", nickname);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NicknameSettingActivity.class);
        ((Activity) context).startActivityForResult(intent,1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
