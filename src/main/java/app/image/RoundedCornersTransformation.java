/*
 * Glide bitmap transformation that center-crops the source to the target's aspect ratio and paints
 * it through a rounded-rectangle path. Each of the four corners can have its own radius. The
 * constructor stores the radii and gets Glide's bitmap pool from the Context. transform computes
 * the crop size, draws the centred source through a shader, and calls preparePath to build the
 * outline with the radii rescaled to the cropped bitmap.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation implements Transformation<Bitmap> {


    private BitmapPool bitmapPool;

    private float topLeft, bottomLeft, topRight, bottomRight;

    private boolean hasTopLeft, hasBottomLeft, hasTopRight, hasBottomRight;

    public RoundedCornersTransformation(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.topLeft = topLeft;
        if (topLeft != 0) hasTopLeft = true;
        this.bottomLeft = bottomLeft;
        if (bottomLeft != 0) hasBottomLeft = true;
        this.topRight = topRight;
        if (topRight != 0) hasTopRight = true;
        this.bottomRight = bottomRight;
        if (bottomRight != 0) hasBottomRight = true;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        //根据View的宽高 等比例计算出截取的bitmap大小
        int resultWidth;
        int resultHegiht;
        // The crop keeps the source's resolution and only matches the target's aspect ratio. For a
        // 400x200 target, a 1000x800 source gives 1000x500. A 1000x300 source overflows in height,
        // so it becomes 300 high and 300*2 = 600 wide.
        if (outWidth > outHeight) {//横图
            float ratio = (float) outHeight / (float) outWidth;
            //优先满足宽 不够比例高裁剪
            resultWidth = source.getWidth();
            resultHegiht = (int) (source.getWidth() * ratio);
            //如果resultHeight超过最大高度 重新计算宽度
            if (resultHegiht > source.getHeight()) {
                resultHegiht = source.getHeight();
                resultWidth = (int) (resultHegiht * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {//竖图
            //优先满足高 不够比例宽裁剪
            float ratio = (float) outWidth / (float) outHeight;
            resultHegiht = source.getHeight();
            resultWidth = (int) (source.getHeight() * ratio);
            //如果resultWidth超过最大宽度 重新计算高度
            if (resultWidth > source.getWidth()) {
                resultWidth = source.getWidth();
                resultHegiht = (int) (resultWidth * ((float) outHeight / (float) outWidth));
            }
        } else {//方图
            // A square target takes the largest centred square, so a 1000x800 source gives
            // 800x800.
            resultWidth = Math.min(source.getWidth(), source.getHeight());
            resultHegiht = resultWidth;
        }

        // Radii are given in target pixels, so they are scaled by result height over target
        // height. With 500 and 200 the factor is 2.5, and a radius of 10 becomes 25 in the bitmap.
        float offset = (float) resultHegiht / (float) outHeight;
        //按图片scaleY的比例修改圆角值 (applied in preparePath)

        Bitmap bitmap = bitmapPool.get(resultWidth, resultHegiht, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(resultWidth, resultHegiht, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // We want to crop the middle, so we translate by
        // -(width - resultWidth) / 2 in the X direction.
        int translateX = -(source.getWidth() - resultWidth) / 2;
        // We want to crop the middle, so we translate by
        // -(height - resultHegiht) / 2 in the Y direction.
        int translateY = -(source.getHeight() - resultHegiht) / 2;
        // Translating by minus half the trimmed size centres the source in the result; for a width
        // of 1000 cropped to 600, translateX is -200.
        if (translateX != 0 || translateY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(translateX, translateY);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Only the inside of the path is painted, which leaves the area outside each rounded
        // corner unpainted; anti-aliasing smooths the curved edges.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        Path path = preparePath(rectF, offset);
        canvas.drawPath(path, paint);

        // The result is wrapped with the same pool, so Glide can hand the bitmap back to it when
        // the resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    private Path preparePath(RectF rectF, float offset) {
        // Path.addRoundRect takes x,y radius pairs clockwise from top-left, so the indices pair
        // topLeft, topRight, bottomRight and bottomLeft. Equal x and y values give circular
        // corners.
        float[] outerRadius = new float[8];
        outerRadius[0] = outerRadius[1] = topLeft * offset;
        outerRadius[2] = outerRadius[3] = topRight * offset;
        outerRadius[4] = outerRadius[5] = bottomRight * offset;
        outerRadius[6] = outerRadius[7] = bottomLeft * offset;

        Path path = new Path();
        path.addRoundRect(rectF, outerRadius, Path.Direction.CW);
        return path;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
