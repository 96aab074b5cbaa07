/*
 * Stores the numeric settings for each one-tap beauty preset: five skin values, twenty face-shape
 * values, and a filter choice made of a name, a strength and a position. Each constant passes its
 * 28 values positionally to the constructor, which copies them into public fields that callers
 * read directly. MtQuickBeauty links each preset shown to the user to one of these constants.
 */
package com.zenrovo.mt.model;

/**
 * 一键美颜
 */
public enum MtQuickBeautyDefault {
    /**
     * Values are positional: first line whiteness, blurriness, rosiness, clearness, brightness;
     * second line the twenty shape values from eyeEnlarge to mouthSmile; last line filterName,
     * filterVal, filterPosition. Reordering the constructor parameters silently reassigns every
     * row.
     */
    STANDARD_DEFAULT(70, 70, 40, 60, 0,
            60, 60, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            "", 0, 0),
    /**
     * Worked example: LOLITA_DEFAULT gives whiteness 70, blurriness 50, eyeEnlarge 70, cheekThin
     * 45, forehead -10, mouthSmile 30, filterName "fennen", filterVal 40 and filterPosition 10.
     */
    LOLITA_DEFAULT(70, 50, 40, 60, 0,
            70, 45, 20, 10, 10, 20, 30, 30, 0, 6, -10, 0, 0, 0, 0, 10, 20, 20, 10, 30,
            "fennen", 40, 10),
    /**
     * Shape values may be negative, as philtrum -10 and forehead -10 here, so they are not limited
     * to zero and up.
     */
    GODDESS_DEFAULT(60, 40, 40, 60, 0,
            60, 50, 30, 40, 40, 10, 40, 40, 10, -10, -10, -8, 0, 0, 10, 30, 30, 30, -10, 20,
            "white", 40, 2),
    CELEBRITY_DEFAULT(70, 50, 30, 60, 0,
            70, 60, 40, 50, 50, 30, 50, 50, 20, -10, -20, -10, 0, 20, 20, 40, 40, 40, 30, 38,
            "xiangfen", 80, 14),
    NATURAL_DEFAULT(40, 30, 20, 60, 0,
            50, 40, 30, 20, 20, 0, 30, 30, 6, 0, 0, 0, 0, 0, 0, 20, 20, 10, 10, 10,
            "chunzhen", 40, 1),
    MILK_DEFAULT(60, 50, 40, 60, 0,
            60, 40, 20, 20, 20, 10, 30, 40, 0, 0, -10, 0, 0, 0, 0, 10, 20, 10, 10, 30,
            "bailan", 100, 7),
    CARMEL_DEFAULT(40, 20, 20, 60, 0,
            50, 40, 30, 20, 30, 10, 40, 40, 10, 0, -6, -10, 0, 0, 6, 10, 30, 20, 20, 0,
            "weimei", 100, 13),
    PAINTING_DEFAULT(50, 40, 50, 60, 0,
            60, 50, 30, 30, 40, 20, 40, 40, 0, -10, -10, -8, 0, 0, 0, 30, 30, 20, 20, 30,
            "yunshang", 100, 17),
    NECTARINE_DEFAULT(60, 50, 60, 60, 0,
            60, 40, 20, 20, 20, 30, 30, 30, 0, 0, -10, 0, 0, 0, 0, 20, 30, 20, 10, 20,
            "chaotuo", 100, 9),
    HOLIDAY_DEFAULT(50, 50, 40, 60, 0,
            50, 40, 20, 20, 20, 10, 40, 40, 10, -10, -20, -10, 0, 10, 10, 30, 40, 30, 20, 20,
            "yinghong", 100, 15);
    
    /**
     * Public and non-final, so any code that assigns one changes this preset for every later
     * reader in the process.
     */
    public int whiteness, blurriness, rosiness, clearness, brightness,
            eyeEnlarge, cheekThin, cheekNarrow, cheekBone, jawBone, temple, headLessen, faceLessen, chin,
            philtrum, forehead, eyeSpace, eyeCornerTrim, eyeCornerEnlarge, noseEnlarge,
            noseThin, noseApex, noseRoot, mouthTrim, mouthSmile;
    // filter
    public String filterName;
    public int filterVal;
    public int filterPosition;
    
    MtQuickBeautyDefault(int whiteness, int blurriness, int rosiness, int clearness, int brightness,
                         int eyeEnlarge, int cheekThin, int cheekNarrow, int cheekBone, int jawBone,
                         int temple, int headLessen, int faceLessen, int chin, int philtrum,
                         int forehead, int eyeSpace, int eyeCornerTrim, int eyeCornerEnlarge,
                         int noseEnlarge, int noseThin, int noseApex, int noseRoot, int mouthTrim,
                         int mouthSmile, String filterName, int filterVal, int filterPosition) {
        this.whiteness = whiteness;
        this.blurriness = blurriness;
        this.rosiness = rosiness;
        this.clearness = clearness;
        this.brightness = brightness;
        
        this.eyeEnlarge = eyeEnlarge;
        this.cheekThin = cheekThin;
        this.cheekNarrow = cheekNarrow;
        this.cheekBone = cheekBone;
        this.jawBone = jawBone;
        this.temple = temple;
        this.headLessen = headLessen;
        this.faceLessen = faceLessen;
        this.chin = chin;
        this.philtrum = philtrum;
        this.forehead = forehead;
        this.eyeSpace = eyeSpace;
        this.eyeCornerTrim = eyeCornerTrim;
        this.eyeCornerEnlarge = eyeCornerEnlarge;
        this.noseEnlarge = noseEnlarge;
        this.noseThin = noseThin;
        this.noseApex = noseApex;
        this.noseRoot = noseRoot;
        this.mouthTrim = mouthTrim;
        this.mouthSmile = mouthSmile;
        // filter
        this.filterName = filterName;
        this.filterVal = filterVal;
        this.filterPosition = filterPosition;
    }
    
}
