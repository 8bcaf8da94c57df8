package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorrorix.tos.AccountManager;
import com.dorrorix.tos.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class ModifyAvatarActivityTest extends AccountTestBase {

    @Test
    public void galleryPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        loginAdmin();
        MainActivity main = start(MainActivity.class);
        settingRow(settingTab(main), 0).findViewById(R.id.avatar).performClick();
        ModifyAvatarActivity modify = follow(main, ModifyAvatarActivity.class);

        // the media store: every picture it is asked about is this file (the DATA column)
        new OneRowProvider(new String[]{MediaStore.Images.Media.DATA}, new Object[]{picture()}, "image/jpeg").register("media");
        // the camera cancelled: still no new picture to save
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(modify, R.id.takePhoto);
        shadowOf(modify).receiveResult(nextStarted(modify), Activity.RESULT_CANCELED, null);
        clickSave(modify);
        assertEquals(context.getString(R.string.use_new_avatar), errorStrip(modify));

        // a document provider's picture has no file path: still no new picture to save
        new OneRowProvider(new String[]{"_display_name"}, new Object[]{"gallery.jpg"}, "image/jpeg").register("documents");
        click(modify, R.id.fromAlbum);
        shadowOf(modify).receiveResult(nextStarted(modify), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://documents/document/image:7")));
        clickSave(modify);
        assertEquals(context.getString(R.string.use_new_avatar), errorStrip(modify));

        click(modify, R.id.fromAlbum);
        Intent pick = nextStarted(modify);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(errorStrip(modify));

        clickSave(modify);
        waitForToast(context.getString(R.string.edit_success));
        assertTrue(modify.isFinishing());

        // the Setting tab's refresh brings back the uploaded file as the avatar
        start(MainActivity.class);
        final String uploaded = server.baseUrl() + "images/";
        waitFor(() -> AccountManager.getInstance(context).getAccount().getAvatar().startsWith(uploaded));
    }

    /** A small JPEG in the app's cache, standing for the gallery's file. */
    private String picture() throws Exception {
        File file = new File(context.getCacheDir(), "gallery.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3399cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
