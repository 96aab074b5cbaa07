/*
 * Lazily lists every MtFunnyFilterEnum constant horizontally through MtFunnyFilterAdapter, which
 * also receives the MtSDK set by setMtSDK.
 */
package com.zenrovo.mt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.fragment.LazyFragment;
import com.zenrovo.mt.R;
import com.zenrovo.mt.adapter.MtFunnyFilterAdapter;
import com.zenrovo.mt.model.MtFunnyFilterEnum;
import com.zenrovo.sdk.MtSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MtFunnyFilterFragment extends LazyFragment {
    private MtSDK mtSDK;
    private List<MtFunnyFilterEnum> list = new ArrayList<>();

    /**
     * Must be called before the view is built. The adapter is given whatever mtSDK holds at that
     * moment, which may still be null.
     */
    public MtFunnyFilterFragment setMtSDK(MtSDK mtSDK) {
        this.mtSDK = mtSDK;
        return this;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);

        // Cleared and refilled in enum order so a rebuilt view lists each filter once.
        list.clear();
        list.addAll(Arrays.asList(MtFunnyFilterEnum.values()));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // No reference to the adapter is kept, so the fragment cannot call into it after this
        // point.
        MtFunnyFilterAdapter adapter = new MtFunnyFilterAdapter(list, mtSDK);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));//线性布局管理器
        mRecyclerView.setAdapter(adapter);
    }
}
