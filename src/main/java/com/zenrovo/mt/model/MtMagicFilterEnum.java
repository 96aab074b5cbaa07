/*
 * Maps each selectable magic filter to a label string id, the SDK's MtMagicFilter value and an
 * icon drawable id. The two resource getters resolve their id through the given Context's
 * Resources on every call, while getMagicFilter returns the SDK value with no Context needed.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;
import com.zenrovo.sdk.model.MtMagicFilter;

public enum MtMagicFilterEnum {
    
    /**
     * Arguments follow the constructor order (label id, SDK filter, icon id), not the field
     * declaration order; moving a constant changes its ordinal() and its index in values() and
     * those of the constants after it.
     */
    NO_FILTER(R.string.none, MtMagicFilter.NO_MAGIC_FILTER, R.drawable.icon_magic_none),
    RHYTHM_SPLIT(R.string.magic_rhythm_split, MtMagicFilter.RHYTHM_SPLIT_MAGIC_FILTER, R.drawable.icon_magic_rhythm_split),
    VIRTUAL_MIRROR(R.string.magic_virtual_mirror, MtMagicFilter.VIRTUAL_MIRROR_MAGIC_FILTER, R.drawable.icon_magic_virtual_mirror),
    BLACK_WHITE(R.string.magic_black_white, MtMagicFilter.BLACK_WHITE_MAGIC_FILTER, R.drawable.icon_magic_black_white),
    GRID_VIEW(R.string.magic_grid_view, MtMagicFilter.GRID_VIEW_MAGIC_FILTER, R.drawable.icon_magic_grid_view),
    FOUR_SCREEN(R.string.magic_four_screen, MtMagicFilter.FOUR_SCREEN_MAGIC_FILTER, R.drawable.icon_magic_four_screen),
    DUMP_BEAT_WAVE(R.string.magic_dump_beat_wave, MtMagicFilter.DRUMBEAT_WAVE_MAGIC_FILTER, R.drawable.icon_magic_dump_beat_wave),
    ANGEL_LIGHT(R.string.magic_angel_light, MtMagicFilter.ANGEL_LIGHT_MAGIC_FILTER, R.drawable.icon_magic_angel_light),
    COLOR_DANCE(R.string.magic_color_dance, MtMagicFilter.COLOR_DANCE_MAGIC_FILTER, R.drawable.icon_magic_color_dance),
    FLASH_BURR(R.string.magic_flash_burr, MtMagicFilter.FLASH_BURR_MAGIC_FILTER, R.drawable.icon_magic_flash_burr),
    ILLUSION_VIGNETTE(R.string.magic_illusion_vignette, MtMagicFilter.ILLUSION_VIGNETTE_MAGIC_FILTER, R.drawable.icon_magic_illusion_vignette);
    
    private int stringId;
    private int imageId;
    private MtMagicFilter magicFilter;
    
    MtMagicFilterEnum(int stringId, MtMagicFilter magicFilter, int imageId) {
        this.stringId = stringId;
        this.magicFilter = magicFilter;
        this.imageId = imageId;
    }
    
    /**
     * Resolves the label on each call, so the text follows the Context's current configuration; an
     * id with no resource makes Resources throw NotFoundException.
     */
    public String getString(Context context) {
        return context.getResources().getString(stringId);
    }
    
    public MtMagicFilter getMagicFilter() {
        return magicFilter;
    }
    
    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(imageId);
    }
    
}
