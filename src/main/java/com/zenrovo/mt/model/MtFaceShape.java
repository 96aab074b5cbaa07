/*
 * Each constant pairs a label and an icon resource with an integer type that is either 1 or 2.
 * Labels and drawables are resolved through the Context passed to each getter, while getType
 * returns the stored number as is. Blank lines group the constants into face and head, eye, nose
 * and mouth sets, and values() yields them in that declared order.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;

public enum MtFaceShape {
    EYE_ENLARGING(R.string.eye_enlarging, R.drawable.icon_eye_magnifying, 1),
    /**
     * One of four constants with type 2; the others are CHEEK_THINNING's peers FOREHEAD_TRIMMING,
     * EYE_CORNER_ENLARGING and NOSE_ROOT_ENLARGING, while the remaining sixteen use 1.
     */
    CHEEK_THINNING(R.string.cheek_thinning, R.drawable.icon_chin_slimming, 2),
    CHEEK_NARROWING(R.string.cheek_narrowing, R.drawable.icon_face_narrowing, 1),
    CHEEK_BONE_THINNING(R.string.cheek_bone_thinning, R.drawable.icon_cheek_bone_thinning, 1),
    JAW_BONE_THINNING(R.string.jaw_bone_thinning, R.drawable.icon_jaw_bone_thinning, 1),
    TEMPLE_ENLARGING(R.string.temple_enlarging, R.drawable.icon_temple_enlarging, 1),

    HEAD_LESSENING(R.string.head_lessening, R.drawable.icon_head_lessening, 1),
    FACE_LESSENING(R.string.face_lessening, R.drawable.icon_face_lessening, 1),
    CHIN_TRIMMING(R.string.chin_trimming, R.drawable.icon_jaw_transforming, 1),
    PHILTRUM_TRIMMING(R.string.philtrum_trimming, R.drawable.icon_philtrum_trimming, 1),
    FOREHEAD_TRIMMING(R.string.forehead_trimming, R.drawable.icon_forehead_transforming, 2),


    EYE_SPACING(R.string.eye_sapcing, R.drawable.icon_eye_spacing, 1),
    EYE_CORNER_TRIMMING(R.string.eye_corner_trimming, R.drawable.icon_eye_corner_trimming, 1),
    EYE_CORNER_ENLARGING(R.string.eye_corner_enlarging, R.drawable.icon_eye_corner_enlarging, 2),

    NOSE_ENLARGING(R.string.nose_enlarging, R.drawable.icon_nose_elongating, 1),
    NOSE_THINNING(R.string.nose_thinning, R.drawable.icon_nose_minifying, 1),
    NOSE_APEX_LESSENING(R.string.nose_apex_lessening, R.drawable.icon_nose_apex_lessening, 1),
    NOSE_ROOT_ENLARGING(R.string.nose_root_enlarging, R.drawable.icon_nose_root_enlarging, 2),

    MOUTH_TRIMMING(R.string.mouth_trimming, R.drawable.icon_mouth_trimming, 1),
    MOUTH_SMILING(R.string.mouth_smiling, R.drawable.icon_mouth_smiling, 1);

    private int stringId;
    private int imageId;
    /**
     * Nothing in this enum reads the value; it exists only for callers through getType.
     */
    private int type;

    MtFaceShape(int stringId, int imageId, int type) {
        this.stringId = stringId;
        this.imageId = imageId;
        this.type = type;
    }

    public String getString(Context context) {
        return context.getResources().getString(this.stringId);
    }

    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(this.imageId);
    }

    /**
     * Returns 1 for sixteen constants and 2 for four, so code branching on it only needs those two
     * cases.
     */
    public int getType() {
        return type;
    }
}
