/*
 * Each constant links a label and an icon to the SDK's MtFunnyFilter value, letting a list built
 * from values() show text and image while passing the SDK value on. The first constant maps to
 * NO_FUNNY_FILTER and uses the shared none label. Labels and drawables are resolved through the
 * Context passed in; getFunnyFilter needs none.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;
import com.zenrovo.sdk.model.MtFunnyFilter;

public enum MtFunnyFilterEnum {
    /**
     * The only constant whose label is the generic none string; the rest use funny_ strings.
     */
    NO_FILTER(R.string.none, MtFunnyFilter.NO_FUNNY_FILTER, R.drawable.icon_funny_none),
    ALIEN(R.string.funny_alien, MtFunnyFilter.ALIEN_FUNNY_FILTER, R.drawable.icon_funny_alien),
    BIG_NOSE(R.string.funny_big_nose, MtFunnyFilter.BIG_NOSE_FUNNY_FILTER, R.drawable.icon_funny_bignose),
    BIG_MOUTH(R.string.funny_big_mouth, MtFunnyFilter.BIG_MOUTH_FUNNY_FILTER, R.drawable.icon_funny_bigmouth),
    SQUARE_FACE(R.string.funny_square_face, MtFunnyFilter.SQUARE_FACE_FUNNY_FILTER, R.drawable.icon_funny_square_face),
    BIG_HEAD(R.string.funny_big_head, MtFunnyFilter.BIG_HEAD_FUNNY_FILTER, R.drawable.icon_funny_bighead),
    PLUMP_FACE(R.string.funny_plump_face, MtFunnyFilter.PLUMP_FACE_FUNNY_FILTER, R.drawable.icon_funny_plump_face),
    PEAS_EYES(R.string.funny_peas_eyes, MtFunnyFilter.PEAS_EYES_FUNNY_FILTER, R.drawable.icon_funny_peas_eyes),
    LARGE_FOREHEAD(R.string.funny_large_forehead, MtFunnyFilter.LARGE_FOREHEAD_FUNNY_FILTER, R.drawable.icon_funny_large_forehead),
    ARCH_FACE(R.string.funny_arch_face, MtFunnyFilter.ARCH_FACE_FUNNY_FILTER, R.drawable.icon_funny_arch_face),
    /**
     * Its label resource ends in spirit_face, while the SDK value is SNAKE_SPIRIT_FUNNY_FILTER.
     */
    SNAKE_SPIRIT(R.string.funny_snake_spirit_face, MtFunnyFilter.SNAKE_SPIRIT_FUNNY_FILTER, R.drawable.icon_funny_snake_spirit_face);

    private int stringId;
    private MtFunnyFilter funnyFilter;
    private int imageId;

    /**
     * The private modifier adds nothing, since enum constructors cannot be called from outside
     * anyway.
     */
    private MtFunnyFilterEnum(int stringId, MtFunnyFilter funnyFilter, int imageId) {
        this.stringId = stringId;
        this.funnyFilter = funnyFilter;
        this.imageId = imageId;
    }

    public String getString(Context context) {
        return context.getResources().getString(this.stringId);
    }

    /**
     * Returns the value handed to the SDK; the label and icon only matter for display.
     */
    public MtFunnyFilter getFunnyFilter() {
        return funnyFilter;
    }

    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(this.imageId);
    }
}
