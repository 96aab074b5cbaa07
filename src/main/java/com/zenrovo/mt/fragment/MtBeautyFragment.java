/*
 * Lazily shows every MtBeauty constant as one item of a horizontal, non-reversed list handled by
 * MtBeautyAdapter.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtBeautyAdapter;
import com.zenrovo.mt.model.MtBeauty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtBeautyFragment extends LazyFragment {

    private List<MtBeauty> beautyList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Cleared and refilled from MtBeauty.values() in enum order each time the view is built,
        // so a recreated view holds each constant once.
        beautyList.clear();
        beautyList.addAll(Arrays.asList(MtBeauty.values()));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter is given only the list, with no MtSDK, and the fragment keeps no reference
        // to it.
        MtBeautyAdapter ptStickerAdapter = new MtBeautyAdapter(beautyList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));//线性布局管理器
        mRecyclerView.setAdapter(ptStickerAdapter);
    }
}
