/*
 * Shows the signed-in user's profile and routes edits of its fields. Each time the screen starts,
 * it reads the cached login data from UserInstance and fills the text and image views. Taps on
 * rows open editor screens or a gender picker; the head row first needs storage and camera access,
 * then opens the local photo list. Edited values come back through activity results or the picker
 * and go to UserInfoPresenter, which reports back through the IUserInfoView callbacks. A chosen
 * photo returns as a new intent and is uploaded here, and the upload is held in a disposable
 * container that is cleared at destroy.
 */
package com.obvotro.reader.mine.userinfo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.IUserInfoView;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.login.BirthdayActivity;
import com.obvotro.reader.mine.login.GenderChoiceFragment;
import com.obvotro.reader.mine.login.LocalPhotoListActivity;
import com.obvotro.reader.mine.login.NicknameSettingActivity;
import com.obvotro.reader.mine.login.PhoneBindActivity;
import com.obvotro.reader.mine.presenter.UserInfoPresenter;
import com.obvotro.reader.utils.ConstellationUtils;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {
    /**
     * Tag for the debug logs written by onNewIntent and by the upload's completion handler.
     */
    private static final String TAG = "UserInfoActivity-App";
    @BindView(R.id.user_info_head)
    CircleImageView mUserHead;
    @BindView(R.id.nick_name_text)
    TextView mNickName;
    @BindView(R.id.user_gender_text)
    TextView mGender;
    @BindView(R.id.user_birthday_text)
    TextView mBirthday;
    @BindView(R.id.user_id_text)
    TextView mId;
    @BindView(R.id.user_bind_text)
    TextView mBindPhone;
    @BindView(R.id.user_login_type_text)
    TextView mLoginType;
    @BindView(R.id.user_level_text)
    TextView mLevel;

    /**
     * Created on the first gender tap and reused for later ones.
     */
    private GenderChoiceFragment mGenderChoiceFragment;
    /**
     * Fetched from ApiImp on each new intent, just before the head upload.
     */
    private UserService mUserService;
    /**
     * Holds the head upload so onDestroy can dispose it. Disposing also dismisses the progress
     * dialog through doOnDispose.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so values changed in the editor screens show when the user returns
        // here.
        refreshView();
    }

    /**
     * Fills the views from UserInstance's login data. When no one is logged in it returns at once
     * and leaves the views as inflated. Empty fields keep their current text, except the phone
     * row, which gets a fixed unbound label.
     */
    private void refreshView() {
        if (!UserInstance.isLogin()) {
            return;
        }
        LoginData loginData = UserInstance.getLoginData();
        // A missing head picture falls back to the bundled default drawable.
        if (loginData.getHead_pic() != null) {
            Glide.with(this).load(loginData.getHead_pic()).into(mUserHead);
        }else {
            Glide.with(this).load(Integer.valueOf(R.drawable.user_head)).into(mUserHead);
        }
        if(!TextUtils.isEmpty(loginData.getNickName()))
            mNickName.setText(loginData.getNickName());

        String gender = loginData.getGender();
        if (!TextUtils.isEmpty(gender)) {
            // "1" means male; any other non-empty value shows female.
            if ("1".equals(gender)) {
                mGender.setText(getString(R.string.male));
            }else {
                mGender.setText(getString(R.string.female));
            }
        }

        String birthday = loginData.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // The birthday is split on "-" and parts 1 and 2 are read as month and day. So
            // "1995-03-21" gives month 3 and day 21, and the row shows the date, a space and the
            // sign. A value with too few parts or non-numeric parts is caught, and the row keeps
            // its old text.
            try {
                String constellation = ConstellationUtils.queryConstellation(
                        Integer.parseInt(birthday.split("-")[1].trim()),
                        Integer.parseInt(birthday.split("-")[2].trim()));
                mBirthday.setText(String.valueOf(birthday + " " + constellation));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mId.setText(String.valueOf(loginData.getId()));
        String phone = loginData.getPhone();
        if (TextUtils.isEmpty(phone)) {
            mBindPhone.setText("未绑定");
        }else {
            mBindPhone.setText(String.valueOf(phone));
        }
        // Level 3 shows as "Lv3".
        mLevel.setText(String.valueOf("Lv"+String.valueOf(loginData.getUserLevel())));
    }

    @Override
    protected void initPresenter() {
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, and each case also skips a null data intent. The request
        // code selects which presenter update runs with the returned extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //更新头像结果
                    if (data != null) presenter.updateHead();
                    break;
                case 1:
                    //昵称
                    if (data != null) presenter.updateNickname(data.getStringExtra("nickname"));
                    break;
                case 2:
                    //生日
                    if (data != null) {
                        String birthday = data.getStringExtra("birthday");
                        presenter.updateBirthday(birthday);
                    }
                    break;
                case 3:
                    //个性签名
                    if (data != null) presenter.updateSign(data.getStringExtra("sign"));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.user_head, R.id.user_nickname, R.id.user_gender, R.id.user_birthday,
            R.id.user_id, R.id.user_bind, R.id.user_login_type, R.id.user_level})
    public void onClick(View view) {
        // Id, login type and level clicks have no action here.
        switch (view.getId()) {
            case R.id.user_head:
                // Choosing a photo waits for permission; see checkStoragePermission.
                checkStoragePermission();
                break;
            case R.id.user_nickname:
                //昵称设置
                NicknameSettingActivity.startActivity(UserInfoActivity.this);
                break;
            case R.id.user_gender:
                //性别设置
                showGenderChoiceFragment();
                break;
            case R.id.user_birthday:
                //生日
                BirthdayActivity.startActivity(UserInfoActivity.this);
                break;
            case R.id.user_id:
                break;
            case R.id.user_bind:
                //绑定手机
                PhoneBindActivity.startActivity(UserInfoActivity.this);
                break;
            case R.id.user_login_type:
                break;
            case R.id.user_level:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");

        mUserService = ApiImp.getInstance().getService(UserService.class);
        String photoUrl = intent.getStringExtra("photo_url");

        File file = new File(photoUrl);

        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog cannot be closed by touching outside it. It is dismissed in the success and
        // error callbacks, or when the upload is disposed at destroy, not on completion.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        mDisposable.add(mUserService.uploadHeadPortrait(UserInstance.getToken(), file)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        ToastUtil.makeLongToast(result.getMsg());
                        progressDialog.dismiss();
                        // the server answers the new head picture's address
                        if (result.getCode() == 0 && result.getData() != null) {
                            UserInstance.getLoginData().setHead_pic(String.valueOf(result.getData()));
                            UserInstance.getUser().setLoginData(UserInstance.getLoginData());
                            refreshView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.makeLongToast(throwable.getMessage());
                        progressDialog.dismiss();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d(TAG, "run: ");
                    }
                }));
    }

    /**
     * Opens the local photo list only when both storage read and camera are already granted.
     * Otherwise it asks for both under request code 1, and onRequestPermissionsResult continues
     * from there.
     */
    private void checkStoragePermission() {
        // The list reads the photos and its first tile opens the camera.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }else {
            LocalPhotoListActivity.startActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The list opens only when both permissions came back granted. A denial, or a result
            // with fewer than two entries, leaves the screen as it is.
            if ((grantResults.length > 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                LocalPhotoListActivity.startActivity(UserInfoActivity.this);
            }
        }
    }

    /**
     * Opens the profile without a photo; onStart fills it from the cached login data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The url is delivered under the "photo_url" key that onNewIntent reads; the screens above the
     * open profile are closed so that it gets the intent.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("photo_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void nicknameUpdate(String nickname) {
        //昵称更新
        mNickName.setText(nickname);
    }

    @Override
    public void headUpdate() {
    }

    @Override
    public void signUpdate(String sign) {
    }

    /**
     * Called by the presenter after a birthday update. A value of "2000-12-25" gives month 12 and
     * day 25 for the sign lookup. An empty value leaves the row unchanged.
     */
    @Override
    public void birthdayUpdate(String birthday) {
        //更新星座
        if (!TextUtils.isEmpty(birthday)) {
            String constellation = ConstellationUtils.queryConstellation(
                    Integer.parseInt(birthday.split("-")[1]),
                    Integer.parseInt(birthday.split("-")[2]));
            mBirthday.setText(String.valueOf(birthday + " " + constellation));
        }
    }

    /**
     * Uses the same mapping as refreshView: "1" is male, and any other non-empty value is female.
     */
    @Override
    public void genderUpdate(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            if ("1".equals(gender)) {
                mGender.setText(getString(R.string.male));
            }else {
                mGender.setText(getString(R.string.female));
            }
        }
    }

    /**
     * Called by the gender picker with the chosen value. The picker is dismissed before the
     * presenter sends the update, and genderUpdate later shows the result.
     */
    public void updateGenderFromFragment(String gender) {
        //根据选择更新信息
        removeGenderChoiceFragment();
        presenter.updateGender(gender);
    }

    private void showGenderChoiceFragment() {
        if (mGenderChoiceFragment == null) {
            mGenderChoiceFragment = new GenderChoiceFragment();
        }
        // The same fragment instance is shown again on each tap, always under one tag.
        mGenderChoiceFragment.show(getSupportFragmentManager(), "mGenderChoiceFragment");
    }

    private void removeGenderChoiceFragment() {
        if (mGenderChoiceFragment != null) {
            mGenderChoiceFragment.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before the base teardown, so an unfinished upload stops and its dialog closes.
        mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
