/*
 * Shows the device's images in a three-column grid whose first cell opens the camera, and turns a
 * camera shot into a cropped square picture. The grid list starts with an empty-string placeholder
 * at index 0. MediaStore paths are then queried on an io thread and appended on the main thread
 * before the adapter is notified. Tapping any other cell opens ChoicePhotoActivity with that path.
 * A camera result is written as a JPEG to a cache file, shared through FileProvider to a crop
 * intent, and the cropped bitmap is shown in the title image and saved to external storage.
 */
package com.obvotro.reader.mine.login;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.mine.model.LocalImageAdapter;
import com.obvotro.reader.utils.log.RsLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalPhotoListActivity extends BaseActivity implements OnItemClickListener {
    private static final String TAG = "LocalPhotoList-APp";
    /**
     * Request codes route onActivityResult: 1 marks the camera result, 2 the crop result.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 2;
    Uri imageUri;
    @BindView(R.id.local_image_recycler)
    RecyclerView mRecyclerView;
    private LocalImageAdapter mAdapter;
    /**
     * Index 0 always holds the camera placeholder added in initView, so grid positions equal list
     * indexes and real paths start at index 1.
     */
    private List<String> mPhotos = new ArrayList<>();
    private File mFile;
    @BindView(R.id.title_share)
    ImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_photo_list;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Runs before any data arrives, because onNext calls mAdapter.notifyDataSetChanged and needs
     * the adapter to exist.
     */
    private void initViews() {
        mAdapter = new LocalImageAdapter(mPhotos, this);
        mRecyclerView.setAdapter(mAdapter);
        // Three cells per row; with 7 paths plus the placeholder, that is 8 cells over 3 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initView() {
        initViews();
        // Added before the query is subscribed, so the placeholder stays first and the queried
        // paths follow it.
        mPhotos.add("");
        Observable<List<String>> observable = Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<String>> emitter) throws Exception {
                String[] projection = new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
                // Sorted by DATE_TAKEN descending, so the newest photo sits right after the camera
                // cell.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC ");
                List<String> paths = new ArrayList<>();
                while (cursor.moveToNext()) {
                    //获取图片的路径
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Collected into a separate list here; onNext appends it to the list the
                    // adapter holds on the main thread.
                    paths.add(path);
                }
                cursor.close();
                // The whole list is emitted in one onNext once the cursor is drained and closed.
                emitter.onNext(paths);
            }

        });
        // The content query runs on the io scheduler so it does not block the UI; results are
        // delivered on the main thread, where mPhotos and the adapter are touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> value) {
                mPhotos.addAll(value);
                // The logged size includes the placeholder: 40 images give 41.
                RsLog.d("photo size == " + mPhotos.size());
                // value has been appended to mPhotos, so notifying the adapter is enough to show
                // the new rows.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is only logged, and the grid keeps just the camera cell.
                Log.e(TAG, "loading local photos failed", e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LocalPhotoListActivity.class));
    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
        if (position == 0) {
            // No EXTRA_OUTPUT is given, so the camera returns a small bitmap in the "data" extra,
            // which the CAMERA_REQUEST_CODE case reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
        } else {
            // mPhotos includes the placeholder, so position maps directly to the path.
            ChoicePhotoActivity.startActivity(this, mPhotos.get(position));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        // A photo from the camera goes on to the crop, and the crop's result is shown and saved.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // A cancelled shot or a result with no extras ends here without starting the crop.
                if (resultCode != RESULT_OK || data == null || data.getExtras() == null) break;
                // The camera hands its picture back inline; it is written to the file cropPhoto crops.
                Bitmap shot = data.getExtras().getParcelable("data");
                try (FileOutputStream out = new FileOutputStream(cropSource())) {
                    shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Log.e(TAG, "keeping the camera photo failed", e);
                    break;
                }
                // Reached only when the JPEG was written; an IOException breaks out before the
                // crop starts.
                cropPhoto();
                break;
            case CROP_REQUEST_CODE:
                // With "return-data" set in cropPhoto, the crop hands back its bitmap in the
                // "data" extra rather than as a file.
                if (data == null) break;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    mImageView.setImageBitmap(photo);
                    // The same name is used each time, so each new crop overwrites the previously
                    // saved picture.
                    String path = saveImage("userHeader", photo);
                    File file = path != null ? new File(path) : null;
                }
                break;
        }
    }

    /**
     * The cached picture that cropPhoto hands to the crop activity.
     */
    private File cropSource() {
        // Same cache path on every call, so the file written for one shot is the one cropPhoto
        // reads, and the next shot overwrites it.
        return new File(getCacheDir() + "/" + "temp.jnp");
    }

    private void cropPhoto() {
        File file = cropSource();
        // An intent with a file: Uri throws in an app that targets Android 7 or later; the manifest's
        // FileProvider shares the file instead.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //添加上两个获取uri的权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 300 by 300 output gives a square picture; return-data asks for
        // the bitmap inline.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named name + ".jpg" at the external storage root,
     * returning its absolute path, or null if writing throws IOException.
     */
    public String saveImage(String name, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        // The directory is created only when it is missing.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
