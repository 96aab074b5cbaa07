/*
 * Hot-sticker adapter variant that overrides only where its selection is stored: the cute-sticker
 * preference, with the cancel tag "mengxi".
 */
package com.zenrovo.mt.adapter;

import com.zenrovo.mt.model.MtDynamicSticker;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import java.util.List;

/**
 *  萌系贴纸的adapter：与动态贴纸相同，选中位置与取消标记另存
 */

public class MtCuteStickerAdapter extends MtHotStickerAdapter {

    public MtCuteStickerAdapter(List<MtDynamicSticker> list, MtSDK mtSDK) {
        super(list, mtSDK);
    }

    @Override
    protected int savedPosition() {
        return MtSharedPreferences.getInstance().getCuteStickerPosition();
    }

    @Override
    protected void savePosition(int position) {
        MtSharedPreferences.getInstance().setCuteStickerPosition(position);
    }

    @Override
    protected String cancelTag() {
        return "mengxi";
    }
}
