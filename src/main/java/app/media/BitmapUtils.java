/*
 * Decodes images from a content Uri or a file path at reduced size and corrects their EXIF
 * rotation. decodeFile wraps the path in a file Uri for decodeUri. decodeUri reads only the bounds
 * first and picks a sample size against a 480×800 box, swapped for 90 or 270 degree photos. It
 * then decodes again and hands the result to rotateBitmap. Failures are printed, and decodeUri
 * returns null or the bitmap it had reached.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /** 
     * 压缩 
     */
    
    public static android.graphics.Bitmap compressBitmap(android.graphics.Bitmap placeImg) {
        // Re-encodes the bitmap as JPEG at falling quality until the bytes fit in 100 KiB, then
        // decodes those bytes into a new bitmap. The qualities tried are 100, then 100 again, 90
        // and so on down to 0, after which the loop ends whatever the size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        placeImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division: 103,423 bytes gives 100 and stops the loop, while 103,424 gives 101
        // and triggers another pass.
        while ((baos.toByteArray().length / 1024) > 100 && options >= 0) {
            baos.reset();//重置baos即清空baos
            placeImg.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10 
        } 
        ByteArrayInputStream isB = new ByteArrayInputStream(baos.toByteArray());

        android.graphics.Bitmap bitmap = null;
        bitmap = BitmapFactory.decodeStream(isB, null, null);
        return bitmap;
    } 


    /**
     * Maps the four EXIF rotation values to degrees. Mirrored orientations, a missing tag and an
     * IOException all give 0. Only IOException is caught here, so other errors reach the caller;
     * in decodeUri they land in its own catch.
     */
    public static int getRotation(Uri uri) {
        int rotation = 0;
        try {
            String path = FileUtil.getRealPath(uri);
            ExifInterface exif = new ExifInterface(path);
            int ret = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ret) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    // Do nothing.
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }


    public static android.graphics.Bitmap decodeUri(Uri uri) {
        float targetWidth = 480.0F;
        float targetHeight = 800.0F;
        Bitmap bitmap = null;
        try {
            InputStream in = AppContextHolder.Companion.getContext().getContentResolver().openInputStream(uri);
            Options bmpFactoryOptions = new Options();
            // Bounds-only pass: no pixels are allocated and only outWidth and outHeight are
            // filled. They stay -1 when the stream is not a decodable image.
            bmpFactoryOptions.inJustDecodeBounds = true;
            bmpFactoryOptions.inDither = true;
            bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(in, null, bmpFactoryOptions);
            in.close();
            int imageWidth = bmpFactoryOptions.outWidth;
            int imageHeight = bmpFactoryOptions.outHeight;
            if (imageWidth == -1 || imageHeight == -1) {
                return null;
            } 
            // The EXIF rotation is applied only after decoding, so the box is swapped to match the
            // stored, unrotated dimensions.
            int rotation = getRotation(uri);
            if (rotation == 90 || rotation == 270) {
                targetHeight = 480.0F;
                targetWidth = 800.0F;
            } 
            int sampleSize = 1;
            // Only the longer side is compared. A 3000x4000 image gives 4000/800 = 5. A square
            // image is compared by its width.
            if (imageWidth >= imageHeight && imageWidth > targetWidth) {
                // The decoder rounds inSampleSize down to a power of two. The 5 from the 3000×4000
                // example therefore decodes at 4, giving 750×1000.
                sampleSize = (int) (imageWidth / targetWidth);
            } else if (imageWidth < imageHeight && imageHeight > targetHeight) {
                sampleSize = (int) (imageHeight / targetHeight);
            } 
            if (sampleSize <= 0) {
                sampleSize = 1;
            } 
            // Second pass with fresh Options. The stream is reopened below because the bounds pass
            // consumed the first one.
            Options opts = new Options();
            opts.inSampleSize = sampleSize;
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = AppContextHolder.Companion.getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            compressBitmap(bitmap);
            bitmap = rotateBitmap(bitmap, rotation);
        } catch (Exception e) {
            // The method then returns whatever bitmap had been assigned, which is null if the
            // failure came before the second decode finished.
            e.printStackTrace();
        }
        return bitmap;
    } 


    /**
     * A null or empty path gives null without touching the content resolver.
     */
    public static android.graphics.Bitmap decodeFile(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        return decodeUri(Uri.fromFile(new File(imagePath)));
    } 
    
    /**
     * Returns a rotated copy and recycles the source, so callers must use only the returned
     * bitmap. If createBitmap runs out of memory, the source comes back unrotated. If createBitmap
     * returns the source itself, the identity check keeps it from being recycled.
     */
    public static android.graphics.Bitmap rotateBitmap(android.graphics.Bitmap srcBitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        int bmpW = srcBitmap.getWidth();
        int bmpH = srcBitmap.getHeight();
        Bitmap dstBitmap = null;

        try {
            dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, bmpW, bmpH, matrix, true);
        } catch (OutOfMemoryError e) {
        }

        if (dstBitmap == null) {
            dstBitmap = srcBitmap;
        }

        if (srcBitmap != dstBitmap) {
            srcBitmap.recycle();
            srcBitmap = dstBitmap;
        }

        return srcBitmap;
    }
}
