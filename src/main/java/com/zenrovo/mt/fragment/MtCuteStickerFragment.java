/*
 * Lazily builds a five-column grid of dynamic stickers, keeping only those whose category is
 * "mengxi". Stickers come from MtJsonParser's cache. When the cache is null or empty, they come
 * from an async getDynamicStickers callback instead. Either path runs addSticker and then
 * showSticker. setMtSDK must be called before the grid is built, because the adapter receives
 * mtSDK at that point.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtCuteStickerAdapter;
import com.zenrovo.mt.model.MtDynamicSticker;
import com.zenrovo.mt.utils.MtCallback;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.List;

public class MtCuteStickerFragment extends LazyFragment {
    private MtCuteStickerAdapter adapter;
    private List<MtDynamicSticker> list = new ArrayList<>();
    private MtSDK mtSDK;

    public MtCuteStickerFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sticker_recyclerview);

        // Without a context the inflated view stays empty and nothing is loaded.
        if (getContext() == null) {
            return;
        }

        // Cleared so a rebuilt view does not append the filtered stickers again.
        list.clear();
        List<MtDynamicSticker> tempList = MtJsonParser.getInstance().getAllDynamicStickers();
        if(tempList == null || tempList.size() == 0) {
            MtJsonParser.getInstance().getDynamicStickers(getContext(), new MtCallback<List<MtDynamicSticker>>() {
                @Override
                public void callback(List<MtDynamicSticker> obj) {
                    if(obj != null) {
                        addSticker(obj);
                        showSticker();
                    }
                }
            });
        } else {
            addSticker(tempList);
            showSticker();
        }
    }

    private void addSticker(List<MtDynamicSticker> tempList) {
        for(MtDynamicSticker sticker : tempList) {
            // Null entries are skipped and any other category is dropped. A cache with no mengxi
            // stickers therefore gives an empty grid.
            if(sticker != null && sticker.getCategory().equals("mengxi")){
                list.add(sticker);
            }
        }
    }

    private void showSticker() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MtCuteStickerAdapter(list, mtSDK);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * No-op until showSticker has created the adapter.
     */
    public void cancelSticker() {
        if(adapter != null) {
            adapter.cancelSelected();
        }
    }
}
