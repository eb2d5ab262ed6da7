/*
 * Previews a photo file whose path arrives in an extra, and on the title bar's right button passes
 * that path to UserInfoActivity and closes. startActivity is the way in, because it sets the extra
 * that initView reads.
 */
package com.obvotro.reader.mine.login;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.userinfo.UserInfoActivity;

import java.io.File;

/**
 * Shows the chosen photo; "使用" hands its path to the profile screen as the new head picture.
 */
public class ChoicePhotoActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity and initView.
     */
    private static final String PHOTO_PATH = "photo_path";

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Expects the extra set by startActivity; initView builds a File from it straight away.
        String path = getIntent().getStringExtra(PHOTO_PATH);
        ImageView preview = findViewById(R.id.choice_photo_preview);
        Glide.with(this).load(new File(path)).into(preview);
        findViewById(R.id.title_right_btn).setOnClickListener(v -> {
            UserInfoActivity.start(this, path);
            // Closes the preview so going back skips it.
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_photo;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ChoicePhotoActivity.class);
        intent.putExtra(PHOTO_PATH, path);
        context.startActivity(intent);
    }
}
