/*
 * Lists the one-tap beauty presets offered to the user, each pairing a label string id, an icon
 * drawable id and the MtQuickBeautyDefault that holds its numeric settings. The resource getters
 * resolve ids through the given Context on each call; getQuickBeautyDefault returns the linked
 * preset directly.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;

/**
 * 一键美颜
 */
public enum MtQuickBeauty {
    
    /**
     * Each constant links to the MtQuickBeautyDefault of the same name plus _DEFAULT, as LOLITA to
     * LOLITA_DEFAULT, so a new preset needs an entry in both enums.
     */
    STANDARD(R.string.standard, MtQuickBeautyDefault.STANDARD_DEFAULT, R.drawable.icon_standard),
    LOLITA(R.string.lolita, MtQuickBeautyDefault.LOLITA_DEFAULT, R.drawable.icon_lolita),
    GODDESS(R.string.goddess, MtQuickBeautyDefault.GODDESS_DEFAULT, R.drawable.icon_goddess),
    CELEBRITY(R.string.celebrity, MtQuickBeautyDefault.CELEBRITY_DEFAULT, R.drawable.icon_celebrity),
    NATURAL(R.string.natural, MtQuickBeautyDefault.NATURAL_DEFAULT, R.drawable.icon_natural),
    MILK(R.string.milk, MtQuickBeautyDefault.MILK_DEFAULT, R.drawable.icon_milk),
    CARMEL(R.string.carmel, MtQuickBeautyDefault.CARMEL_DEFAULT, R.drawable.icon_carmel),
    PAINTING(R.string.painting, MtQuickBeautyDefault.PAINTING_DEFAULT, R.drawable.icon_painting),
    NECTARINE(R.string.nectarine, MtQuickBeautyDefault.NECTARINE_DEFAULT, R.drawable.icon_nectarine),
    HOLIDAY(R.string.holiday, MtQuickBeautyDefault.HOLIDAY_DEFAULT, R.drawable.icon_holiday);
    
    private int stringId;
    private int imageId;
    private MtQuickBeautyDefault quickBeautyDefault;
    
    MtQuickBeauty(int stringId, MtQuickBeautyDefault quickBeautyDefault, int imageId) {
        this.stringId = stringId;
        this.quickBeautyDefault = quickBeautyDefault;
        this.imageId = imageId;
    }
    
    public String getString(Context context) {
        return context.getResources().getString(stringId);
    }
    
    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(imageId);
    }
    
    /**
     * The returned constant is shared, so a write to its public fields is seen by every holder.
     */
    public MtQuickBeautyDefault getQuickBeautyDefault() {
        return quickBeautyDefault;
    }
    
}
