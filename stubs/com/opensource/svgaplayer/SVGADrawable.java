// Stand-in for SVGAPlayer (not served): the drawable of a parsed animation; with no frames it
// draws nothing.
package com.opensource.svgaplayer;

import android.graphics.drawable.ColorDrawable;

public class SVGADrawable extends ColorDrawable {
    public SVGADrawable(SVGAVideoEntity videoItem) {
        super(0);
    }
}
