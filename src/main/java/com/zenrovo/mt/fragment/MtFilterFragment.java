/*
 * Lazily lists every MtFilter constant in a horizontal RecyclerView through MtFilterAdapter, with
 * no MtSDK involved.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtFilterAdapter;
import com.zenrovo.mt.model.MtFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtFilterFragment extends LazyFragment {

    private List<MtFilter> filterList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Cleared before refilling from values(), so a recreated view shows each filter once, in
        // declaration order.
        filterList.clear();
        filterList.addAll(Arrays.asList(MtFilter.values()));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Only the list is passed, and the adapter stays local, so the fragment offers no later
        // call into it.
        MtFilterAdapter ptFilterAdapter = new MtFilterAdapter(filterList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));//线性布局管理器
        mRecyclerView.setAdapter(ptFilterAdapter);
    }
}
