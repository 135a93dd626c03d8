/*
 * Draws an image span with its vertical middle lined up on the middle of the surrounding text, not
 * on the baseline.
 */
package app.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        //获取文字的中间线位置
        int textCenter = (y + y + fm.descent + fm.ascent) / 2;
        //通过图片的高度计算图片中线移到文字中线需要的高度
        int transY = textCenter - b.getBounds().bottom / 2;
        // With baseline y=100, ascent -40 and descent 10, the text middle is 85, so a drawable
        // with bounds bottom 32 gets transY 69 and spans 69 to 101.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
