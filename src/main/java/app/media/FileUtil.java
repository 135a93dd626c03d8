package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * File sizes for the upload checks, and deleting a cached file.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** The picture a base64 text holds (a "data:...;base64," prefix allowed); null when it holds none. */
    public static Bitmap base64ToBitmap(String base64) {
        String data = base64.startsWith("data:") && base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file a uri names: a file uri's path, else the data column of its content provider (null when none). */
    public static String getRealPath(android.net.Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = AppContextHolder.getContext().getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The picture as JPEG bytes. */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * The size of the file at path in unit 1 = bytes, 2 = KB, 3 = MB (0 when there is no such
     * file).
     */
    public static double getFileSize(String path, int unit) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return 0;
        }
        double size = file.length();
        if (unit == 2) {
            return size / 1024;
        }
        if (unit == 3) {
            return size / (1024 * 1024);
        }
        return size;
    }

    /** Deletes the file at path; a missing file is nothing to delete. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
