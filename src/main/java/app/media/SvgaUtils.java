package app.media;

import com.opensource.svgaplayer.SVGAImageView;

/** Plays SVGA animations; keeps the one shown last so a leaving page can stop it. */
public class SvgaUtils {
    private static SVGAImageView current;

    public static void stopCurrent() {
        if (current != null) {
            current.stopAnimation();
            current = null;
        }
    }
}
