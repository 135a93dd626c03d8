package app.media;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import utils.SvgaFinishCallback;

/** Plays SVGA animations; keeps the one shown last so a leaving page can stop it. */
public class SvgaUtils {
    private static SVGAImageView current;

    /**
     * Plays assetFile in view and tells callback at its end; staticRes is the still frame the view
     * holds meanwhile.
     */
    public static void playWithCallback(SVGAImageView view, String assetFile, int staticRes, SvgaFinishCallback callback) {
        current = view;
        view.setImageResource(staticRes);
        view.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        new SVGAParser(view.getContext()).parse(assetFile, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                view.setImageDrawable(new SVGADrawable(videoItem));
                view.startAnimation();
            }

            @Override
            public void onError() {
                callback.onFinished();
            }
        });
    }

    public static void stopCurrent() {
        if (current != null) {
            current.stopAnimation();
            current = null;
        }
    }
}
