/*
 * Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (SVGAPlayer, not served here):
 * a parsed animation; the stand-in parser never produces one.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
