/*
 * Each constant binds a display label, a key string, the SDK's MtEffectFilter value and an icon,
 * so a list built from values() can show label and icon while handing the SDK value on. Only
 * resource IDs are stored; strings and drawables are fetched through the Context passed to each
 * getter, and getEffectFilter needs no context at all. Constants appear in declaration order,
 * starting with the no-effect entry.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;
import com.zenrovo.sdk.model.MtEffectFilter;

public enum MtEffectFilterEnum {
    /**
     * Uses the shared none label and name_none key, while every other constant uses a key_ string
     * resource.
     */
    NO_FILTER(R.string.none, R.string.name_none, MtEffectFilter.NO_FILTER, R.drawable.mt_noeffectfilter_icon),
    KA_TONG(R.string.katong, R.string.key_katong, MtEffectFilter.KA_TONG, R.drawable.mt_katong_icon),
    YOU_HUA(R.string.youhua, R.string.key_youhua, MtEffectFilter.YOU_HUA, R.drawable.mt_youhua_icon),
    SU_MIAO(R.string.sumiao, R.string.key_sumiao, MtEffectFilter.SU_MIAO, R.drawable.mt_sumiao_icon),
    BAN_HUA(R.string.banhua, R.string.key_banhua, MtEffectFilter.BAN_HUA, R.drawable.mt_banhua_icon),
    FU_DIAO(R.string.fudiao, R.string.key_fudiao, MtEffectFilter.FU_DIAO, R.drawable.mt_fudiao_icon),
    MA_SAI_KE(R.string.masaike, R.string.key_masaike, MtEffectFilter.MA_SAI_KE, R.drawable.mt_masaike_icon),
    YUN_DONG(R.string.yundong, R.string.key_yundong, MtEffectFilter.YUN_DONG, R.drawable.mt_yundong_icon),
    JIAO_PIAN(R.string.jiaopian, R.string.key_jiaopian, MtEffectFilter.JIAO_PIAN, R.drawable.mt_jiaopian_icon),
    YUN_YING(R.string.yunying, R.string.key_yunying, MtEffectFilter.YUN_YING, R.drawable.mt_yunying_icon),
    LAO_ZHAO_PIAN(R.string.laozhaopian, R.string.key_laozhaopian, MtEffectFilter.LAO_ZHAO_PIAN, R.drawable.mt_laozhaopian_icon);

    private int stringId;
    /**
     * A second string resource, read by getFilterName, kept apart from the display label in
     * stringId.
     */
    private int filterNameId;
    private MtEffectFilter effectFilter;
    private int imageId;

    MtEffectFilterEnum(int stringId, int filterNameId, MtEffectFilter effectFilter, int imageId) {
        this.stringId = stringId;
        this.filterNameId = filterNameId;
        this.effectFilter = effectFilter;
        this.imageId = imageId;
    }

    public String getString(Context context) {
        return context.getResources().getString(this.stringId);
    }

    /**
     * Resolves the key string rather than the visible label.
     */
    public String getFilterName(Context context) {
        return context.getResources().getString(this.filterNameId);
    }

    public MtEffectFilter getEffectFilter() {
        return effectFilter;
    }

    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(this.imageId);
    }
}
