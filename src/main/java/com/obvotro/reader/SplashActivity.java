/*
 * Splash screen that decides where the app opens. On Android 6.0 and later it checks the
 * storage-write and phone-state permissions and asks for any that are missing. When none are
 * missing, or on older versions, a 500 ms CountDownTimer runs instead. Both paths end in toNext,
 * which opens MainActivity when a gender is stored or ChooseGenderActivity otherwise, then
 * finishes. The push agent is started on every create, and the static helpers scale, crop or
 * subsample bitmaps to a screen or target size.
 */
package com.obvotro.reader;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Toast;

import com.obvotro.reader.choosegender.ChooseGenderActivity;
import com.obvotro.reader.utils.PreferenceUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity{
    private static final String TAG = "SplashActivity-App";
    /**
     * Both values are milliseconds. The timer runs once for COUNT_TIME and onTick does nothing, so
     * the splash shows for about half a second before toNext.
     */
    private static final int COUNT_TIME = 500;
    private static final int SKIP_TIME = 500;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        getWindow().setNavigationBarColor(Color.TRANSPARENT);}

		/*
         * Android 6.0权限申请
		 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 如果低于Android 6.0的版本，就不需要申请权限
            initTimer();
        } else {
            // When a permission is missing the timer is not started, and navigation waits for
            // onRequestPermissionsResult instead.
            if (checkAndRequestPermission()) {
                initTimer();
            }
        }

        PushAgent pushAgent = PushAgent.getInstance(this);
            /*友盟统计*/
        pushAgent.onAppStart();
    }

    /**
     * 按屏幕宽度缩放背景图，再居中裁剪到目标视图的高度
     */
    public static void scaleImage(final Activity activity, final View view, int drawableId) {
        Point outSize = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);

        if (bitmap == null) {
            return;
        }

        // Keeps the image's aspect ratio at screen width: a 1080x1920 image on a 720-pixel-wide
        // screen gives a ratio of 1.778 and a scaled height of round(720 * 1.778) = 1280.
        float bitmapRatio = 1.0F * bitmap.getHeight() / bitmap.getWidth();
        int scaledWidth = outSize.x;
        int scaledHeight = Math.round(scaledWidth * bitmapRatio);

        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        // The crop needs the view's measured height, which is known only once layout has run, so
        // it is done in a pre-draw listener. The listener stays registered and runs before every
        // draw.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once a crop has produced a new bitmap the source is recycled, so later passes
                // stop here and keep the background already set.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }

                int h = view.getMeasuredHeight();

                // Trims equal bands from top and bottom. A scaled height of 1280 and a view height
                // of 1000 give an offset of 140 and a 1000-pixel crop; a view taller than the
                // image gives 0 and keeps the whole image.
                int offectSize = Math.max(0, (scaledBitmap.getHeight() - h) / 2);

                Bitmap result = Bitmap.createBitmap(scaledBitmap, 0, offectSize, scaledBitmap.getWidth(),
                        scaledBitmap.getHeight() - offectSize * 2);

                // createBitmap can return the source itself when the crop covers all of it, and
                // recycling it then would leave the new background without pixels.
                boolean isSameBmp = result.equals(scaledBitmap);

                if (!isSameBmp) {
                    scaledBitmap.recycle();
                    System.gc();
                }

                view.setBackground(new BitmapDrawable(Resources.getSystem(), result));
                return true;
            }
        });
    }

    /**
     * Reads only the dimensions first, then decodes with a sample size equal to the smaller of the
     * two size ratios, at least 1. For example, 4000x3000 with a 1000x1000 request gives ratios 4
     * and 3, so the size is 3. reqWidth and reqHeight must be non-zero because they are divisors.
     */
    private static Bitmap compressByResolution(String pathName, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(pathName, options);

        int originWidth = options.outWidth;
        int orginHeight = options.outHeight;

        int sampleSize = 1;

        int heightSize = orginHeight / reqHeight;
        int widthSize = originWidth / reqWidth;

        sampleSize = heightSize >= widthSize ? widthSize : heightSize;

        options.inSampleSize = sampleSize >= 1 ? sampleSize : 1;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);

    }

    /**
     * Subsamples by the longer side only when that side exceeds its limit, so 3000x2000 with width
     * 1000 gives ratio 3, while a square image always decodes at full size. The decoder rounds the
     * sample size down to a power of two, so 3 acts as 2.
     */
    public static Bitmap getImage(String srcPath, int width, int height) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

        //获取图片的宽和高
        int imgW = newOpts.outWidth;
        int imgH = newOpts.outHeight;

        int ratio = 1;
        if (imgW > imgH && imgW > width) {
            //宽大于高且超出限定宽度，按宽度来取样
            ratio = newOpts.outWidth / width;
        } else if (imgW < imgH && imgH > height) {
            //高大于宽且超出限定高度，按高度来取样
            ratio = newOpts.outHeight / height;
        }

        if (ratio <= 0) {
            ratio = 1;
        }
        newOpts.inSampleSize = ratio;

        newOpts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * The timer is kept in mTimer so that onDestroy can cancel it before it fires toNext on a
     * finished activity.
     */
    private void initTimer() {
        mTimer = new CountDownTimer(COUNT_TIME, SKIP_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                toNext();
            }
        };
        mTimer.start();
    }

    private void goChooseGenderActivity() {
        ChooseGenderActivity.start(this);
    }

    private boolean isChosenGender() {
        return PreferenceUtil.getInstance(this).loadUserGender() != 0;
    }

    /**
     * finish removes the splash from the back stack; goHome also finishes on its own.
     */
    private void toNext() {
        if (isChosenGender()) {
            goHome();
        } else {
            goChooseGenderActivity();
        }
        finish();
    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it shows the system
     * request with code 1, which onRequestPermissionsResult checks, and returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (lackedPermission.size() == 0) {
            return true;
        } else {
            // Request all permissions which is not granted.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or not, the app moves on; a denial only adds a toast warning that some features
        // may not work.
        if (requestCode == 1) {
            if (hasAllPermissionsGranted(grantResults)) {
                toNext();
            } else {//已拒绝权限
                toNext();
                Toast.makeText(this, "您已拒绝权限申请,某些功能可能无法正常使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs every result, then fails on the first denial. An empty array, which the platform
     * delivers when the request is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int i : grantResults) {
            Log.d(TAG, "hasAllPermissionsGranted: " + i);
        }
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
        // mTimer stays null when the permission path was taken and the timer never started.
        if (mTimer == null) {
            return;
        }
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * Shows a long toast, then opens this app's system details page through a package: URI so the
     * user can grant permissions there, and closes the splash.
     */
    private void goSettings() {
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    private void goHome() {
        startActivity(new Intent(this, MainActivity.class));
        // The zoom transition must be set right after startActivity to apply to this switch.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

}
