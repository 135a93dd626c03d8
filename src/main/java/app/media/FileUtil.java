package app.media;

import android.text.TextUtils;

import java.io.File;

/**
 * File sizes for the upload checks, and deleting a cached file.
 */
public final class FileUtil {
    private FileUtil() {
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
