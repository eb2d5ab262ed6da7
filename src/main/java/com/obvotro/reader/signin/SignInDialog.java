/*
 * Shows the outcome of a successful sign-in in a transparent dialog with no title bar. The caller
 * creates it with newInstance and passes the SignIn through setSignInfo before the view is built.
 * onCreateView then fills in the reward text and, when the data asks for it, a bonus book cover
 * and name. ButterKnife binds the views on creation and unbinds them on destroy, and the close
 * icon dismisses the dialog.
 */
package com.obvotro.reader.signin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.data.signin.model.SignIn;

public class SignInDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "SignInDialog";
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_bonus_info)
    TextView tvBonusInfo;
    @BindView(R.id.tv_sign_in_success)
    TextView tvSignInSuccess;
    @BindView(R.id.iv_x)
    ImageView ivX;
    Unbinder unbinder;
    @BindView(R.id.iv_bonus_book)
    ImageView ivBonusBook;
    @BindView(R.id.tv_bonus_book_name)
    TextView tvBonusBookName;
    /**
     * Held only as a field, not in the arguments, so it is lost if the fragment is recreated; the
     * null checks below then skip the reward views.
     */
    private SignIn mSignIn;

    /**
     * Set in onAttach and later used as the Glide context for the bonus cover.
     */
    Context mContext;

    public static SignInDialog newInstance() {
        Bundle args = new Bundle();
        SignInDialog dialog = new SignInDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setSignInfo(SignIn signInfo) {
        mSignIn = signInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_in_succss, container, false);
        unbinder = ButterKnife.bind(this, view);
        // requestFeature has to run before the dialog's content is set, which is why the window is
        // set up here, before the view is returned.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 修改动画
            params.windowAnimations = R.style.bottomSheet_animation;
            getDialog().getWindow().setAttributes(params);
            //去除dialog的标题栏
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //点击外面dismiss dialog
            getDialog().setCanceledOnTouchOutside(true);
            //设置dialog背景色透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // A getIsShowNovel value of 1 turns the bonus book views on. Any other value, or no SignIn
        // at all, hides them with GONE so they take no space.
        if (mSignIn != null && mSignIn.getIsShowNovel() == 1) {
            ivBonusBook.setVisibility(View.VISIBLE);
            tvBonusBookName.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mSignIn.getSignInNovel().getCoverUrl()).into(ivBonusBook);
            tvBonusBookName.setText(mSignIn.getSignInNovel().getNovelName());
        } else {
            ivBonusBook.setVisibility(View.GONE);
            tvBonusBookName.setVisibility(View.GONE);
        }
        if (mSignIn != null) {
            // The voucher count is placed inside the message; a SignIn with 5 vouchers shows 5
            // between the two phrases.
            tvBonus.setText("恭喜您获得" + mSignIn.getSignInVoucher() + "热券");
            tvBonusInfo.setText(mSignIn.getSignInPrompt());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the views are destroyed.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The binding class calls this when the close icon is clicked.
     */
    @OnClick(R.id.iv_x)
    void closeDialog() {
        dismiss();
    }
}
