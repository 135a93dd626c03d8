/*
 * Writes bitmaps as quality-100 JPEG files into an "image" folder under the public Pictures
 * directory, then asks the media scanner to index each file. saveResourceImage requests read and
 * write storage permission through PermissionHelper. Once granted, it decodes the drawable
 * resource and passes it to saveBitmapToGallery. That method names the file after the current time
 * and reports 1, or 0 when the folder cannot be made, through the callback. saveBitmap is a direct
 * variant that takes the file name and returns the file's Uri.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.callback.CallBackObj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.media.PermissionHelper;
import app.media.ToastUtils;

public class ImageSaver {
    /**
     * The scan broadcast makes the new file visible to gallery apps; the success toast shows only
     * if sending the broadcast did not throw.
     */
    private static void notifyMediaScanner(Activity activity, String imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(imagePath));
            intent.setData(contentUri);
            activity.sendBroadcast(intent);
            ToastUtils.showMessage("保存成功！");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * granted is PermissionHelper's answer: 1 when both permissions are granted.
     */
    private static void onWritePermissionResult(AppCompatActivity activity, int drawableRes, CallBackObj callback, int granted) {
        // Any other answer ends with a toast, and the callback is never called.
        if (granted != 1) {
            ToastUtils.showMessage("保存失败，未授予读写权限");
            return;
        }
        saveBitmapToGallery(activity, BitmapFactory.decodeResource(activity.getResources(), drawableRes), callback);
    }

    public static void saveResourceImage(AppCompatActivity activity, int drawableRes, CallBackObj callback) {
        // The lambda captures the resource id and callback, so the save runs only after
        // PermissionHelper answers.
        PermissionHelper.requestPermissions(activity, isGranted -> onWritePermissionResult(activity, drawableRes, callback, isGranted), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Saves bitmap as name in the pictures folder; answers its uri, or null when it could not be written. */
    public static Uri saveBitmap(Bitmap bitmap, Context context, String name) {
        // Same folder as saveBitmapToGallery; an existing file with the same name is overwritten.
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        File outFile = new File(saveDir, name);
        try {
            // The mkdirs result is ignored; if the folder still does not exist, the
            // FileOutputStream constructor throws and null is returned.
            saveDir.mkdirs();
            try (OutputStream out = new FileOutputStream(outFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
        return Uri.fromFile(outFile);
    }

    private static void saveBitmapToGallery(Activity activity, Bitmap bitmap, CallBackObj callback) {
        // The millisecond timestamp gives each save made in a different millisecond its own file
        // name.
        String filename = System.currentTimeMillis() + ".jpg";
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (!saveDir.exists()) {
            boolean isCreate = saveDir.mkdirs();
            // The callback gets 0 only here; a write failure further down is caught and printed,
            // and the callback is not called.
            if (!isCreate) {
                ToastUtils.showMessage("创建存储目录失败！");
                if (callback != null) {
                    callback.onBack(0);
                    return;
                }
                return;
            }
        }
        try {
            File outFile = new File(saveDir, filename);
            String imagePath = outFile.getAbsolutePath();
            try (OutputStream fos = new FileOutputStream(outFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            // The scan and toast happen before the callback reports 1.
            notifyMediaScanner(activity, imagePath);
            if (callback != null) {
                callback.onBack(1);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
