/*
 * Shows a short splash step that ends by opening MainActivity with a zoom transition and finishing
 * itself. Below API 23 a 1.5-second CountDownTimer starts at once. From API 23 the phone-state and
 * storage permissions are checked first: if both are held the timer starts, otherwise they are
 * requested and the permission result goes home straight away, whether or not they were granted.
 * onDestroy cancels any running timer so it cannot fire after the activity is gone.
 */
package com.obvotro.reader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.obvotro.reader.base.v.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SkipActivity extends BaseActivity {

    private static final int COUNT_TIME = 1000;
    /**
     * Integer arithmetic gives 1000 * 3 / 2 = 1500 ms, the full wait before onFinish calls goHome.
     */
    private static final int SKIP_TIME = COUNT_TIME * 3 / 2;

    private CountDownTimer mTimer;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Runtime permissions only exist from API 23, and checkAndRequestPermission is marked as
        // requiring API M, so older devices skip it.
        if (Build.VERSION.SDK_INT < 23) {
            initTimer();
        } else if (checkAndRequestPermission()) {
            initTimer();
        }
    }

    private void initTimer() {
        mTimer = new CountDownTimer(SKIP_TIME, COUNT_TIME) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                goHome();

            }
        };
        mTimer.start();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            return true;
        }
        String[] requestPermission = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermission);
        // Request code 1 must match the check in onRequestPermissionsResult, where navigation
        // continues because no timer was started on this path.
        requestPermissions(requestPermission, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal only shows a toast, and goHome runs directly rather than through the timer, so
        // there is no extra delay after the dialog.
        if (requestCode == 1) {
            boolean hasAllGranted = hasAllPermissionsGranted(grantResults);
            if (!hasAllGranted) {
                Toast.makeText(this, "您已拒绝权限申请,某些功能可能无法正常工作", Toast.LENGTH_SHORT).show();
            }
            goHome();
        }
    }

    /**
     * An empty result array, which can happen when the request is interrupted, counts as all
     * granted because the loop finds no denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer stays null when permissions had to be requested, since initTimer never ran on
        // that path.
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }

    private void goHome() {
        Intent intent = new Intent(SkipActivity.this,MainActivity.class);
        startActivity(intent);
        // Must follow startActivity so the zoom animations replace the default transition into
        // MainActivity.
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skip;
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
