/*
 * Holds the sticker list and looks a sticker up by name.
 */
package com.zenrovo.mt.model;

import java.util.List;

// 贴纸
public class MtDynamicStickerManager {
    private List<MtDynamicSticker> stickers;


    public List<MtDynamicSticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<MtDynamicSticker> stickers) {
        this.stickers = stickers;
    }

    /**
     * Linear scan returning the first match or null; both the argument and the list must be
     * non-null.
     */
    MtDynamicSticker findSticker(String name) {
        for (MtDynamicSticker s : stickers) {
            if (name.equals(s.getName())) {
                return s;
            }
        }

        return null;
    }
}
