/*
 * Each constant pairs a string resource for its label with a drawable resource for its icon. The
 * IDs are resolved only when a Context is given, so text and images come from that context's
 * current resources.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;

public enum MtBeauty {
    WHITENESS(R.string.whiteness, R.drawable.icon_whitening),
    BLURRINESS(R.string.blurriness, R.drawable.icon_blemish_removal),
    ROSINESS(R.string.rosiness, R.drawable.icon_tenderness),
    CLEARNESS(R.string.clearness, R.drawable.icon_sharpness),
    BRIGHTNESS(R.string.brightness, R.drawable.icon_brightness);

    private int stringId;
    private int imageId;

    MtBeauty(int stringId, int imageId) {
        this.stringId = stringId;
        this.imageId = imageId;
    }

    /**
     * Looks the label up through the given context each call rather than caching it.
     */
    public String getString(Context context) {
        return context.getResources().getString(this.stringId);
    }

    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(this.imageId);
    }
}
