/*
 * Each constant ties a display label, a name string and an icon together, with the no-filter entry
 * first and the rest in declared order. Unlike MtEffectFilterEnum, it holds no SDK value, so
 * getFilterName's string is what identifies a filter outside this enum. All three values are
 * resource IDs resolved through the Context passed to each getter.
 */
package com.zenrovo.mt.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenrovo.mt.R;

public enum MtFilter {
    /**
     * Shares the none label and name_none string with MtEffectFilterEnum.NO_FILTER, but uses its
     * own icon.
     */
    NO_FILTER(R.string.none, R.string.name_none, R.drawable.mt_nobeautyfilter_icon),
    CHUNZHEN(R.string.chunzhen, R.string.name_chunzhen, R.drawable.mt_chunzhen_icon),
    WHITE(R.string.white, R.string.name_white, R.drawable.mt_white_icon),
    QINGXIN(R.string.qingxin, R.string.name_qingxin, R.drawable.mt_qingxin_icon),
    ROMANTIC(R.string.romantic, R.string.name_romantic, R.drawable.mt_langman_icon),
    RIXI(R.string.rixi, R.string.name_rixi, R.drawable.mt_rixi_icon),

    QINGLIANG(R.string.qingliang, R.string.name_qingliang, R.drawable.mt_qingliang_icon),
    BAILAN(R.string.bailan, R.string.name_bailan, R.drawable.mt_bailan_icon),
    LANDIAO(R.string.landiao, R.string.name_landiao, R.drawable.mt_landiao_icon),
    CHAOTUO(R.string.chaotuo, R.string.name_chaotuo, R.drawable.mt_chaotuo_icon),
    FENNEN(R.string.fennen, R.string.name_fennen, R.drawable.mt_fennen_icon),

    /**
     * Its label and name use standard_filter resources, not the pinyin names the other constants
     * use.
     */
    STANDARD(R.string.standard_filter, R.string.name_standard_filter, R.drawable.mt_biaozhun_icon),
    HUAIJIU(R.string.huaijiu, R.string.name_huaijiu, R.drawable.mt_huaijiu_icon),
    WEIMEI(R.string.weimei, R.string.name_weimei, R.drawable.mt_weimei_icon),
    XIANGFEN(R.string.xiangfen, R.string.name_xiangfen, R.drawable.mt_xiangfen_icon),
    YINGHONG(R.string.yinghong, R.string.name_yinghong, R.drawable.mt_yinghong_icon),
    YUANQI(R.string.yuanqi, R.string.name_yuanqi, R.drawable.mt_yuanqi_icon),
    YUNSHANG(R.string.yunshang, R.string.name_yunshang, R.drawable.mt_yunshang_icon);


    private int stringId;
    /**
     * Separate from stringId, so the visible label and the name string returned by getFilterName
     * can differ.
     */
    private int filterNameId;
    private int imageId;

    MtFilter(int stringId, int filterNameId, int imageId) {
        this.stringId = stringId;
        this.filterNameId = filterNameId;
        this.imageId = imageId;
    }

    public String getString(Context context) {
        return context.getResources().getString(this.stringId);
    }

    /**
     * Reads the name_ resource, not the display label.
     */
    public String getFilterName(Context context) {
        return context.getResources().getString(this.filterNameId);
    }

    public Drawable getImageDrawable(Context context) {
        return context.getResources().getDrawable(this.imageId);
    }
}
