/*
 * Lets the user choose a new avatar from the album or the camera, preview it as a square as wide
 * as the screen, and save it. A successful pick sets mAvatarFile in onActivityResult. Saving
 * compresses that file off the main thread, uploads the bitmap, and on upload success calls
 * editProfile with the returned image file; the activity finishes when that call succeeds. mDialog
 * covers the upload and mDialog2 covers the profile edit. Saving before any image has been picked
 * only shows a warning.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.CompressUtils;
import com.dorrorix.lib.utils.DeviceUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;
import com.dorrorix.tos.entity.model.UploadImageModel;
import com.dorrorix.tos.entity.primitive.Account;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.UploadImageApi;
import com.dorrorix.tos.network.api.UserApi;
import com.dorrorix.tos.utils.ImageUtils;
import com.dorrorix.tos.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 修改头像
 */
@BoundContentView(R.layout.activity_modify_avatar)
public class ModifyAvatarActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView mIvAvatar;

    /**
     * onActivityResult uses these codes to tell a camera result (101) from an album result (102).
     */
    public static final int CAMERA_REQUEST_CODE = 101;
    public static final int ALBUM_REQUEST_CODE = 102;

    /**
     * Path of the image to upload. It stays null until a pick succeeds, and save refuses to
     * proceed while it is empty.
     */
    private String mAvatarFile;

    /**
     * Path the camera writes to. It becomes mAvatarFile only when the camera returns RESULT_OK.
     */
    private String mCameraFile;

    @Override
    protected void initData() {
        // Views must be bound before initView resizes and loads mIvAvatar.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.modify_avatar));

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextSize(18);
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(mAvatarFile)) {
                    showErrorWarn(getString(R.string.use_new_avatar));
                } else {
                    // This dialog is closed by the upload callback's loadFinish in uploadImage,
                    // not in this listener.
                    mDialog = WaitDialogUtils.showWaitDialog(ModifyAvatarActivity.this);
                    uploadImages();
                }
            }
        });
        addTitleRightItem(saveItem);
    }

    private void initView() {
        Account account = AccountManager.getInstance(this).getAccount();

        // The height is set to the width so the preview is square; a 1080 px wide screen gives a
        // 1080 x 1080 view. The cast expects the avatar's parent to be a RelativeLayout.
        int width = DeviceUtils.getScreenWidth(this);
        int height = width;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mIvAvatar.getLayoutParams();
        params.height = height;
        params.width = width;
        mIvAvatar.setLayoutParams(params);
        // The preview shows the account's current avatar until a new image is picked.
        ImageUtils.loadSquareImage(mIvAvatar, account.getAvatar());
    }

    /**
     * The single path is wrapped in a list so Observable.from emits one item. Compression runs on
     * the io scheduler, and uploadImage receives the bitmap on the main thread.
     */
    private void uploadImages() {
        List<String> mSelectPaths = new ArrayList<>();
        mSelectPaths.add(mAvatarFile);
        Observable.from(mSelectPaths)
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        return CompressUtils.compress(ModifyAvatarActivity.this, s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        uploadImage(bitmap);
                    }
                });

    }

    /**
     * Chains two requests. The upload returns an UploadImageModel, and its image file is passed to
     * editProfile; the edit opens mDialog2 and closes it in its own loadFinish, while the upload's
     * loadFinish closes mDialog.
     */
    private synchronized void uploadImage(Bitmap bitmap) {
        BaseApi.ApiHandle apiHandle = new BaseApi.ApiHandle() {
            @Override
            public void success(int statusCode, Object responseObj) {
                UploadImageModel uploadImageModel = (UploadImageModel) responseObj;

                mDialog2 = WaitDialogUtils.showWaitDialog(ModifyAvatarActivity.this);
                BaseApi.ApiHandle apiHandle = new BaseApi.ApiHandle() {
                    @Override
                    public void success(int statusCode, Object responseObj) {
                        ToastUtil.show(ModifyAvatarActivity.this, getString(R.string.edit_success));
                        finishActivity();
                    }

                    @Override
                    public void failure(int statusCode, Object responseObj) {
                        showErrorWarn(JsonUtils.getJsonError(ModifyAvatarActivity.this, responseObj));
                    }

                    @Override
                    public void loadFinish() {
                        WaitDialogUtils.closeDialog(mDialog2);
                    }
                };
                // Passes an empty first argument and the uploaded image, the reverse of
                // ModifyNameActivity, which passes a name and an empty second argument.
                UserApi.getInstance().editProfile(ModifyAvatarActivity.this, apiHandle, "", uploadImageModel.getImageFile());
            }

            @Override
            public void failure(int statusCode, Object responseObj) {
                showErrorWarn(JsonUtils.getJsonError(ModifyAvatarActivity.this, responseObj));
            }

            @Override
            public void loadFinish() {
                WaitDialogUtils.closeDialog(mDialog);
            }
        };
        UploadImageApi.getInstance().uploadImage(this, apiHandle, bitmap);
    }

    @OnClick(R.id.fromAlbum)
    public void onFromAlbumClicked() {
        Intent intent=new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, ALBUM_REQUEST_CODE);

    }

    @OnClick(R.id.takePhoto)
    public void onTakePhotoClicked() {
        // The path is kept aside until the camera returns. It becomes null when external storage is
        // not mounted, and in that case the camera is not opened.
        mCameraFile = startCamera(this, CAMERA_REQUEST_CODE);
    }

    /**
     * Returns the absolute path the camera will write to. When external storage is not mounted, it
     * starts nothing and returns null. The file goes in the public Pictures directory, which is
     * created if missing, and is named by the current time in milliseconds plus .jpg.
     */
    public String startCamera(Activity context, int requestCode){
        String picturePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定照片保存路径（SD卡）
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if(!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis()+".jpg");
            Uri u = Uri.fromFile(file);
            LogUtils.e("getAbsolutePath="+file.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            intent.putExtra("android.intent.extra.videoQuality", 0);
            context.startActivityForResult(intent, requestCode);
            // The path is recorded only after the camera has been started.
            picturePath = file.getAbsolutePath();
        }
        return picturePath;
    }

    /**
     * 调用完系统照相机或相册，进入页面查看图片效果时调用的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the preview and mAvatarFile unchanged here.
        if (resultCode == Activity.RESULT_OK) {
            clearErrorWarn();
            if(requestCode == CAMERA_REQUEST_CODE) {
                // The image is at the path chosen in startCamera, so nothing is read from the
                // result intent.
                mAvatarFile = mCameraFile;
                ImageUtils.loadSquareImage(mIvAvatar, mAvatarFile);
            } else if(requestCode == ALBUM_REQUEST_CODE) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries the returned content URI for all columns; the path is then read from the
                // DATA column.
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if(cursor!=null){
                    // An empty cursor, or one without the DATA column (a document provider's),
                    // keeps the previous mAvatarFile.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        mAvatarFile = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }else{
                    Uri sourceUri = data.getData();
                    mAvatarFile = sourceUri.getPath();
                }
                // The preview is reloaded even when the cursor left mAvatarFile unchanged.
                ImageUtils.loadSquareImage(mIvAvatar, mAvatarFile);
            }
        }
    }
}
