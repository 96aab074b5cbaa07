/*
 * Fills a horizontal row with every MtQuickBeauty constant and gives the list to
 * MtQuickBeautyAdapter. Unlike the filter, mask and watermark fragments, it takes no SDK object,
 * so the adapter is built from the list alone.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtQuickBeautyAdapter;
import com.zenrovo.mt.model.MtQuickBeauty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtQuickBeautyFragment extends LazyFragment {
    private List<MtQuickBeauty> quickBeautyList = new ArrayList<>();


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        // Emptied before refilling so a re-created view does not show each constant twice.
        quickBeautyList.clear();
        quickBeautyList.addAll(Arrays.asList(MtQuickBeauty.values()));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        MtQuickBeautyAdapter adapter = new MtQuickBeautyAdapter(quickBeautyList);

        // The false argument keeps the layout unreversed, so constants run left to right in
        // declaration order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


}
