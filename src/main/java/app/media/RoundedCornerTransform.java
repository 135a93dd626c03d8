/*
 * Glide transformation that center-crops a bitmap to the requested size and rounds only the
 * corners chosen by an AnchorSide. drawRounded first paints the whole bitmap as a rounded
 * rectangle through a shader. It then paints radius-sized squares back over the corners that
 * should stay sharp, restoring their original pixels. The radius is given in dp and turned into
 * pixels once, in the constructor.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * Radius in pixels; the four flags mark which corners keep their rounding.
     */
    private float radius = 0f;
    private boolean topLeft = false;
    private boolean topRight = false;
    private boolean bottomLeft = false;
    private boolean bottomRight = false;


    /**
     * Each AnchorSide sets the flags of its corners; for example, TOP sets both top ones. A value
     * without a case leaves all four flags false, which gives square corners.
     */
    public RoundedCornerTransform(AnchorSide anchorSide, int radius) {
        switch (anchorSide) {
            case TOP:
                topLeft = true;
                topRight = true;
                break;
            case TOP_LEFT:
                topLeft = true;
                break;
            case TOP_RIGHT:
                topRight = true;
                break;
            case BOTTOM_LEFT:
                bottomLeft = true;
                break;
            case BOTTOM_RIGHT:
                bottomRight = true;
                break;
            case BOTTOM:
                bottomLeft = true;
                bottomRight = true;
                break;
            case LEFT:
                topLeft = true;
                bottomLeft = true;
                break;
            case RIGHT:
                topRight = true;
                bottomRight = true;
                break;
            case ALL:
                topLeft = true;
                topRight = true;
                bottomLeft = true;
                bottomRight = true;
                break;
            default:
                break;
        }
        // Uses the system display density rather than the app's resources: a radius of 8 on a
        // density-3 screen becomes 24 px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        this.radius = radius * scale;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds the bitmap returned by TransformationUtils.centerCrop. If that bitmap is null, the result is null.
        return drawRounded(this, pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }


    private Bitmap drawRounded(RoundedCornerTransform transform, BitmapPool pool, Bitmap source) {
        if (null == source) {
            return null;
        }

        // A pooled ARGB_8888 bitmap of the cropped size. Glide's pool.get returns it erased, so
        // the rounded-off corners stay transparent.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // corners that are not rounded get painted square again
        if (!transform.topLeft) {
            // Drawing with the same shader copies the source pixels, so this square undoes the
            // rounding at that corner.
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }

        if (!transform.topRight) {
            canvas.drawRect(rectF.right - radius, 0f, rectF.right, radius, paint);
        }

        if (!transform.bottomLeft) {
            canvas.drawRect(0f, rectF.bottom - radius, radius, rectF.bottom, paint);
        }

        if (!transform.bottomRight) {
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }


}
