/*
 * Hot-sticker adapter variant that overrides only where its selection is stored: the
 * festival-sticker preference, with the cancel tag "jieri".
 */
package com.zenrovo.mt.adapter;

import com.zenrovo.mt.model.MtDynamicSticker;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import java.util.List;

/**
 *  节日贴纸的adapter：与动态贴纸相同，选中位置与取消标记另存
 */

public class MtFestivalStickerAdapter extends MtHotStickerAdapter {

    public MtFestivalStickerAdapter(List<MtDynamicSticker> list, MtSDK mtSDK) {
        super(list, mtSDK);
    }

    @Override
    protected int savedPosition() {
        return MtSharedPreferences.getInstance().getFestivalStickerPosition();
    }

    @Override
    protected void savePosition(int position) {
        MtSharedPreferences.getInstance().setFestivalStickerPosition(position);
    }

    @Override
    protected String cancelTag() {
        return "jieri";
    }
}
