/*
 * Decodes image bytes into a bitmap downsampled toward half the screen size, and reads the
 * dimensions of a remote image without decoding its pixels. decodeScaledStream buffers the whole
 * stream through readAllBytes and first decodes only the bounds to learn the size. It then picks a
 * power-of-two inSampleSize with calculateInSampleSize and decodes again using it. decodeStream
 * wraps this and turns any exception into a null result.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;

/**
 * 图片解码
 */
public class BitmapDecoder {
    /**
     * Doubles the sample size while both half-dimensions, divided by it, still reach the request.
     * Example: a 4000x3000 image with a 540x960 request has halves of 2000x1500. At 1, both pass
     * (2000≥540, 1500≥960), so the size becomes 2. At 2, the height 750 is below 960, so the
     * result is 2. An image no larger than the request keeps 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取图片尺寸
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        DebugLog.logFlow("calculateInSampleSize: out width and height is " + imageWidth + " height " + imageHeight);

        int inSampleWidth = 1;
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;

            // 通过检查半尺寸与请求的高度和宽度的比较来计算最大的 inSampleSize 值，
            // 该值是 2 的幂，并将作为 inSampleSize 值。
            while (halfHeight / inSampleWidth >= reqHeight
                    && halfWidth / inSampleWidth >= reqWidth) {
                inSampleWidth *= 2;
            }
        }
        DebugLog.logFlow("calculateInSampleSize: inSampleWidth is "+inSampleWidth);
        return inSampleWidth;
    }

    /**
     * 解析输入流，得到图片
     */
    public static Bitmap decodeStream(InputStream inputStream){
        Bitmap bitmap = null;
        try {
            // A read or decode exception yields null, and decodeByteArray itself returns null for
            // bytes it cannot decode.
            bitmap = decodeScaledStream(inputStream);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeScaledStream(InputStream inputStream) throws Exception{
        Bitmap bitmap;
        //BitmapFactory.Options类解析得到图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try{
            // The stream is read into memory because it is decoded twice and a stream can be
            // consumed only once; readAllBytes also closes it.
            byte[] bytes = readAllBytes(inputStream);
            // Bounds-only pass: it fills outWidth and outHeight and returns no bitmap.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            // 调用上面定义的方法计算 inSampleSize 值
            options.inSampleSize = calculateInSampleSize(options,
                    AppUtils.getScreenWidth(AppContextHolder.instance.getAppContext()) / 2,
                    AppUtils.getScreenHeight(AppContextHolder.instance.getAppContext()) / 2);

            // 使用计算出的 inSampleSize 解码位图
            options.inJustDecodeBounds = false;
            // Real decode with the chosen sample size; a value of 2 returns half the source width
            // and height.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }catch (Exception e){
            throw e;
        }
        return  bitmap;
    }

    /**
     * Returns options whose outWidth and outHeight hold the remote image size, or null for an
     * empty URL or an I/O failure; pixel data is not decoded.
     */
    public static BitmapFactory.Options getRemoteImageOptions(String imageUrl) {
        DebugLog.logPrint("获取在线图片长宽--链接= " + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        // 创建一个BitmapFactory.Options对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            URL url = new URL(imageUrl);
            options.inJustDecodeBounds = true; // 只解码边界信息
            // This is a blocking network read on the calling thread. On Android's main thread it
            // throws NetworkOnMainThreadException, which the IOException catch does not handle.
            // The body as a stream (getContent() gives an image object, not a stream, where a
            // content handler for images is installed).
            InputStream inputStream = url.openStream();
            try {
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                // Closed in finally, so the network stream is released even when decoding throws.
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.logPrint("获取在线图片长宽异常= " + e.getMessage());
            return null;
        }
        return options;
    }

    /**
     * 读取输入流的全部字节，读取后关闭输入流
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception  {
        // Copies in 1024-byte chunks until read returns -1, then closes the input and returns the
        // collected bytes; an empty stream yields an empty array.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, length);
            }

            byteArrayOutputStream.close();
            inputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            throw e;
        }
    }

}
