/*
 * Builds a new GradientDrawable on each call and sets it as the view's background, giving rounded
 * corners with fill and stroke colours parsed from hex strings. The overloads differ in what they
 * set: fallbacks for empty colours and a zero radius, per-corner radii with a white fill, or an
 * alpha. Each call replaces the view's whole background.
 */
package zyxd.ycm.live.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import app.image.BannerOptions;

import app.media.AppUtils;

public class CornerViewUtil {

    private static BannerOptions bannerOptions;

    /**
     * @param backColor   背景颜色  十六进制
     * @param strokeColor 描边颜色  十六进制
     * @param raius       圆角
     */
    public static void setCornerBg(View view, String backColor, String strokeColor, int raius) {
        GradientDrawable bgShape = new GradientDrawable();
        // A radius of 0 counts as unset and becomes 43 px, so this overload cannot draw square
        // corners.
        if (raius == 0) {
            raius = 43;
        }
        bgShape.setCornerRadius(raius); // 设置圆角

        // Null or empty colours fall back to the same red; a non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (TextUtils.isEmpty(backColor)) {
            backColor = "#FF4141";
        }
        if (TextUtils.isEmpty(strokeColor)) {
            strokeColor = "#FF4141";
        }

        int backColorInt = Color.parseColor(backColor);
        int strokeColorInt = Color.parseColor(strokeColor);

        bgShape.setColor(backColorInt); // 设置内部颜色     16进制  #FF 0000
        // The stroke is 1 dp converted to pixels, while the alpha overload below uses 1 raw pixel.
        bgShape.setStroke(AppUtils.dpToPx(1.0F), strokeColorInt); // 设置描边

        view.setBackground(bgShape);
    }

    /**
     * 设置圆角
     */
    public static void setRadius(View view, int radius) {
        GradientDrawable bgShape = new GradientDrawable();
        // Only the radius is set; with no colour the drawable has no fill, so any earlier
        // background colour is lost.
        bgShape.setCornerRadius(radius); // 设置圆角
        view.setBackground(bgShape);
    }

    /**
     * 设置圆角
     */
    public static void setRadius(View view, float[] radiusArray) {
        GradientDrawable bgShape = new GradientDrawable();
        // setCornerRadii expects eight values, an x/y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        bgShape.setCornerRadii(radiusArray); // 设置圆角
        bgShape.setColor(Color.WHITE); // 设置内部颜色
        bgShape.setStroke(1, Color.WHITE); // 设置描边
        view.setBackground(bgShape);
    }

    /**
     * @param backColor   背景颜色  十六进制
     * @param strokeColor 描边颜色  十六进制
     * @param raius       圆角
     */
    public static void setCornerBg(View view, String backColor, String strokeColor, int raius, int alpha) {
        GradientDrawable bgShape = new GradientDrawable();
        if (raius == 0) {
            raius = 43;
        }
        bgShape.setCornerRadius(raius); // 设置圆角

        if (TextUtils.isEmpty(backColor)) {
            backColor = "#FF4141";
        }
        if (TextUtils.isEmpty(strokeColor)) {
            strokeColor = "#FF4141";
        }

        int backColorInt = Color.parseColor(backColor);
        int strokeColorInt = Color.parseColor(strokeColor);
        // Alpha takes 0 to 255 and applies to the whole drawable, including the stroke.
        bgShape.setAlpha(alpha);
        bgShape.setColor(backColorInt); // 设置内部颜色     16进制  #FF 0000
        bgShape.setStroke(1, strokeColorInt); // 设置描边

        view.setBackground(bgShape);
    }

    /**
     * There are no fallbacks here: empty or null colour strings reach Color.parseColor and throw,
     * and a zero radius gives square corners.
     */
    public static void setRadius(View view, String BgColor, String StrokeColor, int strokeWidth, float radius) {
        GradientDrawable mutableDrawable = new GradientDrawable();
        mutableDrawable.setCornerRadius(radius);
        mutableDrawable.setColor(Color.parseColor(BgColor));
        mutableDrawable.setStroke(strokeWidth, Color.parseColor(StrokeColor)); // 边框宽度和颜色
        view.setBackground(mutableDrawable);
    }

    /**
     * Same as the overload above, with an alpha from 0 to 255 applied to the whole drawable.
     */
    public static void setRadius(View view, String BgColor, String StrokeColor, int strokeWidth, float radius, int alpha) {
        GradientDrawable mutableDrawable = new GradientDrawable();
        mutableDrawable.setCornerRadius(radius);
        mutableDrawable.setColor(Color.parseColor(BgColor));
        mutableDrawable.setAlpha(alpha);
        mutableDrawable.setStroke(strokeWidth, Color.parseColor(StrokeColor)); // 边框宽度和颜色
        view.setBackground(mutableDrawable);
    }
}
