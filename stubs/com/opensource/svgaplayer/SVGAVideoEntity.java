// Stand-in for SVGAPlayer (not served): a parsed animation, here with no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
