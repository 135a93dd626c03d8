package zyxd.ycm.live.bean;

/**
 * How a dialog shows one fragment of its text: colour ("#RRGGBB"), underline, bold, size in sp
 * (0 keeps the view's size). Server JSON (Gson).
 */
public class TextSpecialStyle {
    private String content;
    private String color;
    private boolean underLine;
    private boolean bold;
    private float textSize;

    public String getContent() {
        return content;
    }

    public String getColor() {
        return color;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public boolean isBold() {
        return bold;
    }

    public float getTextSize() {
        return textSize;
    }
}
